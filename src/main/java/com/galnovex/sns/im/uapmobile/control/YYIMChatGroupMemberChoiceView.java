/*
 * A UAP control that lets the user pick roster contacts, then either invites them into an existing
 * chat group or creates a new group with them. Taps in the search-filtered roster list toggle
 * entries in selectedUsers. The horizontal avatar strip mirrors that list, and tapping an avatar
 * drops the user; each such change raises "ondatachange" with the new count. The host drives the
 * control through setProperty: "groupid" and "userid" must both arrive before existing members are
 * loaded, and "finish" starts CreateRoomTask, whose success reaches CreateRoomHandler on the
 * handler's thread and fires "onsuccess" with the group id. Roster broadcasts, registered in
 * onResume or through "broadcast", requery the list.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.IUser;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.uapmobile.adapter.RosterAdapter;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.control.dialog.DialogUtil;
import com.galnovex.sns.im.uapmobile.entity.IUserSelectListener;
import com.galnovex.sns.im.uapmobile.ui.widget.HorizontalListView;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.base.OnEventListener;
import com.galnovex.uap.um.base.UMAttributeSet;
import com.galnovex.uap.um.base.UMControl;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.IActivityEvents;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.util.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建聊天室选择好友界面控件
 */
public class YYIMChatGroupMemberChoiceView extends YYIMBaseView implements UMControl, IActivityEvents, TextWatcher,RosterAdapter.RosterAdapterListener,IUserSelectListener {
	public static final String EXTRA_TOKEN_CREATE_CHAT_GROUP = "EXTRA_TOKEN_CREATE_CHAT_GROUP";
	public static final String EXTRA_TOKEN_INVITE = "EXTRA_TOKEN_INVITE";
	public static final String EXTRA_CHAT_GROUP_ID = "EXTRA_CHAT_GROUP_ID";
	public static final String EXTRA_CHAT_ID = "EXTRA_CHAT_ID";
	
	/**
	 * Message codes for CreateRoomHandler; only the success code is ever sent, while failures go
	 * through dismisDialog instead.
	 */
	public static final int CONFIRM_CREATE_CHAT_GROUP_SUCCESS =0;
	public static final int CONFIRM_CREATE_CHAT_GROUP_FAILED =1;
	/**
	 * Holds the registered event listeners and attributes; setEvent, init, setup and
	 * setProperty(attrSet) forward to it, and onEvent dispatches a named event to its listener.
	 */
	protected ThirdControl mControl = new ThirdControl(this);
	/**
	 * Set only when the context is a UMActivity; while it is null, every guarded event firing is
	 * skipped.
	 */
	private UMActivity activity;
	private EditText searchEdit;
	private View searchHint;
	private View searchDel;
	private ListView rosterListView;
	private RosterAdapter rosterAdapter;
	private LayoutInflater layoutInflater;
	private boolean isReceiverRegist;
	private RosterReceiver receiver; 
	/**
	 * Users in the order they were picked; both adapters, produceRoomName and CreateRoomTask read
	 * this same list.
	 */
	private List<IUser> selectedUsers = new ArrayList<IUser>();
	/**
	 * Members who cannot be toggled in the roster list; initAlreadyExistsMembers replaces the
	 * whole list on the UI thread.
	 */
	private List<YYChatGroupMember> alreadyExistsMembers = new ArrayList<YYChatGroupMember>();
	/**
	 * 聊天室界面的选择框
	 */
	private HorizontalListView listSelected;
	private Dialog dialog;
	
	/**
	 * Handler bound to the looper of the thread that built the view; the weak reference keeps
	 * queued messages from holding the view alive.
	 */
	private static class CreateRoomHandler extends Handler{

		private WeakReference<YYIMChatGroupMemberChoiceView> refActivity;
		
