/*
 * Static factories that build this package's dialogs from resources looked up by name.
 * getProgressDialog builds a plain dialog that cannot be cancelled. The other factories wrap the
 * custom dialog classes in the "FullScreenDialog" style and pass on the caller's listener.
 */
package com.galnovex.sns.im.uapmobile.control.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.uap.um.util.ResourceUtil;

public class DialogUtil {

	/**
	 * 创建默认进度对话框
	 * 
	 * @param context
	 * @param msgId
	 * @return
	 */
	public static Dialog getProgressDialog(Activity context, int msgId) {
		Dialog dialog = new Dialog(context,
				ResourceUtil.getStyleId(context, "yyim_DialogStyle"));
		// Back and outside touches cannot close this dialog, so the caller must dismiss it.
		dialog.setCancelable(false);
		dialog.setContentView(ResourceUtil.getLayoutId(context,
				"yyim_custom_progress_dialog"));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is 60% of the screen width, truncated to an int; for example, 1080 px gives
		// 648.
		lp.width = (int) (0.6 * DensityUtils.getScreenWidth(context));
		TextView titleTxtv = (TextView) dialog.findViewById(ResourceUtil.getId(
				context, "yyim_dialog_text"));
		// msgId is a string resource id, so setText resolves the text from resources.
		titleTxtv.setText(msgId);
		return dialog;
	}

	/**
	 * 获得选择相册图片的对话框
	 * 
	 * @param activity
	 * @return
	 */
	public static AlbumPhotoDialog getAlbumPhotoDialog(Activity activity,
			AlbumPhotoEventListener listener, String type) {
		AlbumPhotoDialog dialog = new AlbumPhotoDialog(activity,
				ResourceUtil.getStyleId(activity, "FullScreenDialog"),
				listener, type);
		return dialog;
	}

	/**
	 * 获得相册图片编辑的dialog
	 * */
	public static CameraEditDialog getCameraEditDialog(Activity activity,
			CameraEditEventListener listener, String photoPath,
			DisplayMetrics dm) {
		CameraEditDialog dialog = new CameraEditDialog(activity,
				ResourceUtil.getStyleId(activity, "FullScreenDialog"),
				listener, photoPath, dm);
		return dialog;
	}

	
	/**
	 * 获得本地文件编辑的dialog
	 * */
	public static LocalFileDialog getLocalFileDialog(Activity activity,
			LocalFileEventListener listener){
		// The activity passed here must be a UMActivity, because the LocalFileDialog constructor
		// casts its context to that type.
		LocalFileDialog dialog=new LocalFileDialog(activity,
				ResourceUtil.getStyleId(activity, "FullScreenDialog"),
				listener);
		return dialog;
	}
}
