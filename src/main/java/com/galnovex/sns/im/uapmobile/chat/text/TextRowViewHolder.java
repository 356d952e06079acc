/*
 * Caches the row's message EmojiTextView, found once by its resource name, so
 * TextMessageRow.bindView can set the text without looking it up on every bind.
 */
package com.galnovex.sns.im.uapmobile.chat.text;

import android.view.View;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.sns.im.uapmobile.emoji.view.EmojiTextView;
import com.galnovex.uap.um.util.ResourceUtil;

public class TextRowViewHolder extends BaseRowViewHolder{
    
    EmojiTextView textMessage;

    public TextRowViewHolder(View convertView) {
        super(convertView);
        textMessage =  (EmojiTextView)convertView.findViewById(ResourceUtil.getId(convertView.getContext(), "yyim_chat_item_message"));
    }

}
