/*
 * Supplies the right-side text message row: getView inflates the right text layout only when
 * convertView is null, creates a TextRowViewHolder, and tags the view so TextMessageRow.bindView
 * can fill it.
 */
package com.galnovex.sns.im.uapmobile.chat.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 当前用户发出的文本消息行布局
 */
public class TextRightMessageRow extends TextMessageRow {

    public TextRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                .from(getContext())
                .inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_right_text"), parent, false);
            TextRowViewHolder viewHolder = new TextRowViewHolder(convertView);
            // The right layout also needs initRightView on the holder before tagging, a step the
            // left text row skips.
            viewHolder.initRightView(convertView);
            convertView.setTag(viewHolder);    
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        return MessageEnum.TEXT_RIGHT_MESSAGE_ENUM.ordinal();
    }
}
