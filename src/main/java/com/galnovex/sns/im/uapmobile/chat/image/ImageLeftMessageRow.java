/*
 * Supplies the row view for an image message from the yyim_chat_item_left_image layout, while the
 * parent ImageMessageRow binds the message data in bindView. getView inflates only when no
 * recycled view is passed in. It tags the new view with an ImageRowViewHolder, which is the tag
 * bindView checks for.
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
public class ImageLeftMessageRow extends ImageMessageRow {

    public ImageLeftMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder from an earlier inflate, so it is
        // returned untouched and only bindView refreshes its content.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_left_image"), parent, false);
            ImageRowViewHolder holder = new ImageRowViewHolder(convertView);
            // This row calls initProgressView, where the right-side image row calls initRightView.
            holder.initProgressView(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getRowType() {
        // Reports the ordinal of FILE_LEFT_MESSAGE_ENUM as this row's type.
        return MessageEnum.FILE_LEFT_MESSAGE_ENUM.ordinal();
    }
}
