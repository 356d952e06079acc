/*
 * Supplies the row view for a location message from the yyim_chat_item_left_location layout, while
 * binding is left to LocationMessageRow.bindView. It inflates only when no recycled view is
 * passed. It tags the new view with a LocationRowViewHolder, which is the tag bindView checks for.
 */
package com.galnovex.sns.im.uapmobile.chat.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class LocationLeftMessageRow extends LocationMessageRow {

    public LocationLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_left_location"), parent, false);
            LocationRowViewHolder holder = new LocationRowViewHolder(convertView);
            // This row calls initProgressView, where the right-side location row calls
            // initRightView.
            holder.initProgressView(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // Reports the ordinal of LOCALTION_LEFT_MESSAGE_ENUM as this row's type.
        return MessageEnum.LOCALTION_LEFT_MESSAGE_ENUM.ordinal();
    }
}
