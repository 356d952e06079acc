/*
 * Holds the subviews of an audio row, looked up once by resource name through ResourceUtil when
 * the holder is built. AudioMessageRow then reads these package-private fields directly on every
 * bind.
 */
package com.galnovex.sns.im.uapmobile.chat.audio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class AudioRowViewHolder extends BaseRowViewHolder {

	View viewAudio;
	ImageView imageAudioPlay;
	ImageView audioUnread;
	TextView audioTime;
	
	/**
	 * Both the left and the right audio layouts must contain all four ids, because findViewById
	 * returns null for a missing id.
	 */
	public AudioRowViewHolder(View convertView) {
		super(convertView);
		Context context = convertView.getContext();
		viewAudio = convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_audio"));
		imageAudioPlay = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_autio_play"));
		audioUnread = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_unread"));
		audioTime = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_audio_time"));
	}

}
