/*
 * Supplies the left-side share message row: getView inflates the left share layout only when no
 * recycled view is passed and tags it with a ShareRowViewHolder, which the inherited bindView
 * reads to fill in the card.
 */
package com.galnovex.sns.im.uapmobile.chat.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class ShareLeftMessageRow extends ShareMessageRow {

    public ShareLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(getContext())
                .inflate(
                    ResourceUtil
                        .getLayoutId(getContext(), "yyim_chat_item_left_share"),
                    parent, false);
            ShareRowViewHolder viewHolder = new ShareRowViewHolder(convertView);
            convertView.setTag(viewHolder);

        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // The row type comes from the enum ordinal, so reordering MessageEnum changes it.
        return MessageEnum.SHARE_LEFT_MESSAGE_ENUM.ordinal();
    }
}
