/*
 * Supplies the row view for a location message from the yyim_chat_item_right_location layout,
 * while LocationMessageRow.bindView fills in the data. A view is inflated only when no recycled
 * one is passed. The new view is tagged with a LocationRowViewHolder so that bindView can find it.
 */
package com.galnovex.sns.im.uapmobile.chat.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

public class LocationRightMessageRow extends LocationMessageRow {

    public LocationRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_right_location"), parent, false);
            LocationRowViewHolder holder = new LocationRowViewHolder(convertView);
            // This row calls initRightView, where the left-side location row calls
            // initProgressView.
            holder.initRightView(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // Reports the ordinal of LOCALTION_RIGHT_MESSAGE_ENUM as this row's type.
        return MessageEnum.LOCALTION_RIGHT_MESSAGE_ENUM.ordinal();
    }
}
