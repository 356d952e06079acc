package com.galnovex.sns.im.uapmobile.control.dialog;

import com.galnovex.sns.im.uapmobile.entity.FileItem;

import java.util.ArrayList;

/**
 * 自定义弹出框的供调用的监听回调类
 */
public interface LocalFileEventListener {

	/**
	 * 发送选中的本地文件
	 * @param selectedFiles 已选择的文件列表
	 */
	void sendLocalFileList(ArrayList<FileItem> selectedFiles);
}
