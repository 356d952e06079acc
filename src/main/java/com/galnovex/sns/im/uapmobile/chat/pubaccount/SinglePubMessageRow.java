/*
 * Renders a chat row for a public-account message carrying one article: getView inflates the
 * layout once and tags it with a SinglePubRowViewHolder, and bindView fills date, title and digest
 * from the message's single pub content. The cover image is loaded only when the article asks for
 * it, and tapping the content area opens WebViewActivity on the article URL.
 */
package com.galnovex.sns.im.uapmobile.chat.pubaccount;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessagePubContent;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.uapmobile.activity.WebViewActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.sns.im.uapmobile.util.TimeUtil;
import com.galnovex.uap.um.util.ResourceUtil;

public class SinglePubMessageRow extends BaseMessageRow {

	private BitmapCacheManager localBitmapCacheManager;

	public SinglePubMessageRow(Context context) {
		super(context);
		// Given the default placeholder and started here, before bindView loads any image.
		localBitmapCacheManager = new BitmapCacheManager(getContext(), false, 0, 120);
		localBitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(getContext(), "yyim_icon_default_image"));
		localBitmapCacheManager.generateBitmapCacheWork();
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_single_pubaccount"), parent, false);
			SinglePubRowViewHolder holder = new SinglePubRowViewHolder(convertView);
			convertView.setTag(holder);
		}
		return convertView;
	}

	@Override
	public View bindView(View view, final YYMessage yyMessage) {
		Object tag = view.getTag();
		if (tag instanceof SinglePubRowViewHolder) {
			SinglePubRowViewHolder holder = (SinglePubRowViewHolder) tag;
			holder.textDate.setText(TimeUtil.parseTimeExplicit(yyMessage.getDate()));
			final YYMessagePubContent pubMessageDetail = yyMessage.getChatContent().getMessagePubContent();
			holder.pubMessageTitle.setText(pubMessageDetail.getTitle());
			holder.pubMessageDigist.setText(pubMessageDetail.getDigest());
			if (pubMessageDetail.isShowCoverPic()) {
				// Here res_local is passed whole as the image source, not parsed as JSON as in the
				// mixed row.
				localBitmapCacheManager.loadFormCache(yyMessage.getRes_local(), holder.pubMessageIcon);
				holder.pubMessageIcon.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so the layout closes the gap left by the missing
				// picture.
				holder.pubMessageIcon.setVisibility(View.GONE);
			}
			holder.pubMessageContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("URL", pubMessageDetail.getContentSourceUrl());
					// The title falls back to the sender id when no public account is found for
					// it.
					YYPubAccount account = YYIMChatManager.getInstance().queryPubAccount(yyMessage.getOppoId());
					if (account != null) {
						intent.putExtra("TITLE", account.getName());
					} else {
						intent.putExtra("TITLE", yyMessage.getOppoId());
					}
					getContext().startActivity(intent);
				}
			});
		}
		return view;
	}

	@Override
	public boolean isBindCommonView() {
		return false;
	}

	@Override
	public int getRowType() {
		// The ordinal serves as this row's view type.
		return MessageEnum.SINGLE_PUB_MESSAGE_ENUM.ordinal();
	}

}
