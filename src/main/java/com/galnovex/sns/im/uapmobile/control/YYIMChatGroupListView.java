/*
 * Lists chat groups through ChatRoomAdapter and reports row clicks, long clicks and icon clicks as
 * UM events carrying groupid, groupname and the fixed chattype "groupchat". The list is reloaded
 * by requery with topGroupId on every onResume and whenever the showdata property is set. Page
 * configuration goes through setProperty, which binds actions or forwards style values to the list
 * and adapter. The global-event receiver from the base class is registered on onResume or
 * broadcast=true and released on onPause or any other broadcast value, with isReceiverRegist
 * guarding both.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.uapmobile.adapter.ChatRoomAdapter;
import com.galnovex.sns.im.uapmobile.adapter.ChatRoomAdapter.ChatRoomAdapterListener;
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

/**
 * 群窗口列表
 * 
 */
public class YYIMChatGroupListView  extends YYIMBaseView  implements UMControl,
IActivityEvents,ChatRoomAdapterListener {
	private LayoutInflater layoutInflater;
	/**聊天窗口列表*/
	private ListView charRoomList;
	/**适配器*/
	private ChatRoomAdapter charRoomAdapter;
	/**
	 * Holds the bound listeners; events raised here reach an action only if one was bound under
	 * that name.
	 */
	protected ThirdControl mControl = new ThirdControl(this);
	private boolean isReceiverRegist;
	/**
	 * One instance, so unregistering removes exactly what was registered.
	 */
	private ChatGroupListReceiver receiver= new ChatGroupListReceiver();
	/**
	 * Null unless the context is a UMActivity; then the click handlers raise nothing.
	 */
	private UMActivity activity;
	/**
	 * Set only by the top_groupid property and passed unchanged to every requery; null until set.
	 */
	private String topGroupId;
	
	
	public YYIMChatGroupListView(Context context){
		super(context);
		if( getContext() instanceof UMActivity ) {
			activity = (UMActivity)getContext();
		}
		initView();
	}

	private void initView(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chatroom"), this);
		charRoomList = (ListView)findViewById(ResourceUtil.getId(getContext(), "yyim_chatroom_list"));
		charRoomAdapter = new ChatRoomAdapter(getContext());
		charRoomAdapter.setChatRoomAdapterListener(this);
		charRoomList.setAdapter(charRoomAdapter);
		charRoomList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No header views are added, so the list position indexes the adapter directly.
				YYChatGroup chatGroup = charRoomAdapter.getItem(position);
				if(activity!=null){
					UMEventArgs args = new UMEventArgs(activity);
					args.put("groupid", chatGroup.getChatGroupId());
					// Every event from this list reports chattype as groupchat.
					args.put("chattype", "groupchat");
					args.put("groupname", chatGroup.getChatGroupName());
					mControl.onEvent("onrowclick", YYIMChatGroupListView.this, args);
				}
			}
		});
		charRoomList.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				YYChatGroup chatGroup = charRoomAdapter.getItem(position);
				if(activity!=null){
					UMEventArgs args = new UMEventArgs(activity);
					args.put("groupid", chatGroup.getChatGroupId());
					args.put("chattype", "groupchat");
					args.put("groupname", chatGroup.getChatGroupName());
					mControl.onEvent("onrowlongclick", YYIMChatGroupListView.this, args);
				}
				// Consuming the long press keeps the normal item click from also firing.
				return true;
			}
		});
		
	}
	
	
	@Override
	public String getProperty(String name) {
		// Always null; getAllProperty is the only reader of the control's state.
		return null;
	}

	@Override
	public void init() {
		 mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attributes) {
		 mControl.setProperty(attributes);
	}

	@Override
	public void setProperty(String name, final String value) {
		// Reserved global event names are bound first; each check below is an independent if.
		initGlobalEvent(name, value);
		
		//列表项点击事件
		if ("onrowclick".equalsIgnoreCase(name)) {
			setEvent(name, new OnEventListener() {
				public void onEvent(View view, UMEventArgs args) {
					ActionProcessor.execView(view, value, args);
				}
			});
		}
		if("top_groupid".equalsIgnoreCase(name)){
			// Read at the moment showdata arrives, so top_groupid must be set before showdata to
			// take effect then; otherwise it applies from the next onResume.
			topGroupId =value;
		}
		//列表背景
		if("list-background".equalsIgnoreCase(name)){
			charRoomList.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		//行背景
		if("row-background".equalsIgnoreCase(name)){
			charRoomAdapter.setRowBackground(value);
		}
		//分隔线颜色
		if("divider-color".equalsIgnoreCase(name)){
			charRoomList.setDivider(new ColorDrawable(ControlStyleUtils
					.genColorFromUapValue(value)));
			// setDivider resets the height from the drawable, which a ColorDrawable does not
			// provide, so the height is set afterward.
			charRoomList.setDividerHeight(1);
		}
		//名字字号
		if ("text-name-size".equalsIgnoreCase(name)) {
			charRoomAdapter.setTextNameSize(value);
		}
		//名字颜色
		if ("text-name-color".equalsIgnoreCase(name)) {
			charRoomAdapter.setTextNameColor(value);
		}
		if ("showdata".equalsIgnoreCase(name)) {
			// The value is ignored: any showdata setting triggers a reload.
			charRoomAdapter.requery(topGroupId);
		}
		
		// Only "true" registers; any other value unregisters, and the flag keeps both operations
		// from repeating.
		if (name.equalsIgnoreCase("broadcast")) {
			if ("true".equalsIgnoreCase(value)) {
				if(!isReceiverRegist){
					isReceiverRegist = true;
					registGlobalBroadcast(receiver);
				}
			} else {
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
	public void setEvent(String eventName, OnEventListener l) {
		 mControl.setEvent(eventName, l);
	}

	@Override
	public void onDestroy() {
	
	}

	@Override
	public void onPause() {
		// Pairs with onResume so the receiver is released while the page is not in the foreground.
		if(isReceiverRegist){
			isReceiverRegist = false;
		    getContext().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onRestart() {}

	@Override
	public void onResume() {
		// Skips registration if the broadcast property already registered it.
		if(!isReceiverRegist){
			isReceiverRegist = true;
			registGlobalBroadcast(receiver);
		}
		// Reloads on every resume, so the list reflects groups changed while the page was away.
		charRoomAdapter.requery(topGroupId);
	}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void onIconClick(int position) {
		// Callback from the adapter with the row position; sends the same values as a row click,
		// under oniconclick.
		YYChatGroup chatGroup = charRoomAdapter.getItem(position);
		if(activity!=null){
			UMEventArgs args = new UMEventArgs(activity);
			args.put("groupid", chatGroup.getChatGroupId());
			args.put("chattype", "groupchat");
			args.put("groupname", chatGroup.getChatGroupName());
			mControl.onEvent("oniconclick", YYIMChatGroupListView.this, args);
		}
	}

	@Override
	public String getAllProperty() {
		return mControl.toString();
	}
	
	/*************内置广播接收器****************/
	private class ChatGroupListReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {		
			// Delegates to the base class, which maps the action to onimauthed, onimdisconnect or
			// onimconflict.
			dealGlobalReceiver(intent);
		}
		
	}
	/**
	 * 内置事件
	 */
	@Override
	protected void setGlobalEvent(String name, final String value) {
		// Binds value as the action run when that global event is dispatched.
		setEvent(name, new OnEventListener() {
			public void onEvent(View view, UMEventArgs args) {
				ActionProcessor.execView(view, value, args);
			}
		});
	}
	@Override
	protected void executeGlobalAction(String actionName) {
		// Global events carry no group data, only the activity.
		UMEventArgs args = new UMEventArgs(
				activity);
		mControl.onEvent(actionName,
				YYIMChatGroupListView.this,
				args);
	}

}
