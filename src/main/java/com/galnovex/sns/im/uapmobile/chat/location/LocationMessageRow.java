/*
 * Holds the binding shared by location message rows. The constructor prepares a per-instance
 * BitmapCacheManager. bindView shows the message's map image and address text, and wires a tap
 * that opens MultyLocationActivity with the coordinates and address. Subclasses provide getView,
 * which tags views with the LocationRowViewHolder that bindView requires, and getRowType.
 */
package com.galnovex.sns.im.uapmobile.chat.location;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.uapmobile.activity.MultyLocationActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.uap.um.util.ResourceUtil;

public abstract class LocationMessageRow extends BaseMessageRow {

    /**
     * Owned by this row instance and reused by every bindView call on it.
     */
    private BitmapCacheManager localBitmapCacheManager;

    public LocationMessageRow(Context context) {
        super(context);
        // Configured before any use: the default drawable is set, then generateBitmapCacheWork
        // runs, so bindView can load from the cache straight away.
        localBitmapCacheManager = new BitmapCacheManager(context, false, 0, 120);
        localBitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(getContext(),"yyim_icon_default_image"));
        localBitmapCacheManager.generateBitmapCacheWork();
    }

    @Override
    public View bindView(View convertView, final YYMessage yyMessage) {
        Object tag = convertView.getTag();
        // A view whose tag is not a LocationRowViewHolder comes back unchanged.
        if (tag instanceof LocationRowViewHolder) {
            LocationRowViewHolder holder = (LocationRowViewHolder) tag;
            holder.locationImage.setVisibility(View.VISIBLE);

            //有缩略图则加载缩略图，否则加载原图
            localBitmapCacheManager.loadFormCache((!TextUtils.isEmpty(yyMessage.getRes_thumb_local()))? yyMessage.getRes_thumb_local() : yyMessage.getRes_local(),holder.locationImage);
                // The listener is set on every bind, so a recycled view always opens the location
                // of the message it currently shows.
                holder.locationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent location_i = new Intent(getContext(),
                                MultyLocationActivity.class);
                        // Latitude, longitude and address are read from the captured message when
                        // the tap happens, not when the row is bound.
                        location_i.putExtra("RESULT_FROM_LOCATION_LATITUDE", yyMessage.getChatContent().getLatitude());
                        location_i.putExtra("RESULT_FROM_LOCATION_LONGITUDE", yyMessage.getChatContent().getLongitude());
                        location_i.putExtra("RESULT_FROM_LOCATION_ADRESS", yyMessage.getChatContent().getAddress());
                        getContext().startActivity(location_i);
                    }
                });
            // The address is shown both as text here and as an extra to the map screen, and both
            // views are made visible on every bind.
            holder.locationAddress.setText(yyMessage.getChatContent().getAddress());
            holder.locationAddress.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
