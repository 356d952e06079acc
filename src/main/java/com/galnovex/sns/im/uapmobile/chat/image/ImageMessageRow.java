/*
 * Holds the binding shared by image message rows. Each instance builds its own BitmapCacheManager
 * once in the constructor. bindView uses it to load the message's local thumbnail into the
 * holder's image view, then wires a tap that opens ImagePagerActivity with the chat's image list.
 * Subclasses provide getView, which tags new views with the ImageRowViewHolder that bindView
 * requires, and getRowType.
 */
package com.galnovex.sns.im.uapmobile.chat.image;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.uapmobile.activity.ImagePagerActivity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.uap.um.util.ResourceUtil;

import java.io.Serializable;

public abstract class ImageMessageRow extends BaseMessageRow {

    /**
     * Owned by this row instance and reused by every bindView call on it.
     */
    private BitmapCacheManager localBitmapCacheManager;

    public ImageMessageRow(Context context) {
        super(context);
        // Setup runs in a fixed order: construct the manager, set the default drawable, then call
        // generateBitmapCacheWork, all before any bindView calls loadFormCache.
        localBitmapCacheManager = new BitmapCacheManager(context, false, 0, 120);
        localBitmapCacheManager.setDefaultImage(ResourceUtil.getDrawableId(getContext(),"yyim_icon_default_image"));
        localBitmapCacheManager.generateBitmapCacheWork();
    }

    @Override
    public View bindView(View convertView, final YYMessage yyMessage) {
        Object tag = convertView.getTag();
        // A view whose tag is not an ImageRowViewHolder comes back as-is, with nothing bound.
        if (tag instanceof ImageRowViewHolder) {
            ImageRowViewHolder holder = (ImageRowViewHolder) tag;
            // Only the local thumbnail path is loaded here, whereas the location row falls back to
            // the full local file when no thumbnail exists.
            localBitmapCacheManager.loadFormCache(yyMessage.getRes_thumb_local(),holder.imageImage);
            holder.imageImage.setVisibility(View.VISIBLE);
            holder.imageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imgIntent = new Intent(getContext(),
                            ImagePagerActivity.class);
                    String chatId;
                    // A direction of 1 takes the recipient id and any other value takes the sender
                    // id; the chosen id names the chat whose image list is fetched.
                    if(yyMessage.getDirection().intValue() == 1){
                        chatId = yyMessage.getToId();
                    }else{
                        chatId = yyMessage.getFromId();
                    }
                    // The whole image list for that chat id goes in as a Serializable extra, and
                    // this message's _id goes under EXTRA_IMAGE_CURID.
                    imgIntent.putExtra("EXTRA_IMAGE_CHATS", (Serializable) YYIMChatManager.getInstance().getImageMessage(chatId));
                    imgIntent.putExtra("EXTRA_IMAGE_CURID", yyMessage.get_id());
                    // The listener is replaced on each bind, so a recycled view always opens the
                    // message it currently shows.
                    getContext().startActivity(imgIntent);
                }
            });
        }
        return convertView;
    }
}
