/*
 * Feeds a chat message list to an Android list view, picking and filling one row layout per
 * message. getView takes a message from chatList, gets a BaseMessageRow for its type and direction
 * from the rows cache, and lets the row build and bind the view. When the row asks for it,
 * bindCommonView then sets the parts shared by all rows by comparing each message with the one
 * before it: date, margins, bubble, avatar, name, click handlers, resend button, spinner and read
 * mark. The image and file lists are derived from chatList on demand and cleared whenever chatList
 * changes. The click handlers call chatAdapterOpertionListener directly, so
 * setChatAdapterOpertionListener must be called before the user can tap a row.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.mobile.util.TimeUtil;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.chat.BaseMessageRow;
import com.galnovex.sns.im.uapmobile.chat.BaseRowViewHolder;
import com.galnovex.sns.im.uapmobile.chat.MessageEnum;
import com.galnovex.sns.im.uapmobile.chat.audio.AudioLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.audio.AudioRightMessageRow;
import com.galnovex.sns.im.uapmobile.chat.file.FileLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.file.FileRightMessageRow;
import com.galnovex.sns.im.uapmobile.chat.image.ImageLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.image.ImageRightMessageRow;
import com.galnovex.sns.im.uapmobile.chat.location.LocationLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.location.LocationRightMessageRow;
import com.galnovex.sns.im.uapmobile.chat.prompt.PromptMessageRow;
import com.galnovex.sns.im.uapmobile.chat.pubaccount.MixedPubMessageRow;
import com.galnovex.sns.im.uapmobile.chat.pubaccount.SinglePubMessageRow;
import com.galnovex.sns.im.uapmobile.chat.share.ShareLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.share.ShareRightMessageRow;
import com.galnovex.sns.im.uapmobile.chat.text.TextLeftMessageRow;
import com.galnovex.sns.im.uapmobile.chat.text.TextRightMessageRow;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ChatAdapter
 * @Description: ChatAdapter to message
 */
public class ChatAdapter extends BaseAdapter {
	
	/**
	 * Two neighbouring messages whose getDate() values differ by less than this, in the units
	 * getDate() uses, are merged: the later one hides its date, and may hide its avatar.
	 */
	private static final int DATE_MERGE_THRESHOLD = 60000;
	protected Context mContext;
	
	/**
	 * Loads avatars and public account icons into the image views in bindCommonView; init builds
	 * it and starts its work once per adapter.
	 */
	private BitmapCacheManager avatarBitmapCacheManager;
	// Messages shown in the chat
	private List<YYMessage> chatList = new ArrayList<YYMessage>();;
	/**
	 * Derived from chatList by getImageChats and getFileChats; null means out of date and is set
	 * by every method that changes chatList.
	 */
	private List<YYMessage> imageChats = new ArrayList<YYMessage>();
	private List<YYMessage> fileChats = new ArrayList<YYMessage>();
	
	/**
	 * Keyed by MessageEnum.getMessageType, so one BaseMessageRow instance serves every position of
	 * that type and direction.
	 */
	private Map<Integer,BaseMessageRow> rows = new HashMap<Integer,BaseMessageRow>();

	/**
	 * ChatAdapter constructor
	 * @param context
	 */
	public ChatAdapter(Context context) {
		init(context);
	}

	private void init(Context context){
		mContext = context;
		
		avatarBitmapCacheManager = new BitmapCacheManager(mContext, true, 1, 40);
		// Called right after construction so the cache is ready before the first getView asks it
		// to load an icon.
		avatarBitmapCacheManager.generateBitmapCacheWork();
	}
	

	@Override
	public int getCount() {
		return chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The message's local _id widened to long, which is the same id that resendMessage later
		// receives.
		return (long) chatList.get(position).get_id();
	}