		CreateRoomHandler(YYIMChatGroupMemberChoiceView activity){
			refActivity = new WeakReference<>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			YYIMChatGroupMemberChoiceView activity = refActivity.get();
			switch (msg.what) {
			case CONFIRM_CREATE_CHAT_GROUP_SUCCESS:
				// The payload is the group id; a non-String payload falls through without
				// dismissing the dialog or firing an event.
				if(msg.obj instanceof String){
					if(activity.dialog.isShowing()){
						activity.dialog.dismiss();
					}
					// "onsuccess" carries the group id under "groupid" and is fired only when the
					// view has a UMActivity.
					if(refActivity.get().getActivity()!=null){
						UMEventArgs ev = new UMEventArgs(refActivity.get().getActivity());
						ev.put("groupid", msg.obj.toString());
						refActivity.get().mControl.onEvent("onsuccess",refActivity.get(), ev);
					}
				}
				break;

			default:
				break;
			}
		}
		
	}
	
	
	private CreateRoomHandler handler;
	/**
	 * The activity is resolved before initView because the progress dialog is built from it there.
	 */
	public YYIMChatGroupMemberChoiceView(Context context){
		super(context);
		handler = new CreateRoomHandler(this);
		receiver = new RosterReceiver();
		if(getContext() instanceof UMActivity){
			activity = (UMActivity)getContext();
		}
		initView();
	}
	
