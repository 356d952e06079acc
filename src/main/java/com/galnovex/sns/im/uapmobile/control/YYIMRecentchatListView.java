/*
 * Shows the recent-chat list as a vertical view and turns row taps, row long presses, icon taps
 * and broadcast refreshes into named script events. Style properties arrive through setProperty
 * and go either to the inner ListView or to the adapter, while event names are bound to actions
 * run by ActionProcessor. Data is refreshed by updateChat, which reads the recent chats on a
 * worker thread and hands them to the adapter on the UI thread. The broadcast property and
 * onResume share the isReceiverRegist flag, so ChatReceiver is registered at most once until
 * onDestroy or broadcast=false unregisters it.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.uapmobile.adapter.RecentchatAdapter;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.IActivityEvents;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.List;

/**
 * 最近聊天列表视图
 */
public class YYIMRecentchatListView extends YYIMBaseView implements UMControl,
		IActivityEvents, RecentchatAdapter.RecentChatAdapterListener {
	/**
	 * Holds the event bindings and the init/setup/property calls that this view passes on; every
	 * onEvent below fires through it.
	 */
	protected ThirdControl mControl = new ThirdControl(this);

	private LayoutInflater layoutInflater;

	/**
	 * One receiver instance is used for every filter, so a single unregisterReceiver call detaches
	 * it from all of them.
	 */
	private ChatReceiver receiver = new ChatReceiver();

	/**
	 * True from just before the receiver is registered until it is unregistered; both register
	 * paths and both unregister paths check and flip it.
	 */
	private boolean isReceiverRegist;

	private ListView chatListView;

	private RecentchatItemClickListener itemClickListener = new RecentchatItemClickListener();
	private RecentchatItemLongClickListener itemLongClickListener = new RecentchatItemLongClickListener();
	private RecentchatAdapter recentChatAdapter;

	public static final int UPDATE_LIST = 0;

	/**
	 * Stays null when the context is not a UMActivity; updateChat then does nothing and no row,
	 * icon, unread or global event is fired.
	 */
	private UMActivity activity;

	public YYIMRecentchatListView(Context context) {
		super(context);
		if (getContext() instanceof UMActivity) {
			// Set before initView, so the activity is already known when listeners are attached.
			activity = (UMActivity) getContext();
		}
		initView();
	}

	private void initView() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		// Inflates with this as the parent, so the list layout is added as this view's child and
		// findViewById below can locate it.
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_common_list"),
				this);

		// findViewById returns null if the inflated layout lacks this id, and setAdapter below
		// would then throw.
		chatListView = (ListView) findViewById(ResourceUtil.getId(getContext(), "yyim_recent_listview"));

		recentChatAdapter = new RecentchatAdapter(getContext());
		// Registers this view as the adapter callback, which is how onIconClick receives icon
		// taps.
		recentChatAdapter.setRecentChatAdapterListener(this);
		chatListView.setAdapter(recentChatAdapter);
		chatListView.setOnItemClickListener(itemClickListener);
		chatListView.setOnItemLongClickListener(itemLongClickListener);
	}

	private void updateChat() {
		// The recent chats are read off the UI thread; only the adapter update is posted back,
		// because the adapter and list must be changed on the UI thread.
		new Thread() {
			public void run() {
				if (null != activity) {
					final List<YYRecentChat> recentChatList = YYIMChatManager
							.getInstance().getRecentChat();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (recentChatAdapter != null) {
								recentChatAdapter
										.setRecentChatList(recentChatList);
								recentChatAdapter.notifyDataSetChanged();
							}
						}
					});
				}
			}
		}.start();
	}

	@Override
	public String getProperty(String arg0) {
		// Always returns null, whatever name is asked for.
		return null;
	}

	@Override
	public void init() {
		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet arg0) {
		mControl.setProperty(arg0);
	}

	@Override
	public void setProperty(String propname, final String value) {
		// 设置全局事件
		initGlobalEvent(propname, value);
		// 页面自己的事件：点击最近聊天条目的事件
		if ("onrowclick".equalsIgnoreCase(propname)) {
			this.setEvent(propname, new OnEventListener() {
				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
			});
		}

		// 未读消息数量变化事件
		if ("onunreadmessagechange".equalsIgnoreCase(propname)) {
			this.setEvent(propname, new OnEventListener() {
				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
			});
		}
		// listBackground
		if ("list-background".equalsIgnoreCase(propname)) {
			// The colour string is turned into a colour value by ControlStyleUtils before it is
			// applied to the list background.
			chatListView.setBackgroundColor(ControlStyleUtils
					.genColorFromUapValue(value));
		}
		// itemBackground
		if ("row-background".equalsIgnoreCase(propname)) {
			recentChatAdapter.setRowBackground(value);
		}
		// dviderColor
		if ("divider-color".equalsIgnoreCase(propname)) {
			ColorDrawable colorDrawable = new ColorDrawable(
					ControlStyleUtils.genColorFromUapValue(value));
			chatListView.setDivider(colorDrawable);
			// setDividerHeight takes pixels; a ColorDrawable has no height of its own, so without
			// this the divider could be drawn with a height of zero.
			chatListView.setDividerHeight(1);
		}
		// nickNameSize
		if ("text-name-size".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextNameSize(value);
		}
		// nickNameColor
		if ("text-name-color".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextNameColor(value);
		}
		// lastMessageSize
		if ("text-detail-size".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextMessageSize(value);
		}
		// lastMessageColor
		if ("text-detail-color".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextMessageColor(value);
		}
		// TimeSize
		if ("text-time-size".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextTimeSize(value);
		}
		// TimeColor
		if ("text-time-color".equalsIgnoreCase(propname)) {
			recentChatAdapter.setTextTimeColor(value);
		}

		if ("broadcast".equalsIgnoreCase(propname)) {
			// 接收广播刷新最近聊天
			if ("true".equalsIgnoreCase(value)) {
				// The list is refreshed at once, not only when the next broadcast arrives.
				updateChat();
				if (!isReceiverRegist) {
					isReceiverRegist = true;
					// The flag is set before the calls, so another broadcast=true or a later
					// onResume skips this block.
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.Chats"));
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.user"));
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.ChatExtra"));
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.chatgroup"));
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.chatgroup"));
					getContext().registerReceiver(receiver,
							new IntentFilter("com.galnovex.sns.im.provider.Member.INSERT"));
					getContext().registerReceiver(receiver,
							new IntentFilter("com.galnovex.sns.im.provider.Member.DEL"));
					registGlobalBroadcast(receiver);
				}
			} else {
				// Only unregisters when the flag says the receiver is on; a second broadcast=false
				// changes nothing.
				if (isReceiverRegist) {
					isReceiverRegist = false;
					getContext().unregisterReceiver(receiver);
				}
			}
		}
	}

	@Override
	public void setup() {
		mControl.setup();
	}

	@Override
	public void setEvent(String eventName, OnEventListener listener) {
		mControl.setEvent(eventName, listener);
	}

	private class ChatReceiver extends BroadcastReceiver {
		/**
		 * Receives every registered action; member insert and delete broadcasts carry in their
		 * extra the key whose icon cache entry is removed before the list is refreshed.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// 群成员变化时清除群头像缓存
			if (intent.getAction().equals("com.galnovex.sns.im.provider.Member.INSERT")) {
				// Runs before updateChat at the end, so the refresh starts with that cache entry
				// already gone.
				recentChatAdapter
						.removeMucIconCache(intent
								.getStringExtra("com.galnovex.sns.im.provider.Member.INSERT"));
			} else if (intent.getAction().equals("com.galnovex.sns.im.provider.Member.DEL")) {
				recentChatAdapter.removeMucIconCache(intent
						.getStringExtra("com.galnovex.sns.im.provider.Member.DEL"));
			}
			// 执行全局事件
			dealGlobalReceiver(intent);
			// 执行页面自有事件：未读消息数量变化事件
			if (null != activity) {
				// Fires onunreadmessagechange on every broadcast received, not only when the count
				// has changed; the current total is read from the chat manager under
				// newunreadmessagecount.
				UMEventArgs args = new UMEventArgs(activity);
				args.put("newunreadmessagecount", YYIMChatManager.getInstance()
						.getUnreadMsgsCount());
				mControl.onEvent("onunreadmessagechange",
						YYIMRecentchatListView.this, args);
			}
			// Refreshes the list after every broadcast, including ones that only changed the icon
			// cache.
			updateChat();
		}
	}

	/**
	 * 最近聊天列表项点击事件监听器
	 */
	private class RecentchatItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Resolves the clicked row from the adapter by position and then builds the same id
			// and name as the long-click and icon handlers.
			YYRecentChat yyRecentChat = (YYRecentChat) recentChatAdapter
					.getItem(position);
			String chatType = yyRecentChat.getChat_type();
			String targetName = "";
			String chatId;
			
			// A row with direction 1 takes its chat id from getToId; any other direction takes it
			// from getFromId.
			if (1 == yyRecentChat.getDirection()) {
				chatId = yyRecentChat.getToId();
			} else {
				chatId = yyRecentChat.getFromId();
			}
			
			// For groupchat the name comes from the group record; for every other type it comes
			// from the row's user, and either may leave the name empty.
			if (chatType.equals("groupchat")) {
				// 群聊，获取群名称
				YYChatGroup chatGroup = YYIMChatManager.getInstance()
						.getChatGroupById(chatId);
				if (chatGroup != null) {
					targetName = chatGroup.getName();
				}
			} else {
				if (yyRecentChat.getUser() != null) {
					targetName = yyRecentChat.getUser().getName();
				}
			}
			// 没有获取到名称时使用会话id
			if (TextUtils.isEmpty(targetName)) {
				// Example: a group with no record in the chat manager gets a name equal to its
				// chat id.
				targetName = chatId;
			}
			// 扩展消息信息获取
			String extendMessage = "";
			// The extend text is passed only when the content type is 2; for all other types the
			// key is still sent, with an empty string.
			if (yyRecentChat.getChatContent().getType() == 2) {
				extendMessage = yyRecentChat.getChatContent().getExtend();
			}
			
			if (activity != null) {
				// 执行页面自行事件：最近聊天列表项点击事件
				UMEventArgs e = new UMEventArgs(activity);
				e.put("chatid",chatId);
				e.put("chattype",chatType);
				// The key is spelled extendmessgae; scripts that read this event argument must use
				// the same spelling.
				e.put("extendmessgae", extendMessage);
				e.put("name", targetName);
				mControl.onEvent("onrowclick", YYIMRecentchatListView.this, e);
			}

		}
	}

	/**
	 * 最近聊天列表项长按事件监听器
	 */
	private class RecentchatItemLongClickListener implements
			AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			YYRecentChat yyRecentChat = (YYRecentChat) recentChatAdapter
					.getItem(position);
			// systemchat rows consume the long press without firing any event.
			if ("systemchat".equals(yyRecentChat
					.getChat_type())) {
				return true;
			}
			String chatType = yyRecentChat.getChat_type();

			String targetName = "";
			String chatId;
			
			if (1 == yyRecentChat.getDirection()) {
				chatId = yyRecentChat.getToId();
			} else {
				chatId = yyRecentChat.getFromId();
			}
			
			if (chatType.equals("groupchat")) {
				// 群聊，获取群名称
				YYChatGroup chatGroup = YYIMChatManager.getInstance()
						.getChatGroupById(chatId);
				if (chatGroup != null) {
					targetName = chatGroup.getName();
				}
			} else {
				if (yyRecentChat.getUser() != null) {
					targetName = yyRecentChat.getUser().getName();
				}
			}
			// 没有获取到名称时使用会话id
			if (TextUtils.isEmpty(targetName)) {
				targetName = chatId;
			}
			// 扩展消息信息获取
			String extendMessage = "";
			if (yyRecentChat.getChatContent().getType() == 2) {
				extendMessage = yyRecentChat.getChatContent().getExtend();
			}
			
			if (activity != null) {
				// 执行页面自行事件：最近聊天列表项长按事件
				UMEventArgs e = new UMEventArgs(activity);
				e.put("chatid",chatId);
				e.put("chattype",chatType);
				e.put("extendmessgae", extendMessage);
				e.put("name", targetName);
				mControl.onEvent("onrowlongclick", YYIMRecentchatListView.this, e);
			}
			// Returning true consumes the long press, so Android does not also deliver an item
			// click for the same touch.
			return true;
		}
	}

	@Override
	public void onDestroy() {
		// 执行释放
		if (isReceiverRegist) {
			isReceiverRegist = false;
			// Removes the receiver from every filter it was registered with, so the context no
			// longer holds it after the view is destroyed.
			getContext().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
		// 执行初始化,初始化方法不要去多次注册广播
		updateChat();
		// The flag keeps repeated resumes, or an earlier broadcast=true, from registering the same
		// receiver a second time.
		if (!isReceiverRegist) {
			isReceiverRegist = true;
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.Chats"));
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.user"));
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.ChatExtra"));
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.chatgroup"));
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.chatgroup"));
			getContext().registerReceiver(
					receiver,
					new IntentFilter("com.galnovex.sns.im.provider.Member.INSERT"));
			getContext().registerReceiver(receiver,
					new IntentFilter("com.galnovex.sns.im.provider.Member.DEL"));
			registGlobalBroadcast(receiver);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	/**
	 * Called by the adapter when a row's icon is tapped; it resolves the id and name in the same
	 * way as the row handlers.
	 */
	@Override
	public void onIconClick(int position) {
		YYRecentChat yyRecentChat = (YYRecentChat) recentChatAdapter
				.getItem(position);

		String chatType = yyRecentChat.getChat_type();

		String targetName = "";
		String chatId;

		if (yyRecentChat.getDirection() == 1) {
			chatId = yyRecentChat.getToId();
		} else {
			chatId = yyRecentChat.getFromId();
		}

		if (chatType.equals("groupchat")) {
			// 群聊，获取群名称
			YYChatGroup chatGroup = YYIMChatManager.getInstance()
					.getChatGroupById(chatId);
			if (chatGroup != null) {
				targetName = chatGroup.getName();
			}
		} else {
			if (yyRecentChat.getUser() != null) {
				targetName = yyRecentChat.getUser().getName();
			}
		}
		// 没有获取到名称时使用会话id
		if (TextUtils.isEmpty(targetName)) {
			targetName = chatId;
		}

		// Unlike the row events, oniconclick carries no extend message argument.
		if (activity != null) {
			// 执行页面自行事件：最近聊天列表项图标点击事件
			UMEventArgs e = new UMEventArgs(activity);
			e.put("chatid", chatId);
			e.put("chattype", chatType);
			e.put("name", targetName);
			mControl.onEvent("oniconclick", YYIMRecentchatListView.this, e);
		}
	}

	@Override
	public String getAllProperty() {
		// Returns mControl's toString output as the full property description.
		return mControl.toString();
	}

	@Override
	protected void setGlobalEvent(String propname, final String value) {
		// Binds the property value as the action string that ActionProcessor.execView runs
		// whenever this event fires.
		this.setEvent(propname, new OnEventListener() {
			@Override
			public void onEvent(View sender, UMEventArgs e) {
				ActionProcessor.execView(sender, value, e);
			}
		});
	}

	@Override
	protected void executeGlobalAction(String action) {
		// The event arguments are built with the activity field, which can be null when the
		// context is not a UMActivity.
		UMEventArgs e = new UMEventArgs(activity);
		mControl.onEvent(action, this, e);
	}
}
