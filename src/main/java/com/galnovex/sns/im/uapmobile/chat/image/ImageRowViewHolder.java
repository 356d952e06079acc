/*
 * Holds the image view of an image message row, looked up once by resource name so that every
 * later bind reaches it directly.
 */
package com.galnovex.sns.im.uapmobile.chat.image;

import android.view.View;
import android.widget.ImageView;

import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.uap.um.util.ResourceUtil;

public class ImageRowViewHolder extends BaseRowViewHolder {

    ImageView imageImage;//检查图片资源的imageView

    public ImageRowViewHolder(View convertView) {
        super(convertView);
        // findViewById returns null if the inflated layout has no view with the
        // yyim_chat_item_image id.
        imageImage = (ImageView) convertView.findViewById(ResourceUtil.getId(convertView.getContext(), "yyim_chat_item_image"));
    }
}
