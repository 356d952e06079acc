/*
 * Holds the share card's views, looked up once by resource-name ids from a freshly inflated row,
 * so ShareMessageRow.bindView can fill the container, icon, title and description without
 * repeating the lookups.
 */
package com.galnovex.sns.im.uapmobile.chat.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class ShareRowViewHolder extends BaseRowViewHolder{
    
    View shareContainer;
    
    ImageView shareImage;
    
    TextView shareTitle;
    
    TextView shareDesc;
    

    public ShareRowViewHolder(View convertView) {
        super(convertView);
        Context context = convertView.getContext();
        // Ids are resolved by name at run time, and a view missing from the layout leaves its
        // field null.
        shareContainer = convertView.findViewById(ResourceUtil.getId(context, "yyim_chat_item_share"));
        shareImage = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "yyim_share_icon"));
        shareTitle = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_share_title"));
        shareDesc = (TextView) convertView.findViewById(ResourceUtil.getId(context, "yyim_share_desc"));
    }

}