	private void initView(){
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));      
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.LEFT);
		
		layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_chatgroupmember_choice"), this);
		
		searchEdit = (EditText) findViewById(ResourceUtil.getId(getContext(),
				"yyim_friend_search_edit"));
		searchHint = findViewById(ResourceUtil.getId(getContext(),
				"yyim_friend_search_hint"));
		searchDel = findViewById(ResourceUtil.getId(getContext(),
				"yyim_friend_search_delete"));
		rosterListView = (ListView) findViewById(ResourceUtil.getId(getContext(),
				"yyim_friend_list"));
		listSelected = (HorizontalListView) findViewById(ResourceUtil.getId(getContext(),
				"yyim_crate_chatroom_list"));
		rosterAdapter = new RosterAdapter(getContext(),true);
		rosterListView.setAdapter(rosterAdapter);
		rosterAdapter.setUserSelectListener(this);
		searchEdit.addTextChangedListener(this);
		searchDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEdit.setText("");
			}
		});
		// A row tap flips that contact's selection, but contacts already in the group stay locked
		// in their current state.
		rosterListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						YYRoster roster = rosterAdapter.getItem(position).getRoster();
						if(!isAlreadyExistsMembers(roster.getId())){
							selectChange(roster, !isUserSelected(roster.getId()));
						}
					}
				});
		// A long press fires "onrowlongclick" with the contact's chatid and name; returning true
		// consumes it, so no click follows.
		rosterListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				YYRoster r = rosterAdapter.getItem(position).getRoster();
				if(activity!=null){
					UMEventArgs ev = new UMEventArgs(activity);
					ev.put("chatid", r.getId());
					ev.put("name", r.getName());
					mControl.onEvent("onrowlongclick",YYIMChatGroupMemberChoiceView.this, ev);
				}
				return true;
			}
			
		});
		
		// The dialog is created once; "finish" shows it, and either the handler or dismisDialog
		// hides it.
		dialog = DialogUtil.getProgressDialog(activity, ResourceUtil.getStringId(getContext(), "yyim_create_chat_room_progress_bar"));
		// Starting from an empty selection, refreshSelectedList hides the avatar strip.
		selectedUsers.clear();
		selectedListAdapter = new SelectedListAdapter();
		listSelected.setAdapter(selectedListAdapter);
		listSelected.setOnItemClickListener(new SelectedListClickListener());
		refreshSelectedList();
	}
	/**
	 * Set by the "userid" and "groupid" properties; loading the existing members waits until both
	 * have been set.
	 */
	private boolean chatIdInited;
	private boolean groupIdInited;
	
	/**
	 * Runs once both flags are set, and again on every later set of either one. A worker thread
	 * builds the member list. A non-empty groupId wins and the group's members are fetched.
	 * Otherwise a non-empty chatId is appended as a member to a copy of the current list, which
	 * locks that user. Otherwise the list is kept as is. The assignment and the refreshes run on
	 * the UI thread.
	 */
	private void initAlreadyExistsMembers(){
		if(chatIdInited&&groupIdInited){
			new Thread(){
				@Override
				public void run() {
					final List<YYChatGroupMember> members;
					if(!TextUtils.isEmpty(groupId)){
						members =  YYIMChatManager.getInstance().getChatGroupMemberByid(groupId);
					}else if (!TextUtils.isEmpty(chatId)){
						members = new ArrayList<YYChatGroupMember>(alreadyExistsMembers);
						YYChatGroupMember m = new YYChatGroupMember();
						m.setMemberId(chatId);
						members.add(m);
					}else{
						members = alreadyExistsMembers;
					}
					// This "ondatachange" is fired from the worker thread, not the UI thread.
					if(activity!=null){
						UMEventArgs ev = new UMEventArgs(activity);
						ev.put("count", String.valueOf(selectedUsers.size()));
						mControl.onEvent("ondatachange",YYIMChatGroupMemberChoiceView.this, ev);
					}
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							alreadyExistsMembers = members;
							rosterAdapter.notifyDataSetChanged();
							refreshSelectedList();
						}
					});
				}
			}.start();
		}
	}

	/**
	 * 全部刷新
	 */
	private void Refresh(){
		// Reapplies the current search key, lower-cased in the same way as onTextChanged, so a
		// broadcast refresh keeps the filter.
		if (searchEdit.getText() != null && searchEdit.getText().length() > 0) {
			String key = searchEdit.getText().toString();
			key = XMPPHelper.toLowerCaseNotChinese(key);
			rosterAdapter.requery(key);
		} else {
			rosterAdapter.requery();
		}
	}
	
	private void updateRoster(String key) {
		rosterAdapter.requery(key);
	}
	
	@Override
	public String getProperty(String propertyName) {
		// "selectedsize" is the only readable property; every other name yields null.
		if("selectedsize".equalsIgnoreCase(propertyName)){
			return String.valueOf(selectedUsers.size());
		}
		return null;
	}

	@Override
	public void init() {
		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attrSet) {
		mControl.setProperty(attrSet);
	}

	/**
	 * <pre>
	 * 内部属性名 
	 * groupid:群组ID，有groupid表示是邀请别人进入群组
	 * userid:用户ID，有userid表示是创建群组
	 * </pre>
	 */
	private String groupId;
	private String chatId;
	
	/**
	 * The host passes each attribute through here. The three event names bind a listener that runs
	 * the given action string through ActionProcessor. Other names set state or style. For
	 * example, "finish" with three users selected shows the dialog and starts CreateRoomTask; with
	 * none it only shows a toast.
	 */
	@Override
	public void setProperty(final String propertyName, final String value) {
		initGlobalEvent(propertyName, value);
		if("onsuccess".equalsIgnoreCase(propertyName)){
			setEvent(propertyName,new OnEventListener(){

				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
				
			});
		}
		if("onerror".equalsIgnoreCase(propertyName)){
			setEvent(propertyName,new OnEventListener(){

				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
				
			});
		}
		if("ondatachange".equalsIgnoreCase(propertyName)){
			setEvent(propertyName,new OnEventListener(){

				@Override
				public void onEvent(View sender, UMEventArgs e) {
					ActionProcessor.execView(sender, value, e);
				}
				
			});
		}
		if("groupid".equalsIgnoreCase(propertyName)){
			groupId = value;
			groupIdInited = true;
			initAlreadyExistsMembers();
			
		}else if("userid".equalsIgnoreCase(propertyName)){
			chatId = value;
			chatIdInited=true;
			initAlreadyExistsMembers();
		}else if("finish".equalsIgnoreCase(propertyName)){
			if(selectedUsers.size()>0){
				if(!dialog.isShowing()){
					dialog.show();
				}
				// THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind
				// other AsyncTasks on the default serial executor.
				new CreateRoomTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else{
				ToastUtil.showShort(getContext(), "没有选择成员.");
			}
		}
		if("list-background".equalsIgnoreCase(propertyName)){
			rosterListView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		if("row-background".equalsIgnoreCase(propertyName)) {
			rosterAdapter.setRowBackground(value);
		}
		if("divider-color".equalsIgnoreCase(propertyName)) {
			rosterListView.setDivider(new ColorDrawable(ControlStyleUtils.genColorFromUapValue(value)));	
			// setDivider resets the height to the drawable's intrinsic height, which a
			// ColorDrawable does not have, so a one-pixel height is set afterwards.
			rosterListView.setDividerHeight(1);
		}
		if("text-name-size".equalsIgnoreCase(propertyName)) {
			rosterAdapter.setTextNameSize(value);
		}
		if("text-name-color".equalsIgnoreCase(propertyName)) {
			rosterAdapter.setTextNameColor(value);
		}
		if("text-group-size".equalsIgnoreCase(propertyName)) {
			rosterAdapter.setTextGroupSize(value);
		}
		if("text-group-color".equalsIgnoreCase(propertyName)) {
			rosterAdapter.setTextGroupColor(value);
		}
		if("choice-view-background".equalsIgnoreCase(propertyName)){
			listSelected.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// "true" registers the receiver at most once, guarded by the flag, and refreshes on every
		// call; any other value unregisters it.
		if("broadcast".equalsIgnoreCase(propertyName)){
			if ("true".equalsIgnoreCase(value)) {
				if (!isReceiverRegist) {
					isReceiverRegist = true;
					// The same receiver is registered under two filters; a single
					// unregisterReceiver call removes both registrations.
					getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Roster"));
					getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
					registGlobalBroadcast(receiver);
				}
				Refresh();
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
	public void setEvent(String eventName, OnEventListener listener) {
		mControl.setEvent(eventName, listener);
	}

	/**
	 * Drops the broadcast registration so the receiver does not outlive the screen.
	 */
	@Override
	public void onDestroy() {
		if (isReceiverRegist) {
			isReceiverRegist = false;
			getContext().unregisterReceiver(receiver);
		}

	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onRestart() {
		
	}

	/**
	 * Re-registers when needed and refreshes, so roster changes made while paused show up.
	 */
	@Override
	public void onResume() {
		if (!isReceiverRegist) {
			isReceiverRegist = true;
			getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Roster"));
			getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
			registGlobalBroadcast(receiver);
		}
		Refresh();
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		
	}

	private class RosterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every roster or user broadcast requeries the list; the base class then gets a chance
			// to handle global broadcasts.
			Refresh();
			//自行处理全局的广播
			dealGlobalReceiver(intent);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-empty text filters the list by the lower-cased key and swaps the hint for the delete
		// button; empty text requeries with "" and swaps them back.
		if (s.length() > 0) {
			String key = searchEdit.getText().toString();
			key = XMPPHelper.toLowerCaseNotChinese(key);
			updateRoster(key);
			searchHint.setVisibility(View.GONE);
			searchDel.setVisibility(View.VISIBLE);
		} else {
			updateRoster("");
			searchHint.setVisibility(View.VISIBLE);
			searchDel.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	/**
	 * Fires "oniconclick" with the tapped contact's chatid and name.
	 */
	@Override
	public void onIconClick(int position) {
		YYRoster r = rosterAdapter.getItem(position).getRoster();
		if(activity!=null){
			UMEventArgs ev = new UMEventArgs(activity);
			ev.put("chatid", r.getId());
			ev.put("name", r.getName());
			mControl.onEvent("oniconclick",this, ev);
		}
	}

	/**
	 * Called from CreateRoomTask's background thread or from the create callback, so the toast and
	 * dismiss are posted to the UI thread.
	 */
	private void dismisDialog(final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showShort(activity, msg);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 生成要创建的群组名称<br>
	 * 登录用户名后按选中顺序接上成员名，以、分隔，<br>
	 * 超过50个字符时截断.
	 * */
	private String produceRoomName() {
		// Worked example: owner "A" with users "BB" and "CC" selected in that order gives
		// "A、BB、CC". Once the name passes 50 characters, it is cut to 50 and no more names are
		// appended.
		String roomName=null;
		YYUser yoyouUser = YYIMChatManager.getInstance().queryUser(YYIMSessionManager.getInstance().getUserId());
		if(yoyouUser!=null){
			roomName = yoyouUser.getName();
		}
		// Falls back to the login account when the user record is missing or has an empty name.
		if(TextUtils.isEmpty(roomName)){
			roomName = YYIMSessionManager.getInstance().getAccount();
		}
		for (int i = 0; i < selectedUsers.size(); i++) {
			roomName = roomName+"、"+selectedUsers.get(i).getName();
			if (roomName.length() > 50) {
				roomName = roomName.substring(0, 50);
				break;
			}
		}
		return roomName;
	}
	
	@Override
	public void onUserclick(IUser user) {
		
	}
	
	/**
	 * Collects the selected ids and then takes one of two paths. With no chatId and a groupId
	 * present, it invites the users into that group. Otherwise it creates a new named group with
	 * them. Success always goes through the handler, and failure always goes through dismisDialog.
	 */
	private class CreateRoomTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			List<String> users = new ArrayList<String>();
			for (IUser user : selectedUsers) {
				users.add(user.getId());
			}
			if(TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(groupId)){
				String chatgroupId = groupId;
				if(!TextUtils.isEmpty(chatgroupId)){
					// invitationUser answers synchronously, so on success the known group id is
					// posted straight to the handler.
					if(YYIMChatManager.getInstance().invitationUser(chatgroupId,users,"")){
						handler.obtainMessage(CONFIRM_CREATE_CHAT_GROUP_SUCCESS,chatgroupId).sendToTarget();
					}else{
						dismisDialog("邀请失败");
					}
					
				}else{
					dismisDialog("未知房间");
				}
			}else{
				String name = produceRoomName();
				// Creation reports back through the callback; the object from onSuccess becomes
				// the handler payload, and onError shows the server's message.
				YYIMChatManager.getInstance().createChatGroupAndInvite(name, users, new YYIMCallBack() {
					@Override
					public void onSuccess(Object object) {
						handler.obtainMessage(CONFIRM_CREATE_CHAT_GROUP_SUCCESS,object).sendToTarget();
					}
						
					@Override
					public void onProgress(int progress, String status) {
					}
					
					@Override
					public void onError(int errno, String errmsg) {
						dismisDialog(errmsg);
					}
				});
			}
			return null;
		}
		
	}
	
	/**
	 * 选择好友列表项的选中状态改变时调用.
	 * @param user
	 * @param isSelected
	 */
	@Override
	public void selectChange(IUser user, boolean isSelected) {
		// Adding is guarded by isUserSelected, so repeated selection events never put the same id
		// in the list twice.
		if (isSelected) {
			if (!isUserSelected(user.getId())) {
				selectedUsers.add(user);
			}
		} else {
			removeUser(user.getId());
		}
		rosterAdapter.notifyDataSetChanged();//告诉列表项的勾选状态改变了
		refreshSelectedList();//刷新聊天室头像列表
		
		if(activity !=null){
			UMEventArgs ev = new UMEventArgs(activity);
			ev.put("count", String.valueOf(selectedUsers.size()));
			mControl.onEvent("ondatachange",this, ev);
		}
	}
	
	/**
	 * 根据ID判断用户是否已被选择
	 * 
	 * @param id
	 * @return
	 */
	public boolean isUserSelected(String id) {
		// A null or empty id is never reported as selected.
		if (!TextUtils.isEmpty(id)) {
			for (IUser user : selectedUsers) {
				if (id.equals(user.getId())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Matches on member.getId(); userId must be non-null, because equals is called on it.
	 */
	public boolean isAlreadyExistsMembers(String userId){
		for (YYChatGroupMember member : alreadyExistsMembers) {
			if(userId.equals(member.getId())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 根据ID移除选中用户
	 * 
	 * @param id
	 */
	private void removeUser(String id) {
		// Removes only the first user with that id; selectChange keeps ids unique, so that is the
		// only one.
		IUser sUser = null;
		if (!TextUtils.isEmpty(id)) {
			for (IUser user : selectedUsers) {
				if (id.equals(user.getId())) {
					sUser = user;
					break;
				}
			}
			selectedUsers.remove(sUser);
		}
	}
	
	
	/**
	 * 聊天室界面上的横向超出滚动的列表
	 */
	private SelectedListAdapter selectedListAdapter;
	
	/**
	 * 刷新聊天室头像列表
	 */
	public void refreshSelectedList() {
		// The adapter reads selectedUsers directly, so this must follow every change to it; the
		// strip is hidden while the list is empty.
		selectedListAdapter.notifyDataSetChanged();
		if (selectedUsers.size() > 0) {
			listSelected.setVisibility(View.VISIBLE);
		} else {
			listSelected.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 横向超出滚动的的列表，在聊天室界面创建时动态添加列表项方法提供
	 */
	private class SelectedListAdapter extends BaseAdapter {
		
		private BitmapCacheManager bitmapCacheManager;
		
		public SelectedListAdapter(){
			bitmapCacheManager = new BitmapCacheManager(YYIMChatGroupMemberChoiceView.this.getContext(), true,1,40);
			bitmapCacheManager.generateBitmapCacheWork();
		}
		
		public int getCount() {
			return selectedUsers.size();
		}

		public Object getItem(int position) {
			return selectedUsers.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A new ImageView is built in code, with its size taken from a dimen resource looked
			// up by name; otherwise the recycled view is reused.
			if (convertView == null) {
				//创建横向滚动的图片的Item样式（由于Item样式使用代码生成所以将大小配置放在dimens中）
				int widthDpi = YYIMChatGroupMemberChoiceView.this.getContext().getResources().getIdentifier
						("yyim_create_chatroom_selected_icon_size", "dimen",
								YYIMChatGroupMemberChoiceView.this.getContext().getPackageName());
				int widthPx = (int) YYIMChatGroupMemberChoiceView.this.getResources().getDimension(widthDpi);
				
				imageView = new ImageView(YYIMChatGroupMemberChoiceView.this.getContext());
				imageView.setLayoutParams(new AbsListView.LayoutParams(widthPx,widthPx));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				imageView = (ImageView) convertView;
			}
			// The icon is loaded every time, so a recycled view does not keep an earlier user's
			// avatar.
			bitmapCacheManager.loadFormCache(JUMPHelper.getFullFilePath(selectedUsers.get(position).getIcon()), imageView);
			
			return imageView;
		}
	}
	
	/**
	 * 聊天室界面，点击横向列表图片触发的事件
	 */
	private class SelectedListClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedUsers.remove(position);//移除选中项
			refreshSelectedList();//刷新选中列表
			rosterAdapter.notifyDataSetChanged();//同步移除好友列表中的选中状态
			if(activity!=null){
				UMEventArgs ev = new UMEventArgs(activity);
				ev.put("count", String.valueOf(selectedUsers.size()));
				mControl.onEvent("ondatachange",YYIMChatGroupMemberChoiceView.this, ev);
			}
		}
	}

	@Override
	public String getAllProperty() {
		// Reports the properties as the delegate's string form.
		return mControl.toString();
	}
	public UMActivity getActivity() {
		return activity;
	}

	/**
	 * Binds a global event name to its action string, in the same way as the event properties in
	 * setProperty.
	 */
	@Override
	protected void setGlobalEvent(String propertyName,final String value) {
		setEvent(propertyName,new OnEventListener(){

			@Override
			public void onEvent(View sender, UMEventArgs e) {
				ActionProcessor.execView(sender, value, e);
			}
			
		});
	}
	
	@Override
	protected void executeGlobalAction(String value){
		// Fires the named event with arguments that carry only the activity.
		UMEventArgs ev = new UMEventArgs(activity);
		mControl.onEvent(value,this, ev);
	}


}
