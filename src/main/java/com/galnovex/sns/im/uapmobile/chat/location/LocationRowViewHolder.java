/*
 * Caches the two views of a location row, the map image and the address text. Both are found by
 * resource name once, when the holder is built, so that bindView can fill them without searching
 * the layout again.
 */
package com.galnovex.sns.im.uapmobile.chat.location;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class LocationRowViewHolder extends BaseRowViewHolder {

    ImageView locationImage;//检查图片资源的imageView
    TextView locationAddress;//地址信息
    public LocationRowViewHolder(View convertView) {
        super(convertView);

        // Both ids are resolved through the view's own context. findViewById yields null for any
        // id the inflated layout lacks.
        Context ctx = convertView.getContext();
        locationImage = (ImageView) convertView.findViewById(ResourceUtil.getId(ctx, "yyim_chat_item_location"));
        locationAddress = (TextView) convertView.findViewById(ResourceUtil.getId(ctx, "yyim_chat_item_location_text"));
    }
}
