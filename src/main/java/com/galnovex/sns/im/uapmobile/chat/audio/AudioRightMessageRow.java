/*
 * Supplies the right-hand audio row: getView inflates the right audio layout once, attaches an
 * AudioRowViewHolder with its right-side views set up, and the inherited bindView fills it.
 */
package com.galnovex.sns.im.uapmobile.chat.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class AudioRightMessageRow  extends AudioMessageRow {

	public AudioRightMessageRow(Context context) {
		super(context);
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		// A recycled view keeps its holder in the tag, so inflation and initRightView run only for
		// a fresh view.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_right_audio"),
					parent, false);

			AudioRowViewHolder viewHolder = new AudioRowViewHolder(convertView);
			viewHolder.initRightView(convertView);
			convertView.setTag(viewHolder);
		}
		return convertView;
	}

	@Override
	public int getRowType() {
		return MessageEnum.AUDIO_RIGHT_MESSAGE_ENUM.ordinal();
	}

}
