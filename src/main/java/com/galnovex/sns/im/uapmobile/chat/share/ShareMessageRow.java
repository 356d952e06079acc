/*
 * Base for the left and right share rows: the subclass's getView creates the view and its
 * ShareRowViewHolder, and bindView fills that holder from the message's chat content. The share
 * image is loaded through a per-row bitmap cache, and a tap on the card opens the shared URL in
 * WebViewActivity.
 */
package com.galnovex.sns.im.uapmobile.chat.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.uapmobile.activity.WebViewActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;

/**
 * 分享类消息行布局
 */
public abstract class ShareMessageRow extends BaseMessageRow {

    private BitmapCacheManager shareImageCachemanage;

    public ShareMessageRow(Context context) {
        super(context);
        // Each row instance builds its own cache, and generateBitmapCacheWork runs here before any
        // loadFormCache call from bindView.
        shareImageCachemanage = new BitmapCacheManager(getContext(), true, 0, 40);
        shareImageCachemanage.generateBitmapCacheWork();
    }

    @Override
    public View bindView(View convertView, final YYMessage yyMessage) {
        Object viewHolder = convertView.getTag();
        // A view whose tag is not a ShareRowViewHolder is returned unchanged.
        if (viewHolder instanceof ShareRowViewHolder) {
            ShareRowViewHolder holder = (ShareRowViewHolder) viewHolder;
            holder.shareContainer.setVisibility(View.VISIBLE);
            shareImageCachemanage.loadFormCache(yyMessage.getChatContent()
                .getShareImageUrl(), holder.shareImage);
            holder.shareTitle.setText(yyMessage.getChatContent().getShareTitle());
            holder.shareDesc.setText(yyMessage.getChatContent().getShareDesc());
            // The listener is replaced on every bind, so a recycled view opens the message bound
            // last; the URL and title are read when the click happens.
            holder.shareContainer.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("URL", yyMessage.getChatContent().getShareUrl());
                    intent.putExtra("TITLE", yyMessage.getChatContent().getShareTitle());
                    getContext().startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
