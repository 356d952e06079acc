/*
 * Lists public accounts in a ListView, turns row clicks, long clicks and icon taps into framework
 * events, and reloads the list whenever a matching broadcast arrives. setProperty binds the
 * "onrowclick" action, styles the list and adapter, and with "broadcast" switches the receiver on
 * or off. The lifecycle callbacks do the same switching: the receiver is unregistered on pause and
 * registered again on resume, followed by a reload. A single isReceiverRegist flag keeps
 * registering and unregistering in step across both paths. Each reload queries the accounts on a
 * worker thread and hands them to the adapter on the UI thread.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.uapmobile.adapter.PubAccountAdapter;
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
 * 公众号列表
 * 
 */
public class YYIMPubAccountListView extends YYIMBaseView  implements
		UMControl, IActivityEvents, PubAccountAdapter.PubAccountAdapterListener {

	// Adapter
	private PubAccountAdapter pubAccountSAdapter;
	// listview
	private ListView pubAccountListView;
	private LayoutInflater layoutInflater;

	// 当前Activity
	private UMActivity activity;

	// 事件传播Control
	protected ThirdControl mControl = new ThirdControl(this);
	// 注册标志
	private boolean isReceiverRegist;
	// 注册广播
	private PubAccountReceiver receiver = new PubAccountReceiver();

	/**
	 * The activity is kept only when the context is a UMActivity; the row and icon handlers skip
	 * their events while it is null.
	 */
	public YYIMPubAccountListView(Context context) {
		super(context);
		if (getContext() instanceof UMActivity) {
			this.activity = (UMActivity) getContext();
		}
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(),"yyim_chatroom"), this);

		// The layout and list id are shared names that this control looks up at runtime.
		pubAccountListView = (ListView) findViewById(ResourceUtil.getId(getContext(), "yyim_chatroom_list"));

		pubAccountSAdapter = new PubAccountAdapter(getContext());
		pubAccountSAdapter.setPubAccountAdapterListener(this);
		pubAccountListView.setAdapter(pubAccountSAdapter);
		
		// Row click, long click and icon tap all send the same three values: account id, name and
		// followed state.
		pubAccountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YYPubAccount item = pubAccountSAdapter.getItem(position);
				if (activity != null) {
					UMEventArgs e = new UMEventArgs(activity);
					e.put("accountid", item.getAccountId());
					e.put("accountname", item.getName());
					e.put("isfollowed", item.isFollowed());
					mControl.onEvent("onrowclick",
							YYIMPubAccountListView.this, e);
				}
			}
		});
		pubAccountListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				YYPubAccount item = pubAccountSAdapter.getItem(position);
				if (activity != null) {
					UMEventArgs e = new UMEventArgs(activity);
					e.put("accountid", item.getAccountId());
					e.put("accountname", item.getName());
					e.put("isfollowed", item.isFollowed());
					mControl.onEvent("onrowlongclick",
							YYIMPubAccountListView.this, e);
				}
				// Returning true consumes the long press, so the plain row click is not delivered
				// for that same press.
				return true;
			}
		});
	}


	/**
	 * Called back by the adapter, which was given this view as its listener in initView.
	 */
	@Override
	public void onIconClick(YYPubAccount item) {
		if (activity != null) {
			UMEventArgs e = new UMEventArgs(activity);
			e.put("accountid", item.getAccountId());
			e.put("accountname", item.getName());
			e.put("isfollowed", item.isFollowed());
			mControl.onEvent("oniconclick", YYIMPubAccountListView.this, e);
		}
	}

	
	/**
	 * The query runs off the UI thread; the adapter is only changed inside runOnUiThread, because
	 * list adapters must be updated on the UI thread.
	 */
	private void updateList(){
		new Thread(){
    		public void run(){
    			final List<YYPubAccount> pubAccounts = YYIMChatManager.getInstance().queryPubAccounts();
    			activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pubAccountSAdapter.setPubAccountList(pubAccounts);
						pubAccountSAdapter.notifyDataSetChanged();
					}
				});
    		}
    	}.start();
	}

	@Override
	public String getProperty(String name) {
		return null;
	}

	@Override
	public void init() {
		mControl.init();
	}

	@Override
	public void setProperty(UMAttributeSet attrs) {
		mControl.setProperty(attrs);
	}

	@Override
	public void setProperty(String name, final String value) {
		// The base class gets every attribute first; the checks below are independent ifs, so one
		// name can match more than one.
		this.initGlobalEvent(name, value);
		// Only "onrowclick" is bound to an action here; the other events rely on bindings made
		// elsewhere.
		if ("onrowclick".equalsIgnoreCase(name)) {
			this.setEvent(name, new OnEventListener() {

				@Override
				public void onEvent(View sender, UMEventArgs e) {

					ActionProcessor.execView(sender, value, e);
				}
			});
		}

		if ("list-background".equalsIgnoreCase(name)) {
			pubAccountListView.setBackgroundColor(ControlStyleUtils
					.genColorFromUapValue(value));
		}

		if ("row-background".equalsIgnoreCase(name)) {
			pubAccountSAdapter.setRowBackground(value);
		}
		if ("divider-color".equalsIgnoreCase(name)) {
			// setDivider takes its height from the drawable, and a ColorDrawable has no intrinsic
			// height, so the height is set to 1 pixel after it.
			pubAccountListView.setDivider(new ColorDrawable(ControlStyleUtils.genColorFromUapValue(value)));
			pubAccountListView.setDividerHeight(1);
		}
		if ("text-name-size".equalsIgnoreCase(name)) {
			pubAccountSAdapter.setTextNameSize(value);
		}
		if ("text-name-color".equalsIgnoreCase(name)) {
			pubAccountSAdapter.setTextNameColor(value);
		}
		if("broadcast".equalsIgnoreCase(name)){
			if("true".equalsIgnoreCase(value)){
				// The flag stops a second registration when the attribute is set again or after
				// onResume has already registered.
				if(!isReceiverRegist){
					isReceiverRegist=true;
					getContext().registerReceiver(receiver,
							new IntentFilter("com.galnovex.sns.im.provider.PubAccount"));
					this.registGlobalBroadcast(receiver);
					updateList();
				}
			}else {
				// Unregistering is done only when the flag shows the receiver is registered, since
				// Android throws for a receiver that is not registered.
				if(isReceiverRegist){
					isReceiverRegist=false;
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
	public void setEvent(String name, OnEventListener listener) {
		mControl.setEvent(name, listener);
	}

	@Override
	/**
	 * 获取所有属性
	 */
	public String getAllProperty() {
		return mControl.toString();
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * Pausing stops updates; onResume registers the receiver again.
	 */
	@Override
	public void onPause() {
		if(isReceiverRegist){
			isReceiverRegist=false;
			getContext().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
		if(!isReceiverRegist){
			isReceiverRegist=true;
			getContext().registerReceiver(receiver,
					new IntentFilter("com.galnovex.sns.im.provider.PubAccount"));
			this.registGlobalBroadcast(receiver);
		}
		// Reloads on every resume, even when the receiver was already registered, so the list
		// shows changes made while paused.
		updateList();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {		
	}

	/**
	 * 自定义广播
	 * 
	 */
	private class PubAccountReceiver extends BroadcastReceiver {
		/**
		 * Any intent delivered here, whether from this filter or from the base class's global
		 * registration, is first passed to the base class and then triggers a full reload.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			dealGlobalReceiver(intent);
			updateList();
		}
	}

	/**
	 * Binds a component id as the event name to an action, so executeGlobalAction can later fire
	 * it through mControl.
	 */
	@Override
	protected void setGlobalEvent(String componentId, final String eventName) {
		this.setEvent(componentId, new OnEventListener(){

			@Override
			public void onEvent(View sender, UMEventArgs e) {
				ActionProcessor.execView(sender, eventName, e);
			}
			
		});		
	}

	/**
	 * Fires the named action with empty arguments; unlike the row handlers, it builds the args
	 * without checking the activity for null.
	 */
	@Override
	protected void executeGlobalAction(String action) {
		UMEventArgs e = new UMEventArgs(activity);
		mControl.onEvent(action,YYIMPubAccountListView.this, e); 
	}
}
