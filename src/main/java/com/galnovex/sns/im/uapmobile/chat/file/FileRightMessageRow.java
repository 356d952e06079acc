/*
 * Supplies the right-hand file row: getView inflates the right file layout once, attaches a
 * FileRowViewHolder with its right-side views set up, and the inherited bindView fills it.
 */
package com.galnovex.sns.im.uapmobile.chat.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class FileRightMessageRow extends FileMessageRow{

	public FileRightMessageRow(Context context) {
		super(context);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// Inflation and initRightView run only for a fresh view, because a recycled one already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_right_file"),
					parent, false);
			FileRowViewHolder viewHolder = new FileRowViewHolder(convertView);
			viewHolder.initRightView(convertView);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}
	
	@Override
	public int getRowType() {
		return MessageEnum.FILE_RIGHT_MESSAGE_ENUM.ordinal();
	}

}
