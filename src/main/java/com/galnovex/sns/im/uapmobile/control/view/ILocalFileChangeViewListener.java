/*
 * Callbacks passed to the file list adapter: selection changes, the total file count, and requests
 * to open another file list.
 */
package com.galnovex.sns.im.uapmobile.control.view;

import com.galnovex.sns.im.uapmobile.entity.FileItem;

import java.util.List;

public interface ILocalFileChangeViewListener {
	
	public void selectChange(FileItem item , boolean b);
	
	public int getTotalFileNum(); //获取文件总数
	
	public void openFileListView(List<FileItem> list , boolean backToMain , boolean reNewAdapter);
	
}
