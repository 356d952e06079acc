/*
 * Supplies the left-side text message row: getView inflates the left text layout only when no
 * recycled view is passed and tags it with a TextRowViewHolder, which TextMessageRow.bindView
 * reads to show the message.
 */
package com.galnovex.sns.im.uapmobile.chat.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 文本消息的行布局
 */
public class TextLeftMessageRow extends TextMessageRow {

    public TextLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(getContext())
                .inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_left_text"), parent, false);
            TextRowViewHolder viewHolder = new TextRowViewHolder(convertView);
            convertView.setTag(viewHolder);  
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // The enum ordinal serves as the row type and keeps it distinct from the right text row's
        // type.
        return MessageEnum.TEXT_LEFT_MESSAGE_ENUM.ordinal();
    }
}
