/*
 * Supplies the row view for an image message from the yyim_chat_item_right_image layout, while
 * binding comes from ImageMessageRow.bindView. Inflation happens only when no recycled view is
 * given. The new view is tagged with an ImageRowViewHolder so that bindView can find it.
 */
package com.galnovex.sns.im.uapmobile.chat.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * <p>图片类型消息行生成工厂类</p>
 */
public class ImageRightMessageRow extends ImageMessageRow {

    public ImageRightMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_right_image"), parent, false);
            ImageRowViewHolder holder = new ImageRowViewHolder(convertView);
            // This row calls initRightView, where the left-side image row calls initProgressView.
            holder.initRightView(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // Reports the ordinal of FILE_RIGHT_MESSAGE_ENUM as this row's type.
        return MessageEnum.FILE_RIGHT_MESSAGE_ENUM.ordinal();
    }
}