	/**
	 * Appends a message
	 * @param x
	 */
	public void addToData(YYMessage x) {
		// Appends at the end and clears both derived lists so the next getImageChats or
		// getFileChats rebuilds them with x included.
		chatList.add(x);
		// Remove the image queue to re-package
		imageChats = null;
		fileChats = null;
		notifyDataSetChanged();
	}

	/**
	 * 更新数据
	 * @param xs
	 */
	public void updateData(List<YYMessage> xs) {
		// Keeps the caller's list object itself rather than a copy, so later changes the caller
		// makes to xs show up here. getChatList hands the same object back.
		chatList = xs;
		// Remove the image queue to re-package
		imageChats = null;
		fileChats = null;
		notifyDataSetChanged();
	}

	/**
	 * 加载历史消息
	 * @param xs
	 */
	public void loadMessage(List<YYMessage> xs) {
		// Older messages go in front at index 0. No notifyDataSetChanged is called here, so the
		// caller must call it once the list view should redraw.
		chatList.addAll(0, xs);
		//Remove the image queue to re-package
		imageChats = null;
		fileChats = null;
	}

	public List<YYMessage> getChatList() {
		return chatList;
	}

	/**
	 * 获取图片消息列表
	 * @return
	 */
	public List<YYMessage> getImageChats() {
		// Rebuilt only when null, then reused until chatList changes. Order follows chatList: for
		// types [2, 8, 4, 8] the list holds the messages at positions 1 and 3, which matches what
		// imageViewClick takes as a list plus a click position.
		if (imageChats == null) {
			imageChats = new ArrayList<YYMessage>();

			for (YYMessage chat : chatList) {
				if (chat.getType() == 8) {
					imageChats.add(chat);
				}
			}
		}

		return imageChats;
	}

	public List<YYMessage> getFileChats() {
		if (fileChats == null) {
			fileChats = new ArrayList<YYMessage>();

			for (YYMessage chat : chatList) {
				// Type 4 is the value newBaseMessageRow renders with the File rows, just as type 8
				// uses the Image rows above.
				if (chat.getType() == 4) {
					fileChats.add(chat);
				}
			}
		}

		return fileChats;
	}

	/**
	 * 获取该index的对应消息View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/*
		 * The list must hold data for the requested position; otherwise
		 * a serious error has occurred.
		 */
		if (chatList == null || chatList.size() <= position) {
			// A position past the end of chatList ends the call with an exception rather than a
			// blank row.
			throw new IllegalStateException("couldn't get data for position "
					+ position);
		}
		final YYMessage entity = chatList.get(position);
		// Reuses the cached row for this message's type and direction, and builds one on the first
		// use.
		BaseMessageRow row = getBaseMessageRow(entity);
		
