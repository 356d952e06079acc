/*
 * Lists the chat groups held by YYIMChatManager, one row per group with its name and an icon
 * requested from MucIconCacheManager by group id. requery reloads the groups, can bring one chosen
 * group to the top, and notifies the view. Until requery is first called the list is empty. Icon
 * taps report the row position to an optional listener, and optional style strings restyle every
 * row when non-empty.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.uapmobile.bitmap.MucIconCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.jump.util.StringUtils;

public class ChatRoomAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	
	private MucIconCacheManager iconCacheManager;
	private List<YYChatGroup> chatGroupList = new ArrayList<YYChatGroup>();
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	
	public ChatRoomAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		iconCacheManager = new MucIconCacheManager(context);
		iconCacheManager.generateBitmapCacheWork();
	}

	static class ViewHolder {
		ImageView iconView;
		TextView nameText;
	}
	
	/**
	 * Swaps, rather than moves, the group whose id matches topString (ignoring case) with the
	 * group at index 0. For example, with [A, B, C] and topString matching C, the match is found
	 * at 2 and the result is [C, B, A]. No swap happens when there are fewer than two groups,
	 * topString is empty, or no id matches.
	 */
	public void requery(String topString) {
		// The reordering below is done with set calls on the list this call returns.
		chatGroupList = YYIMChatManager.getInstance().getChatGroups();
		int currentPosition = 0;
		if (chatGroupList.size() >= 2) {
			if (!TextUtils.isEmpty(topString)) {
				for (int i = 0; i < chatGroupList.size(); i++) {
					if (topString.equalsIgnoreCase(chatGroupList.get(i).getChatGroupId())) {
						currentPosition = i;
						break;
					}
				}
				// Zero means either no match or a match that is already first, and neither case
				// needs a swap.
				if (currentPosition > 0) {
					YYChatGroup zeroGroup = chatGroupList.get(currentPosition);
					YYChatGroup positionGroup = chatGroupList.get(0);
					chatGroupList.set(0, zeroGroup);
					chatGroupList.set(currentPosition, positionGroup);
				}
			}
		}		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return chatGroupList.size();
	}

	@Override
	public YYChatGroup getItem(int position) {
		return chatGroupList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		YYChatGroup chatGroup = chatGroupList.get(position);

		ViewHolder viewHolder;
		// New rows are inflated and their holder stored under a keyed tag, while recycled rows
		// reuse the stored holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_view_chatroom_list_item"),parent, false);
			viewHolder.iconView=(ImageView)convertView.findViewById(ResourceUtil.getId(context, "yyim_chatroom_icon"));
			viewHolder.nameText=(TextView)convertView.findViewById(ResourceUtil.getId(context, "yyim_chatroom_name"));
			convertView.setTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"), viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag(ResourceUtil.getStringId(context, "yyim_HOLDER_TAG_VIEW_HOLDER"));
		}
		
		viewHolder.nameText.setText(chatGroup.getName());
		// The click reports the position bound here, and the listener can turn it into a group
		// through getItem as long as the list has not been requeried.
		viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(chatRoomAdapterListener!=null){
					chatRoomAdapterListener.onIconClick(position);
				}
			}
		});
		// Requests this group's icon from the cache by group id on every bind, recycled rows
		// included.
		iconCacheManager.loadFormCache(chatGroup.getChatGroupId(), viewHolder.iconView);
		
		// Style strings apply only when non-empty, colours go through genColorFromUapValue, and
		// the size must parse as a whole sp value, for example "14" gives 14sp.
		if(!StringUtils.isEmpty(getRowBackground())){
        	convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(getRowBackground()));
        }
        if(!StringUtils.isEmpty(getTextNameSize())){
        	viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(getTextNameSize()));
        }
        if(!StringUtils.isEmpty(getTextNameColor())){
        	viewHolder.nameText.setTextColor(ControlStyleUtils.genColorFromUapValue(getTextNameColor()));
        }
		
		return convertView;
	}
	
	public static interface ChatRoomAdapterListener{
		public void onIconClick(int position);
	}
	
	/**
	 * Optional, and icon taps are ignored while it is null.
	 */
	private ChatRoomAdapterListener chatRoomAdapterListener;
	
	public void setChatRoomAdapterListener(ChatRoomAdapterListener chatRoomAdapterListener) {
		this.chatRoomAdapterListener = chatRoomAdapterListener;
	}

	public String getRowBackground() {
		return rowBackground;
	}

	public void setRowBackground(String rowBackground) {
		this.rowBackground = rowBackground;
	}

	public String getTextNameSize() {
		return textNameSize;
	}

	public void setTextNameSize(String textNameSize) {
		this.textNameSize = textNameSize;
	}

	public String getTextNameColor() {
		return textNameColor;
	}

	public void setTextNameColor(String textNameColor) {
		this.textNameColor = textNameColor;
	}

}
