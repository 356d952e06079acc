/*
 * Shows a captured photo for review before sending. initView is called from each constructor: it
 * reads the file's size, decodes the image within the screen size, rotates it by its stored
 * orientation, and labels the original-image checkbox with the size. Confirm passes the checkbox
 * state to the listener and closes the dialog. Cancel deletes the photo file and closes it.
 */
package com.galnovex.sns.im.uapmobile.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.sns.im.util.common.YMStringUtils;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CameraEditDialog extends Dialog {

	/**
	 * 监听类
	 */
	CameraEditEventListener listener = null;
	/**
	 * 照片显示位置
	 */
	private ImageView showImage;
	/**
	 * 原始图片选项
	 */
	private CheckBox originalCheckBox;
	/**
	 * 取消
	 */
	private TextView cancelTextView;
	/**
	 * 确认
	 */
	private TextView confirmTextView;
	/**
	 * 照片的路径
	 */
	private String filePath;
	/**
	 * 屏幕尺寸信息
	 */
	private DisplayMetrics dm;

	/**
	 * The fields must be set before initView runs, because initView reads filePath and dm right
	 * away; listener is read only later, in onConfirm.
	 */
	public CameraEditDialog(Context context, int theme,
			CameraEditEventListener listener, String photoPath,
			DisplayMetrics dm) {
		super(context, theme);
		this.listener = listener;
		this.filePath = photoPath;
		this.dm = dm;
		initView();
	}

	public CameraEditDialog(Context context,
			CameraEditEventListener listener, String photoPath,
			DisplayMetrics dm) {
		super(context);
		this.listener = listener;
		this.filePath = photoPath;
		this.dm = dm;
		initView();
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		// The layout has to be set before the findViewById calls below, or they would return null;
		// layout and view ids are looked up by name at runtime.
		setContentView(ResourceUtil.getLayoutId(getContext(),
				"yyim_cameraedit"));
		showImage = (ImageView) findViewById(ResourceUtil.getId(getContext(),
				"yyim_surface_camera"));
		originalCheckBox = (CheckBox) findViewById(ResourceUtil.getId(
				getContext(), "yyim_original_image"));
		cancelTextView = (TextView) findViewById(ResourceUtil.getId(
				getContext(), "yyim_cancel"));
		confirmTextView = (TextView) findViewById(ResourceUtil.getId(
				getContext(), "yyim_confirm"));
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onCancel();
			}
		});
		confirmTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onConfirm();
			}
		});
		// The size comes from available() on a freshly opened stream. If opening or reading fails,
		// the exception is only logged and length stays 0, so the label is built from 0 bytes.
		File file = new File(filePath);
		FileInputStream fis = null;
		long length = 0;
		try {
			fis = new FileInputStream(file);
			length = fis.available();
			YYIMLogger.d("文件长度：" + length);
		} catch (FileNotFoundException e) {
			YYIMLogger.d(e);
		} catch (IOException e) {
			YYIMLogger.d(e);
		} finally {
			// The stream is closed in finally whether or not reading worked; an exception from
			// close is ignored.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		int mScreenW = dm.widthPixels;
		int mScreenH = dm.heightPixels;
		// The orientation is read from the original file, and the bitmap is decoded with the
		// screen width and height as bounds. It is then rotated by that degree, so the preview is
		// displayed upright.
		int degree = LocalBigImageUtil.readPictureDegree(filePath);
		Bitmap curImageBitmap = LocalBigImageUtil.getBitmapFromFile(filePath,
				mScreenW, mScreenH);
		// 修改图片方向
		curImageBitmap = LocalBigImageUtil.rotateBitmap(curImageBitmap, degree);
		showImage.setImageBitmap(curImageBitmap);
		// The size text is used both inside the label and as the part passed to initStyle,
		// together with a color resource.
		String key = FileUtils.bytes2kb(length);
		String str = "原始尺寸  " + key;
		originalCheckBox.setText(YMStringUtils.initStyle(str, key, getContext().getResources().getColor(ResourceUtil.getColorId(getContext(), "yyim_camera_edit_confirm_normal"))));
	}

	/**
	 * 自定义点击事件---点击确认的
	 */
	public void onConfirm() {
		// listener is called with no null check, so it must be non-null here; the dialog is
		// dismissed only after the callback returns.
		boolean isOriginal = originalCheckBox.isChecked();
		listener.ExcutePhoto(isOriginal);
		this.dismiss();
	}

	/**
	 * 自定义点击事件--点击取消 把照片删除
	 */
	public void onCancel() {
		// Cancelling discards the photo from disk; the result of delete is not checked, and the
		// dialog closes either way.
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
		this.dismiss();
	}
}
