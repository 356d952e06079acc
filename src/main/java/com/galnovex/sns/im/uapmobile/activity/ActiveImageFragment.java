/*
 * Shows one album photo at screen size with a select checkbox, on top of the ScanImageFragment
 * layout. initChildView reveals the select control and zoom image, wires the toggle, and reads the
 * photo from the fragment arguments. onChildResume then decodes and displays it. Each toggle is
 * broadcast through the app context.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;
import com.galnovex.uap.um.util.ResourceUtil;

public class ActiveImageFragment extends ScanImageFragment {

	public static final String BROADCAST_ACTION_IMAGE_SELECT_CHANGE = "BROADCAST_ACTION_IMAGE_SELECT_CHANGE";
	public static final String BUNDLE_IMAGE_ITEM = "BUNDLE_IMAGE_ITEM";

	private YYPhotoItem photo;

	@Override
	protected void initChildView(LayoutInflater inflater, View rootView) {
		/* 这里由于是ActiveImageFragment，所以需要有选择功能，故设置显示 */
		selectView.setVisibility(View.VISIBLE);
		zoomImage.setVisibility(View.VISIBLE);
		selectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener only reads photo when clicked, so the assignment after
				// setOnClickListener is in place by then.
				boolean select = !photo.isSelect();
				photo.setSelect(select);
				// 更新checkBox视图
				checkBox.setChecked(select);
				// 发送BroadCast
				Intent broadCastIntent = new Intent(BROADCAST_ACTION_IMAGE_SELECT_CHANGE);
				Bundle bundle = new Bundle();
				// Uses the same BUNDLE_IMAGE_ITEM key that the fragment arguments are read with.
				bundle.putSerializable(BUNDLE_IMAGE_ITEM, photo);
				broadCastIntent.putExtras(bundle);
				YYIMChat.getInstance().getAppContext().sendBroadcast(broadCastIntent);
			}
		});
		// 初始化实体数据
		photo = (YYPhotoItem) getArguments().getSerializable(BUNDLE_IMAGE_ITEM);
	}

	@Override
	protected void onChildResume() {
		DisplayMetrics dm = new DisplayMetrics();// 获取缩放后的大小
																															// ，用于控制压缩后图片的质量
		getFragmentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Decoding is bounded by the screen's pixel width and height; a null result falls back to
		// the default album drawable at the same bounds.
		Bitmap imgbitmap = LocalBigImageUtil.getBitmapFromFile(photo.getPhotoPath(), dm.widthPixels, dm.heightPixels);
		if(null == imgbitmap){
			imgbitmap = LocalBigImageUtil.getBitmapFromResource(getResources(), ResourceUtil.getDrawableId(getActivity(), "yyim_album_photo_default"), dm.widthPixels, dm.heightPixels);
		}
		zoomImage.setImageBitmap(imgbitmap);
		// Re-syncs the checkbox with the photo's flag on every resume.
		checkBox.setChecked(photo.isSelect());
	}
}
