/*
 * Supplies the right-side share message row: getView inflates the right share layout only when no
 * recycled view is given, builds a ShareRowViewHolder, and tags the view with it for the inherited
 * bindView to fill.
 */
package com.galnovex.sns.im.uapmobile.chat.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class ShareRightMessageRow extends ShareMessageRow {

    public ShareRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(getContext())
                .inflate(
                    ResourceUtil
                        .getLayoutId(getContext(), "yyim_chat_item_right_share"),
                    parent, false);
            ShareRowViewHolder viewHolder = new ShareRowViewHolder(convertView);
            // Unlike the left row, the holder also runs initRightView for the right layout before
            // it is stored as the tag.
            viewHolder.initRightView(convertView);
            convertView.setTag(viewHolder);
            
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        return MessageEnum.SHARE_RIGHT_MESSAGE_ENUM.ordinal();
    }

}
