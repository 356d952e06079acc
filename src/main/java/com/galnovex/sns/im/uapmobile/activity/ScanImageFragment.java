/*
 * Base fragment for one image page. It supplies the shared page layout and binds the loading
 * overlay, progress text, select view, checkbox and zoom view into protected fields. It then hands
 * off to initChildView, and onResume likewise calls onChildResume after the superclass.
 */
package com.galnovex.sns.im.uapmobile.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.ui.widget.ZoomImageView;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 图片展示Fragment<br>
 * 
 */
public abstract class ScanImageFragment extends BaseFragment {

	/**
	 * 进度父控件
	 */
	protected FrameLayout loadingFrame;

	/**
	 * 进度文本控件
	 */
	protected TextView textProcess;

	/**
	 * 子View
	 */
	protected View selectView;

	/**
	 * 选框
	 */
	protected CheckBox checkBox;
	
	/**
	 * 图片控件
	 */
	protected ZoomImageView zoomImage;

	
	@Override
	protected int getLayoutId() {
		return ResourceUtil.getLayoutId(getActivity(),"yyim_fragment_lazyimage");
	}
	
	@Override
	protected void initView(LayoutInflater inflater, View view) {
		loadingFrame = (FrameLayout) view.findViewById(ResourceUtil.getId(
				getActivity(), "yyim_loading_image_layout"));
		textProcess = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "yyim_loading_image_process"));
		selectView = view.findViewById(ResourceUtil.getId(getActivity(),"udn_album_griditem_select"));
		checkBox = (CheckBox) view.findViewById(ResourceUtil.getId(getActivity(),"udn_album_griditem_checkbox"));
		zoomImage = (ZoomImageView)view.findViewById(ResourceUtil.getId(getActivity(),"yyim_zoom_image_view"));
		// Called last, so subclasses can use every field bound above.
		initChildView(inflater, view);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after the superclass has finished resuming.
		onChildResume();
	}
	
	protected abstract void initChildView(LayoutInflater inflater, View view);
	
	protected abstract void onChildResume();
}
