/*
 * Caches the views of the mixed public-account row, each found once by its resource name through
 * ResourceUtil, so MixedPubMessageRow.bindView can read the package-private fields directly on
 * every rebind.
 */
package com.galnovex.sns.im.uapmobile.chat.pubaccount;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class MixedPubRowViewHolder extends BaseRowViewHolder {
    ImageView pubMixedMessageIcon;
    TextView pubMixedMessageTitle;
    ListView pubMixedMessageList;
    View pubMixedMessageContent;
    TextView textDate;
    public MixedPubRowViewHolder(View view) {
       Context context = view.getContext();
       pubMixedMessageContent = view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_mixed_content"));
       // The id name contains a double underscore and must match the layout's id exactly, or the
       // lookup finds no view.
       pubMixedMessageIcon = (ImageView)view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount__mixed_img"));
       pubMixedMessageList = (ListView)view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_mixed_list"));
       pubMixedMessageTitle = (TextView)view.findViewById(ResourceUtil.getId(context, "yyim_chat_pubaccount_mixed_title"));
       textDate = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_date"));
    }
}
