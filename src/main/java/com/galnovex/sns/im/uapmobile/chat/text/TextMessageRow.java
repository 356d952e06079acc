/*
 * Base for text message rows: subclasses create the view and its TextRowViewHolder, and bindView
 * writes the message text into the holder's emoji text view and makes it visible.
 */
package com.galnovex.sns.im.uapmobile.chat.text;

import android.content.Context;
import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.mobile.util.IMHelper;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;

/**
 * 文本消息的行布局
 */
public abstract class TextMessageRow extends BaseMessageRow {
    public TextMessageRow(Context context) {
        super(context);
    }
    
    @Override
    public View bindView(View convertView, YYMessage yyMessage) {
        Object viewHolder = convertView.getTag();
        if (viewHolder instanceof TextRowViewHolder) {
            TextRowViewHolder holder = (TextRowViewHolder) viewHolder;
            // The message passes through IMHelper.ToDBC before display, and views with any other
            // tag are left untouched.
            holder.textMessage.setText(IMHelper.ToDBC(yyMessage.getChatContent().getMessage()));
            holder.textMessage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
