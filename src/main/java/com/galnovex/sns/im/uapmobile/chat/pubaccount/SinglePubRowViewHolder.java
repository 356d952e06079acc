/*
 * Holds the views of the single-article public-account row, each found once by its resource name
 * through ResourceUtil, so SinglePubMessageRow.bindView can read the package-private fields
 * directly on every rebind.
 */
package com.galnovex.sns.im.uapmobile.chat.pubaccount;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class SinglePubRowViewHolder extends BaseRowViewHolder {

	TextView pubMessageDigist;
	ImageView pubMessageIcon;
	TextView pubMessageTitle;
	View pubMessageContent;
	TextView textDate;

	public SinglePubRowViewHolder(View view) {
		Context context = view.getContext();
		pubMessageDigist = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_digst"));
		pubMessageIcon = (ImageView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_img"));
		pubMessageTitle = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_title"));
		// This content view is the click target that opens the article.
		pubMessageContent = view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_content"));
		textDate = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_date"));
	}

}
