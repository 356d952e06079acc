/*
 * Holds the subviews of a file row, found once by resource name through ResourceUtil when the
 * holder is built. FileMessageRow reads the package-private fields directly on every bind and sets
 * the click listener on fileArea.
 */
package com.galnovex.sns.im.uapmobile.chat.file;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class FileRowViewHolder extends BaseRowViewHolder {

	// 文件状态
	TextView fileState;
	// 文件大小
	TextView fileSize;
	// 文件图标
	ImageView fileIcon;
	// 文件名称
	TextView fileName;
	// 文件整体区域
	View fileArea;

	/**
	 * Both file layouts must define all five ids, because findViewById returns null for a missing
	 * one and the later bind would then fail on it.
	 */
	public FileRowViewHolder(View convertView) {
		super(convertView);
		Context context = convertView.getContext();
		fileState = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_file_state"));
		fileSize = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_file_size"));
		fileIcon = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_file_icon"));
		fileName = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_file_name"));
		fileArea = convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_file"));
	}

}