		if (row != null) {
			// The row creates or recycles the view, then fills it with this message. The common
			// binding below reads the BaseRowViewHolder that the row stored as the view's tag.
			View view = row.getView(convertView, parent);
			row.bindView(view, entity);
			
			if(row.isBindCommonView()){
				// Common processing (pictures, time, display, etc.)
				BaseRowViewHolder holder = (BaseRowViewHolder) view.getTag();
				bindCommonView(position, entity, holder);
			}
			return view;
		} else {
			// Types with no case in newBaseMessageRow have no row, so convertView is passed back
			// untouched, or an empty view when there is none.
			return convertView != null ? convertView : new View(mContext);
		}
	}
	
	/**
	 * 根据消息的实体获取消息的行对象
	 * @param entity
	 * @return
	 */
	private BaseMessageRow getBaseMessageRow(YYMessage entity) {
		BaseMessageRow row = null;
		// The same key getItemViewType returns, so the cached row and the list view's recycling
		// agree on which views are interchangeable.
		int messageType = MessageEnum.getMessageType(entity.getType(), entity.getDirection());
		
		row = rows.get(messageType);
		if(row == null){
			row = newBaseMessageRow(entity);
			// A null row is not cached, so a message type with no case keeps coming back here and
			// keeps getting null.
			if(row != null) rows.put(messageType, row);
		}
	   
	    return row;
	}

	private BaseMessageRow newBaseMessageRow(YYMessage entity) {
		
		BaseMessageRow row = null;
		// Types 16, 32 and 1001 use one row for both directions. The other handled types pick
		// Right or Left by direction, and any other type yields null.
		int type = entity.getType();
		
		// Direction 1 is an outgoing message (right side), otherwise incoming (left side)
		switch (type) {
			case 2:
				if(entity.getDirection() == 1)
					row = new TextRightMessageRow(mContext);
				else
					row = new TextLeftMessageRow(mContext);
				break;
			case 8:
				if(entity.getDirection() == 1)
					row = new ImageRightMessageRow(mContext);
				else
					row = new ImageLeftMessageRow(mContext);
				break;
			case 4:
				if(entity.getDirection() == 1)
					row = new FileRightMessageRow(mContext);
				else
					row = new FileLeftMessageRow(mContext);
				break;
			case 16:
				row = new SinglePubMessageRow(mContext);
				break;
			case 32:
				row = new MixedPubMessageRow(mContext);
				break;
			case 64:
				if(entity.getDirection() == 1){
					row = new AudioRightMessageRow(mContext);
				}else{
					row = new AudioLeftMessageRow(mContext);
				}
				break;
			case 128:
				if(entity.getDirection() == 1)
					row = new LocationRightMessageRow(mContext);
				else
					row = new LocationLeftMessageRow(mContext);
				break;
			case 256:
				if(entity.getDirection() == 1)
					row = new ShareRightMessageRow(mContext);
				else
					row = new ShareLeftMessageRow(mContext);
				break;
			case 1001:
				row = new PromptMessageRow(mContext);
					break;
		}
		
	    return row;
	}
	
	
	@Override
	public int getViewTypeCount() {
		// The list view needs every getItemViewType result to lie between 0 and this count minus
		// one, so the message types from MessageEnum.getMessageType must fit that range.
		return MessageEnum.values().length;
	}
	
	@Override
	public int getItemViewType(int position) {
		YYMessage entity = chatList.get(position);
		return MessageEnum.getMessageType(entity.getType(), entity.getDirection());
	}
	
	
	private void bindCommonView(final int position,final YYMessage entity, BaseRowViewHolder holder){
		// All three checks compare this message with the one at position minus 1, and the first
		// message never merges with anything.
		boolean isHideDate = isHideDate(position,entity.getDate());
		boolean isHideIcon = isHideIcon(position, entity.getDate(), entity.getOppoId());
		boolean isDifferentMsg = isDifferentMsg(position, entity.getOppoId());
		//Display time
		holder.textDate.setText(TimeUtil.parseTimeExplicit(entity.getDate()));							
		if(holder.textDate != null && isHideDate){
			holder.textDate.setVisibility(View.GONE);
		}else if(holder.textDate != null){
			holder.textDate.setVisibility(View.VISIBLE);
		}
		//Set the margins
		if(holder.viewContent != null & isDifferentMsg){
			LinearLayout.LayoutParams param= (LinearLayout.LayoutParams)holder.viewContent.getLayoutParams();
			int identifer = mContext.getResources().getIdentifier("yyim_chat_item_content_margin", "dimen", mContext.getPackageName());
			int identifer2 = mContext.getResources().getIdentifier("yyim_chat_item_content_space", "dimen", mContext.getPackageName());
			int margin = (int)mContext.getResources().getDimension(identifer);
			int space = (int)mContext.getResources().getDimension(identifer2);
			param.setMargins(margin, space, 0, margin);
			holder.viewContent.setLayoutParams(param);
		}else if( holder.viewContent != null){
			LinearLayout.LayoutParams param= (LinearLayout.LayoutParams)holder.viewContent.getLayoutParams();
			int identifer = mContext.getResources().getIdentifier("yyim_chat_item_content_margin", "dimen", mContext.getPackageName());
			int margin = (int)mContext.getResources().getDimension(identifer);
			param.setMargins(margin, 0, 0, margin);
			holder.viewContent.setLayoutParams(param);
		}
		// Direction 0 is an incoming message on the left. A merged follow-on message gets the
		// plain yyim_chat_left2 bubble, an invisible avatar that still keeps its space, and no
		// name.
		if(holder.viewFrame != null && entity.getDirection() == 0){
			if(isHideIcon){
				holder.viewFrame.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "yyim_chat_left2"));
				holder.imagePhoto.setVisibility(View.INVISIBLE);
				holder.textUsername.setVisibility(View.GONE);
			}else{
				holder.viewFrame.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "yyim_im_chat_ballon_left"));
				holder.imagePhoto.setVisibility(View.VISIBLE);
				holder.textUsername.setVisibility(View.VISIBLE);
			}
			// Messages from the own account on another device
			if (JUMPHelper.isOwn(entity.getOppoId())) {
				if (!TextUtils.isEmpty(entity.getRes())) {
					if (entity.getRes().contains("web")) {
						holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_me_protocal_icon"));
					} else if (entity.getRes().contains("pc")) {
						holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_me_protocal_icon"));
					} else if (entity.getRes().contains("ios")) {
						holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_me_protocal_icon"));
					} else {
						holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_me_protocal_icon"));
					}
				}else{
					holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_me_protocal_icon"));
				}
			}else if (JUMPHelper.isSystemChat(entity.getOppoId())) {
				// The "系统消息" label shows only in a group chat, when IsChatGroupMsgshowName allows
				// it for the sender, and when the icon is not merged away.
				if("groupchat".equalsIgnoreCase(entity.getChat_type()) && YYIMChatManager.getInstance().IsChatGroupMsgshowName(entity.getFromId()) && !isHideIcon){
					holder.textUsername.setText("系统消息");
					holder.textUsername.setVisibility(View.VISIBLE);
				}else{
					holder.textUsername.setVisibility(View.GONE);
				}
				holder.imagePhoto.setImageResource(ResourceUtil.getDrawableId(mContext, "yyim_icon_system_message"));
			} else if ("pubaccountchat".equals(entity.getChat_type())){
				YYPubAccount pubAccount = YYIMChatManager.getInstance().queryPubAccount(entity.getFromId());
				// When no public account is found for getFromId, the cache is asked for an icon
				// under an empty name.
				String name = pubAccount==null?"":pubAccount.getName();
				avatarBitmapCacheManager.loadPubAccountIconFormCache(name,holder.imagePhoto);
			} else {
				// The name starts as the user's name. Outside group chats a roster name that is
				// not empty replaces it, and an empty result falls back to oppoId. Example: user
				// "u1" with roster name "Li" in a one-to-one chat shows "Li".
				String name = "", avatar = "";
				YYUser selfUser = entity.getUser();
				if(selfUser != null){
					name = selfUser.getName();
					avatar = selfUser.getAvatar();
				}
				if(!(entity.getChat_type().equals("groupchat"))){
					YYRoster friendUser = entity.getRoster();
					if(friendUser != null && !TextUtils.isEmpty(friendUser.getName())){
						name = friendUser.getName();
					}
				}
				if(TextUtils.isEmpty(name)){
					name = entity.getOppoId();
				}
				avatarBitmapCacheManager.loadFormCache(name,avatar,holder.imagePhoto);
				if("groupchat".equalsIgnoreCase(entity.getChat_type()) && YYIMChatManager.getInstance().IsChatGroupMsgshowName(entity.getFromId()) && !isHideIcon){
					holder.textUsername.setText(name);
					holder.textUsername.setVisibility(View.VISIBLE);
				}else{
					holder.textUsername.setVisibility(View.GONE);
				}
			}
			
		}else if( holder.viewFrame != null){
			//change bg
			holder.imagePhoto.setVisibility(View.GONE);
			holder.textUsername.setVisibility(View.GONE);
			if(isHideIcon){
				holder.viewFrame.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "yyim_chat_right2"));
			}else{
				holder.viewFrame.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "yyim_im_chat_ballon_right"));
			}
		}
		
		
		//Device spot click
				if(holder.imagePhoto != null && entity.getDirection() == 0 ){
					if(JUMPHelper.isSystemChat(entity.getOppoId())){
					}else{
						// Name and avatar are read when the view is bound and captured by both
						// listeners, so a later click reports these values.
						final String userName = entity.getUser() != null ? entity.getUser().getName() : entity.getOppoId();
						final String userAvatar = entity.getUser() != null ? entity.getUser().getAvatar() : null;
						holder.imagePhoto.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								chatAdapterOpertionListener.avatarClick(entity.getOppoId(), userName, userAvatar);
							}
						});
						holder.imagePhoto.setOnLongClickListener(new View.OnLongClickListener() {
							public boolean onLongClick(View v) {
								chatAdapterOpertionListener.avatarLongClick(entity.getOppoId(), userName, userAvatar);
								return true;
							}
						});
					}
				}
				// A text message's bubble hands its clicks on as the message's.
				if(holder.viewFrame != null && entity.getType() == 2){
					holder.viewFrame.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Passes the message pid, the chat content's message and its extend,
							// in that order, to the three parameters.
							chatAdapterOpertionListener.textViewClick(entity.getPid(), entity.getChatContent().getMessage(), entity.getChatContent().getExtend());
						}
					});
					holder.viewFrame.setOnLongClickListener(new View.OnLongClickListener() {
						public boolean onLongClick(View v) {
							chatAdapterOpertionListener.textViewLongClick(entity.getPid(), entity.getChatContent().getMessage(), entity.getChatContent().getExtend());
							return true;
						}
					});
				}
				
				//Sending state
				if(holder.imageResend != null && entity.getDirection() == 1
						&& entity.getStatus() == 1){
					holder.imageResend.setVisibility(View.VISIBLE);
					holder.imageResend.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							v.setVisibility(View.GONE);
							chatAdapterOpertionListener.resendMessage(entity.get_id());
						}
						
					});
				}else if(holder.imageResend != null){
					holder.imageResend.setVisibility(View.GONE);
				}
				
				//Show spin
				if(holder.progressLoading != null && entity.getRes_status() == 3){
					holder.progressLoading.setVisibility(View.VISIBLE);
				}else if(holder.progressLoading != null){
					holder.progressLoading.setVisibility(View.GONE);
				}
				
				//To show read
				if(holder.textDelivered != null & entity.getDirection() == 1 && entity.getChat_type().equals("chat")){
					
					if(entity.getStatus() == 4){
						holder.textDelivered.setText("已读");
						holder.textDelivered.setVisibility(View.VISIBLE);
					}else if(entity.getStatus() >= 2){
						holder.textDelivered.setText("未读");
						holder.textDelivered.setVisibility(View.VISIBLE);
					}else{
						holder.textDelivered.setVisibility(View.GONE);
					}
				}else if( holder.textDelivered != null){
					holder.textDelivered.setVisibility(View.GONE);
				}
	}
	
	/**
	 * Hides the date when the previous message is less than the merge threshold older
	 * @param position
	 * @param thisdate
	 * @return
	 */
	private boolean isHideDate(int position, long thisdate){
		// Position 0 always keeps its date. Example: previous date 1000 and this date 50000 differ
		// by 49000, which is under 60000, so the date is hidden. A negative difference also hides
		// it.
		if(position > 0){
			long predate = chatList.get(position-1).getDate();
			if(thisdate - predate < DATE_MERGE_THRESHOLD){
				return true;
			}
		}
		return false;
	}

	private boolean isHideIcon(int position,long thisDate,String thisId){
		boolean isPro;	
		if(position > 0){
			YYMessage msg = chatList.get(position);
			// Group chats group by the previous message's oppoId, while other chats group by
			// fromId and also require the same direction.
			if(msg.getChat_type().equals("groupchat")){
				long predate = chatList.get(position-1).getDate();
				String id = chatList.get(position-1).getOppoId();
				// A previous message of type 1001, the prompt row's type, breaks the grouping so
				// the avatar shows again.
				if(chatList.get(position-1).getType() == 1001){
					isPro = true;
				}else{
					isPro = false;
				}
				if(thisDate - predate < DATE_MERGE_THRESHOLD && id.equals(thisId) && !(msg.getChat_type().equals("pubaccountchat")) && !isPro){
					return true;
				}
			}else{
				long predate = chatList.get(position-1).getDate();
				String id = chatList.get(position-1).getFromId();
				if(chatList.get(position-1).getType() == 1001){
					isPro = true;
				}else{
					isPro = false;
				}
				boolean isDirection = msg.getDirection().equals(chatList.get(position-1).getDirection());
				// All four must hold: close in time, same sender, not a public account chat, and
				// no prompt before it, plus matching direction. Example: two outgoing messages
				// from one sender 30000 apart hide the second bubble's avatar.
				if(thisDate - predate < DATE_MERGE_THRESHOLD && id.equals(msg.getFromId()) && !(msg.getChat_type().equals("pubaccountchat")) && !isPro && isDirection){
					return true;
				}
			}
		}
		return false;
	}

	private boolean isDifferentMsg(int position,String thisId){
		boolean isPro;	
		if(position > 0){
			YYMessage msg = chatList.get(position);
			// Group chats compare oppoIds. Other chats need a different fromId and a different
			// direction, both at once, before they add the extra top space.
			if(msg.getChat_type().equals("groupchat")){
				String id = chatList.get(position-1).getOppoId();
				if(chatList.get(position-1).getType() == 1001){
					isPro = true;
				}else{
					isPro = false;
				}
				// A prompt message before this one never counts as a sender change.
				if(!thisId.equals(id) && !isPro){
					return true;
				}
			}else{
				String id = chatList.get(position-1).getFromId();
				if(chatList.get(position-1).getType() == 1001){
					isPro = true;
				}else{
					isPro = false;
				}
				boolean isDirection = msg.getDirection().equals(chatList.get(position-1).getDirection());
				if(!msg.getFromId().equals(id) && !isPro && !isDirection){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Every click handler in bindCommonView calls this directly, so it has to be set before rows
	 * can be tapped.
	 */
	private ChatAdapterOpertionListener chatAdapterOpertionListener;
	
	public void setChatAdapterOpertionListener(
			ChatAdapterOpertionListener chatAdapterOpertionListener) {
		this.chatAdapterOpertionListener = chatAdapterOpertionListener;
	}

	/**
	 * @ClassName: ChatAdapterOpertionListener
	 * @Description: ChatAdapterOpertionListener
	 */
	public interface ChatAdapterOpertionListener {
		
		/**click message
		 * 
		 * @param msgId
		 * @param type
		 * @param localPath
		 */
		public void textViewClick(String msgId, String type, String localPath);
		
		/**
		 * Receives the text message's pid, chat content message and extend, in the same order as
		 * textViewClick.
		 */
		public void textViewLongClick(String msgId, String type, String data);
		/**photo click
		 * 
		 * @param list
		 * @param clickPosition
		 */
		public void imageViewClick(List<YYMessage> list, int clickPosition);
		
		public void imageViewLongClick(String msgId, String type, String data);

		/**
		 * Receives oppoId, the display name and the avatar, despite the parameter names. The
		 * avatar is null when the message has no user.
		 */
		public void avatarClick(String msgId, String type, String localPath);
		
		public void avatarLongClick(String msgId, String type, String data);
		
		/**
		 * Receives the message's local _id from the resend button, the same value getItemId
		 * returns.
		 */
		public void resendMessage(int messageId);
	}
	
}
