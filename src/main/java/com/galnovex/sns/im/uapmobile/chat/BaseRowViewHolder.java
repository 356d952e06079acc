/*
 * Holds the child views of one chat list row, each looked up by its id name through ResourceUtil
 * using the row view's own context. The view constructor fills the common views (date, photo,
 * username, frame, content), initRightView adds the delivery status, resend button and loading
 * bar, and initProgressView fills only the loading bar. Any field whose lookup is not called stays
 * null, so callers must run the matching init method after construction before using those fields.
 */
package com.galnovex.sns.im.uapmobile.chat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 聊天消息对象实体
 * <p>
 */
public class BaseRowViewHolder {

    /**
     * 显示消息日期的View
     */
    public TextView textDate;
    /**
     * 显示头像的View
     */
    public ImageView imagePhoto;
    /**
     * 显示消息的View
     */
    public View viewContent;
    /**
     * 显示消息背景的View view_content所在的FrameLayout
     */
    public FrameLayout viewFrame;
    /**
     * 显示消息状态的View
     */
    public TextView textDelivered;
    /**
     * 消息重发按钮
     */
    public ImageView imageResend;
    /**
     * 加载数据时进度条
     */
    public ProgressBar progressLoading;
    /**
     * 显示用户名的View
     */
    public TextView textUsername;

    /**
     * Leaves every field null, so the caller has to assign the views itself.
     */
    public BaseRowViewHolder(){

    }

    /**
     * 构造函数
     *
     * @param view item的view对象
     */
    public BaseRowViewHolder(View view) {
        Context context = view.getContext();
        this.textDate = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_date"));
        this.imagePhoto = (ImageView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_photo"));
        this.textUsername = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_username"));
        this.viewFrame = (FrameLayout) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_frame"));
        // The content view is not cast, so any view class under this id is accepted.
        this.viewContent = view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_content"));
    }

    /**
     * 初始化右侧的发送方发送的消息所属组件
     *
     * @param view item的view对象
     */
    public void initRightView(View view) {
        Context context = view.getContext();
        // Does not touch the fields set by the constructor; an id missing from the inflated layout
        // makes findViewById return null for that field.
        this.textDelivered = (TextView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_delivered"));
        this.imageResend = (ImageView) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_resend"));
        this.progressLoading = (ProgressBar) view.findViewById(ResourceUtil.getId(context, "yyim_chat_item_loading"));
    }

    /**
     * 初始化进度条显示
     *
     * @param view item的view对象
     */
    public void initProgressView(View view) {
        // Sets only progressLoading, for rows that show a loading bar without the delivery and
        // resend views.
        this.progressLoading = (ProgressBar) view.findViewById(ResourceUtil.getId(view.getContext(), "yyim_chat_item_loading"));
    }

}
