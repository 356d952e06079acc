package com.galnovex.sns.im.uapmobile.control.dialog;

/**
 * 自定义弹出框的供调用的监听回调类
 */
public interface CameraEditEventListener {

	/**
	 * 调用发送照片或者是拍照
	 * @param isOriginal 是否发送原始图片
	 */
	void ExcutePhoto(boolean isOriginal);
}
