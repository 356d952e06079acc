/*
 * Fills an audio row's holder from a message. It shows an unread dot, the duration followed by a
 * quote mark, and a bubble whose width grows with duration. It also wires a click that plays the
 * local file through RecordManager and marks the message read. Subclasses inflate the layout and
 * store the holder in the view's tag, and bindView depends on finding it there.
 */
package com.galnovex.sns.im.uapmobile.chat.audio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.util.RecordManager;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.ToastUtil;

public abstract class AudioMessageRow extends BaseMessageRow {


    public AudioMessageRow(Context context) {
        super(context);
    }

    /**
     * 绑定语音item
     */
    @Override
    public View bindView(View convertView, final YYMessage yyMessage) {
        Object obj = convertView.getTag();
        // A view whose tag is not an AudioRowViewHolder is returned unchanged.
        if (obj instanceof AudioRowViewHolder) {
            final AudioRowViewHolder viewHolder = (AudioRowViewHolder) obj;
            // The dot shows only when direction and specific_status are both 0. Every other case
            // hides it, so a recycled view cannot keep a stale dot.
            if (yyMessage.getDirection().intValue() == 0 && yyMessage.getSpecific_status().intValue() == 0) {
                viewHolder.audioUnread.setVisibility(View.VISIBLE);
            } else {
                viewHolder.audioUnread.setVisibility(View.GONE);
            }
            viewHolder.audioTime.setText(yyMessage.getChatContent().getDuration() + "\"");
            ViewGroup.LayoutParams param = viewHolder.viewAudio.getLayoutParams();
            int audioWidthIdentifer = getContext().getResources().getIdentifier("yyim_chat_item_audio_width", "dimen",
                    getContext().getPackageName());
            int audioWidth = getContext().getResources().getDimensionPixelSize(audioWidthIdentifer);
            // The width is the yyim_chat_item_audio_width dimen plus 3 dip per second of duration,
            // capped at 60% of screen width. For example, a 10-second clip adds 30 dip, and on a
            // 1080-pixel-wide screen the cap is 648 pixels.
            param.width = DensityUtils.dipTopx(getContext(), yyMessage.getChatContent().getDuration() * 3.0F) + audioWidth;
            int MaxWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.6);
            if (param.width > MaxWidth) {
                param.width = MaxWidth;
            }
            viewHolder.viewAudio.setLayoutParams(param);
            viewHolder.viewAudio.setVisibility(View.VISIBLE);
            viewHolder.viewAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the local file is missing, the click only shows a toast, and playback and
                    // the read update are skipped.
                    if (!FileUtils.isFileExist(yyMessage.getRes_local())) {
                    	ToastUtil.showShort(getContext(), "音频文件不存在!");
                    } else {
                        RecordManager.getInstance().play(yyMessage.getRes_local(), viewHolder.imageAudioPlay,
                                yyMessage.getDirection());
                        // Only a message still at specific_status 0 gets the read update and loses
                        // its dot; otherwise the click just plays.
                        if (yyMessage.getSpecific_status().intValue() == 0) {
                            YYIMChatManager.getInstance().updateAudioReaded(yyMessage.get_id()); // 更新语音已读状态
                            viewHolder.audioUnread.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        return convertView;
    }

}
