/*
 * Renders system prompt rows in a chat: a member leaving, joining directly, being invited or
 * removed, a room rename, or a new friend. getView inflates the yyim_chat_item_prompt layout only
 * for a null convertView and tags it with a PromptRowViewHolder. bindView then chooses a sentence
 * from the message's specific status code and fills in user names looked up through
 * YYIMChatManager. A user who cannot be found becomes an empty name or is skipped, and the text is
 * still shown.
 */
package com.galnovex.sns.im.uapmobile.chat.prompt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.uap.um.util.ResourceUtil;

/**
 * <p>系统提示消息的视图解析类</p>
 */
public class PromptMessageRow extends BaseMessageRow {

    public PromptMessageRow(Context context) {
        super(context);
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A recycled view keeps both its layout and its holder, so inflation happens only for a
        // null convertView.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chat_item_prompt"), parent, false);
            PromptRowViewHolder holder = new PromptRowViewHolder(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public View bindView(View convertView, YYMessage model) {
        // Only views that getView tagged with a PromptRowViewHolder are bound; any other view
        // returns unchanged.
        Object tag = convertView.getTag();
        if (tag instanceof PromptRowViewHolder) {
            PromptRowViewHolder holder = (PromptRowViewHolder) tag;
            YYUser oppUser = model.getUser();
            YYMessageContent content = model.getChatContent();
            // Nothing is written or made visible when the message carries no user, even though
            // only the friend-added branch (status 200) reads that user's name.
            if(oppUser != null){
                // Each branch maps one specific status code to a sentence. A code that matches
                // none of them sets no text, so the view keeps whatever text it already held.
                if(101 == model.getSpecific_status().intValue()){
                    //该操作为退出房间
                    YYUser leaveuser = YYIMChatManager.getInstance().queryUser(content.getOppId());
                    // An unknown user gives an empty name, so the text then starts with the space
                    // before 退出了房间.
                    String opacontent = (leaveuser != null) ? leaveuser.getName():"";
                    holder.prmptView.setText(opacontent + " 退出了房间");
                }else if(102 == model.getSpecific_status().intValue()){
                    //该操作为邀请加入房间
                    String opacontent = "";
                    // The acting user is shown as 你 when oppId equals the logged-in user id from
                    // YYIMSessionManager; otherwise their name is looked up.
                    if(content.getOppId().equals(YYIMSessionManager.getInstance().getUserId())){
                        opacontent = "你";
                    }else{
                        YYUser joineduser = YYIMChatManager.getInstance().queryUser(content.getOppId());
                        opacontent = (joineduser != null) ? joineduser.getName():"";
                    }

                    // OperHand holds comma-separated user ids. For "a,b,c" where b is unknown, the
                    // loop yields "NameA,NameC": unknown ids are skipped, and a comma is added
                    // only once the text is non-empty.
                    String[] operhands = content.getOperHand().split(",");
                    String inviteeduser = "";
                    for(String userId : operhands){
                        YYUser user = YYIMChatManager.getInstance().queryUser(userId);
                        if(user != null && TextUtils.isEmpty(inviteeduser)){
                            inviteeduser = inviteeduser + user.getName();
                        }else if(user != null){
                            inviteeduser = inviteeduser + "," + user.getName();
                        }
                    }
                    holder.prmptView.setText(opacontent+"邀请"+inviteeduser + "加入了房间");
                }else if(100 == model.getSpecific_status().intValue()){
                    //该操作为直接加入房间
                    YYUser oppuser = YYIMChatManager.getInstance().queryUser(content.getOppId());
                    String opacontent = (oppuser != null) ? oppuser.getName():"";
                    holder.prmptView.setText(opacontent + "加入了房间");
                }else if(103 == model.getSpecific_status().intValue()){
                    //该操作为踢出房间
                    String opacontent = "";
                    if(content.getOppId().equals(YYIMSessionManager.getInstance().getUserId())){
                        opacontent = "你";
                    }else{
                        YYUser firseduser = YYIMChatManager.getInstance().queryUser(content.getOppId());
                        opacontent = (firseduser != null) ? firseduser.getName():"";
                    }
                    // This branch uses the same id-list joining as the invite branch, here
                    // producing the names of the removed users.
                    String[] operhands = content.getOperHand().split(",");
                    String inviteeduser = "";
                    for(String userId : operhands){
                        YYUser user = YYIMChatManager.getInstance().queryUser(userId);
                        if(user != null && TextUtils.isEmpty(inviteeduser)){
                            inviteeduser = inviteeduser + user.getName();
                        }else if(user != null){
                            inviteeduser = inviteeduser + "," + user.getName();
                        }
                    }
                    holder.prmptView.setText(opacontent+"将"+inviteeduser + "踢出了房间");
                }else if(104 == model.getSpecific_status().intValue()){
                    //该操作为修改房间名
                    String opacontent = "";
                    // The user who renamed the room gets the same choice between 你 and a looked-up
                    // name. The new room name comes from getOppContent.
                    if(content.getOppId().equals(YYIMSessionManager.getInstance().getUserId())){
                        opacontent = "你";
                    }else{
                        YYUser firseduser = YYIMChatManager.getInstance().queryUser(content.getOppId());
                        opacontent = (firseduser != null) ? firseduser.getName():"";
                    }
                    holder.prmptView.setText(opacontent + "将房间名修改为" + content.getOppContent());
                }
                else if(200 == model.getSpecific_status().intValue()){
                    //该操作为添加好友
                    holder.prmptView.setText("你已添加了"+oppUser.getName()+",现在可以开始聊天了");
                }
                // Visibility is set after whichever branch ran, including when no branch matched.
                holder.prmptView.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }


    @Override
    public int getRowType() {
        // Reports the ordinal of PROMPT_MESSAGE_ENUM as this row's type.
        return MessageEnum.PROMPT_MESSAGE_ENUM.ordinal();
    }
}
