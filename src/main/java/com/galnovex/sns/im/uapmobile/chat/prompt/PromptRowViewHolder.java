/*
 * Keeps the single text view of a prompt row, found by the yyim_chat_item_prompt id, so that
 * PromptMessageRow.bindView can set the sentence directly.
 */
package com.galnovex.sns.im.uapmobile.chat.prompt;

import android.view.View;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class PromptRowViewHolder extends BaseRowViewHolder {

    TextView prmptView;
    public PromptRowViewHolder(View convertView) {
        super(convertView);
        prmptView = (TextView)convertView.findViewById(ResourceUtil.getId(convertView.getContext(),"yyim_chat_item_prompt"));
    }
}
