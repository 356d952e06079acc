/*
 * Binds recent conversations to list rows, filling in the icon, display name, last message text, a
 * short time and an unread badge. The caller supplies the list through setRecentChatList and the
 * style strings through the setters. None of these redraws anything, so changes appear on the next
 * getView after notifyDataSetChanged. Each row picks its icon source by its RecentTypeEnum type:
 * group chats get the fixed group icon, public accounts a fixed default, and everyone else an
 * avatar loaded through the bitmap cache. Icon taps reach the listener with the row position.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.bitmap.MucIconCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.uapmobile.util.IMMessageUtil;
import com.galnovex.sns.im.uapmobile.util.TimeUtil;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chats: the peer's or group's icon and name, the last message, its time and the
 * unread count.
 */
public class RecentchatAdapter extends BaseAdapter {

	public interface RecentChatAdapterListener {
		void onIconClick(int position);
	}

	private final Context context;
	private final LayoutInflater inflater;
	private final BitmapCacheManager avatarCache;
	private final MucIconCacheManager groupIcons;
	/**
	 * Starts empty, so getCount is 0 before any list is set. setRecentChatList stores the caller's
	 * list itself, so later changes the caller makes to it show on the next redraw.
	 */
	private List<YYRecentChat> recentChatList = new ArrayList<YYRecentChat>();
	/**
	 * May stay null, in which case icon taps are ignored.
	 */
	private RecentChatAdapterListener listener;
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	private String textMessageSize;
	private String textMessageColor;
	private String textTimeSize;
	private String textTimeColor;

	public RecentchatAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Remote, so avatar keys may be URLs. Kind 1 shows the default user icon until a picture
		// loads, at 40 dp square.
		avatarCache = new BitmapCacheManager(context, true, 1, 40);
		avatarCache.generateBitmapCacheWork();
		groupIcons = new MucIconCacheManager(context);
		groupIcons.generateBitmapCacheWork();
	}

	public void setRecentChatAdapterListener(RecentChatAdapterListener listener) {
		this.listener = listener;
	}

	public void setRecentChatList(List<YYRecentChat> recentChatList) {
		this.recentChatList = recentChatList;
	}

	/** A group's icon changed with its members. */
	public void removeMucIconCache(String chatGroupId) {
		// Asks the list to rebind every visible row, so group rows set their icon again.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return recentChatList.size();
	}

	@Override
	public Object getItem(int position) {
		return recentChatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One view type per RecentTypeEnum constant, so the ordinal returned by getItemViewType
		// must lie between 0 and this count minus 1, as list views require.
		return RecentTypeEnum.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return RecentTypeEnum.getType(recentChatList.get(position));
	}

	private int id(String name) {
		return ResourceUtil.getId(context, name);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_recent_listview_item"), parent, false);
		}
		YYRecentChat chat = recentChatList.get(position);
		// The peer is the recipient when direction is 1 and the sender otherwise, including a null
		// direction. For example, direction 1 with to "b" and from "a" gives "b".
		String chatId = chat.getDirection() != null && chat.getDirection() == 1 ? chat.getToId() : chat.getFromId();
		ImageView icon = (ImageView) convertView.findViewById(id("yyim_icon"));
		TextView name = (TextView) convertView.findViewById(id("yyim_recent_list_item_name"));
		TextView message = (TextView) convertView.findViewById(id("yyim_recent_list_item_msg"));
		TextView time = (TextView) convertView.findViewById(id("yyim_recent_list_item_time"));
		TextView unread = (TextView) convertView.findViewById(id("yyim_unreadmsg"));

		int type = getItemViewType(position);
		// Both group kinds share one drawable; MucIconCacheManager shows the same group icon for
		// every id passed.
		if (type == RecentTypeEnum.GROUP_CHAT.ordinal() || type == RecentTypeEnum.BILL_GROUP_CHAT.ordinal()) {
			groupIcons.loadFormCache(chatId, icon);
		} else if (type == RecentTypeEnum.PUB_ACCOUNT_CHAT.ordinal()) {
			avatarCache.loadPubAccountIconFormCache(chatId, icon);
		} else {
			// With no user record the URL is null, so only the default user icon shows.
			avatarCache.loadFormCache(chatId, chat.getUser() == null ? null : JUMPHelper.getFullFilePath(chat.getUser().getAvatar()), icon);
		}
		// Falls back to the peer id when there is no user record or the name is empty.
		name.setText(chat.getUser() != null && !TextUtils.isEmpty(chat.getUser().getName()) ? chat.getUser().getName() : chatId);
		message.setText(IMMessageUtil.genChatContent(context, chat.getChatContent()));
		time.setText(chat.getDate() == null ? "" : TimeUtil.parseTimeSketchy(chat.getDate()));
		// A null count is taken as 0. At 0 the badge is GONE and takes no space; a count of 3
		// shows "3".
		int count = chat.getNewmsg_count() == null ? 0 : chat.getNewmsg_count();
		unread.setText(String.valueOf(count));
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		// Set again on every bind, so a recycled row reports the position it now shows, not the
		// one it was inflated for.
		icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) listener.onIconClick(position);
			}
		});
		// Only a non-empty value replaces the background; otherwise the row keeps whatever
		// background it already had.
		if (!TextUtils.isEmpty(rowBackground)) convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(rowBackground));
		ControlStyleUtils.styleText(name, textNameSize, textNameColor);
		ControlStyleUtils.styleText(message, textMessageSize, textMessageColor);
		ControlStyleUtils.styleText(time, textTimeSize, textTimeColor);
		return convertView;
	}

	public void setRowBackground(String value) {
		rowBackground = value;
	}

	public void setTextNameSize(String value) {
		textNameSize = value;
	}

	public void setTextNameColor(String value) {
		textNameColor = value;
	}

	public void setTextMessageSize(String value) {
		textMessageSize = value;
	}

	public void setTextMessageColor(String value) {
		textMessageColor = value;
	}

	public void setTextTimeSize(String value) {
		textTimeSize = value;
	}

	public void setTextTimeColor(String value) {
		textTimeColor = value;
	}
}
