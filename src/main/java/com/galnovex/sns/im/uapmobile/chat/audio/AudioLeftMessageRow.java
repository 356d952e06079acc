/*
 * Supplies the left-hand audio row: getView inflates the left audio layout once, attaches an
 * AudioRowViewHolder with its progress views set up, and the inherited bindView later fills that
 * holder from a message.
 */
package com.galnovex.sns.im.uapmobile.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class AudioLeftMessageRow extends AudioMessageRow {

	public AudioLeftMessageRow(Context context) {
		super(context);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// Inflation and holder setup run only for a fresh view, because a recycled view already
		// carries its holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_left_audio"),
					parent, false);

			AudioRowViewHolder viewHolder = new AudioRowViewHolder(convertView);
			viewHolder.initProgressView(convertView);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}
	
	@Override
	public int getRowType() {
		return MessageEnum.AUDIO_LEFT_MESSAGE_ENUM.ordinal();
	}

}
