/*
 * Supplies the left-hand file row: getView inflates the left file layout once, attaches a
 * FileRowViewHolder with its progress views set up, and the inherited bindView fills it from a
 * message.
 */
package com.galnovex.sns.im.uapmobile.chat.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class FileLeftMessageRow  extends FileMessageRow {

	public FileLeftMessageRow(Context context) {
		super(context);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// Setup runs only when no recycled view is passed in, because a reused view already holds
		// its holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_left_file"),
					parent, false);
			FileRowViewHolder viewHolder = new FileRowViewHolder(convertView);
			viewHolder.initProgressView(convertView);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}
	
	@Override
	public int getRowType() {
		return MessageEnum.FILE_LEFT_MESSAGE_ENUM.ordinal();
	}

}
