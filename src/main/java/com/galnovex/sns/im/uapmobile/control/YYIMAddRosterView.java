/*
 * Builds a searchable roster panel: the typed keyword is normalized by
 * XMPPHelper.toLowerCaseNotChinese and handed to RosterSearchAdapter.requery, which fills the
 * result list. Row clicks, long clicks and the adapter's icon callback become UM events carrying
 * userid, username and isfriend, dispatched through the shared ThirdControl. The host page
 * configures the view by property name in setProperty, which either binds an action to an event or
 * forwards a style value to the list or adapter. The global-event receiver is registered on
 * onResume or broadcast=true and unregistered on onPause or any other broadcast value, with
 * isReceiverRegist recording the current state.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.uapmobile.adapter.RosterSearchAdapter;
import com.galnovex.sns.im.uapmobile.adapter.RosterSearchAdapter.RosterSearchAdapterListener;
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

public class YYIMAddRosterView  extends YYIMBaseView  implements UMControl,
		IActivityEvents, OnEditorActionListener, TextWatcher ,RosterSearchAdapterListener{
	private LayoutInflater layoutInflater;
	private EditText searchEdit;
	/**
	 * onTextChanged toggles searchHint and searchDel against each other, and searchBtn runs the
	 * same search as the keyboard's search key.
	 */
	private View searchHint,searchBtn,emptyView,searchDel;//取消按钮
	private ListView searchListView;
	/**
	 * Holds the bound event listeners and attributes; every event raised here goes through it, so
	 * an action runs only if setEvent bound it under that event name first.
	 */
	protected ThirdControl mControl = new ThirdControl(this);

	/**
	 * Stays null when the context is not a UMActivity, and then the row and icon handlers raise no
	 * event at all.
	 */
	private UMActivity activity;
	/**是否注册监听*/
	private boolean isReceiverRegist;
	/**
	 * Owns the result rows; its getItem(position) is what the click handlers read.
	 */
	private RosterSearchAdapter rosterSearchAdapter;
	/**
	 * A single instance, so the object passed to unregisterReceiver is the one that was
	 * registered.
	 */
	private AddChatGroupReceiver receiver= new AddChatGroupReceiver();
	
	public YYIMAddRosterView(Context context) {
		super(context);
		if( getContext() instanceof UMActivity ) {
			activity = (UMActivity)getContext();
		}
		initView();
	}


	private void initView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		// Layout and ids are looked up by name at runtime, so each name below must exist in
		// yyim_rostersearch or findViewById returns null.
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_rostersearch"), this);
		searchEdit = (EditText)findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_edit"));
		searchHint = findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_hint"));
		searchListView = (ListView)findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_result"));
		emptyView= (View)findViewById(ResourceUtil.getId(getContext(), "yyim_search_empty_view"));
		searchDel = (View)findViewById(ResourceUtil.getId(getContext(), "yyim_search_result_edit_delete"));
		searchBtn = (View)findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_btn"));
		
		rosterSearchAdapter = new RosterSearchAdapter(getContext(), false);
		rosterSearchAdapter.setRosterSearchAdapterListener(this);
		searchListView.setAdapter(rosterSearchAdapter);
		// The empty view shows whenever the adapter has no rows, including before the first
		// search.
		searchListView.setEmptyView(emptyView);
		
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		searchDel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty value, which shows the hint
				// again; it does not requery, so earlier results stay listed.
				searchEdit.setText("");
			}
		});
		
		searchListView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// No header views are added, so the list position indexes the adapter directly.
				YYSearchEntity searchEntity=rosterSearchAdapter.getItem(position);
				if(activity != null){
					UMEventArgs args = new UMEventArgs(activity);
					args.put("userid",searchEntity.getJid());
					args.put("username",searchEntity.getName());
					args.put("isfriend", searchEntity.isFriend());
					// The action bound for onrowclick in setProperty receives these three values.
					mControl.onEvent("onrowclick", YYIMAddRosterView.this, args);
				}
			}
		});
		searchListView.setOnItemLongClickListener(new OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				YYSearchEntity searchEntity=rosterSearchAdapter.getItem(position);
				if(activity != null){
					UMEventArgs args = new UMEventArgs(activity);
					args.put("userid",searchEntity.getJid());
					args.put("username",searchEntity.getName());
					args.put("isfriend", searchEntity.isFriend());
					mControl.onEvent("onrowlongclick", YYIMAddRosterView.this, args);
				}
				// Returning true consumes the long press, so the normal item click does not also
				// fire.
				return true;
			}
		});
		
		searchBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				search();
				
			}
		});
			
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Exactly one of the hint and the delete button is visible: the hint only for empty text,
		// the delete button only for non-empty text.
		if (TextUtils.isEmpty(s)) {
			searchHint.setVisibility(View.VISIBLE);
			searchDel.setVisibility(View.GONE);
		}else{
			searchHint.setVisibility(View.GONE);
			searchDel.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME search action starts a search; any other action is still consumed by the
		// true below.
		if(actionId==EditorInfo.IME_ACTION_SEARCH){
			search();
		}
		
		return true;
	}

	
	/**
	 * 搜索方法
	 */
	public void search(){
		//开始搜索过程
		String key=searchEdit.getText().toString();
		// An empty keyword does nothing and leaves the previous results. For "Bob", the normalized
		// key is what requery receives.
		if(!TextUtils.isEmpty(key)){
			key = XMPPHelper.toLowerCaseNotChinese(key);
			rosterSearchAdapter.requery(key);
		}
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
		// Global event names (onimauthed, onimdisconnect, onimconflict) are bound first; the
		// checks below are independent ifs, so a name that matches none is ignored.
		initGlobalEvent(name, value);
		
		if ("onrowclick".equalsIgnoreCase(name)) {
			setEvent(name, new OnEventListener() {
				public void onEvent(View view, UMEventArgs args) {
					// value is the action name ActionProcessor runs, with the clicked view and the
					// row's args.
					ActionProcessor.execView(view, value, args);
				}
			});
		}
		//列表背景
		if("list-background".equalsIgnoreCase(name)){
			searchListView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		//行背景
		if("row-background".equalsIgnoreCase(name)){
				rosterSearchAdapter.setRowBackground(value);
		}
		//分割线颜色
		if("divider-color".equalsIgnoreCase(name)){
			searchListView.setDivider(new ColorDrawable(ControlStyleUtils
					.genColorFromUapValue(value)));
			// setDivider takes its height from the drawable, and a ColorDrawable has no intrinsic
			// height, so the height is set after it to keep a visible 1-pixel line.
			searchListView.setDividerHeight(1);
		}
		//用户名大小
		if ("text-name-size".equalsIgnoreCase(name)) {
			rosterSearchAdapter.setTextNameSize(value);
		}
		//用户名颜色
		if ("text-name-color".equalsIgnoreCase(name)) {
			rosterSearchAdapter.setTextNameColor(value);
		}
		//描述大小
		if ("text-detail-size".equalsIgnoreCase(name)) {
			rosterSearchAdapter.setDetailSize(value);
		}
		//描述颜色
		if ("text-detail-color".equalsIgnoreCase(name)) {
			rosterSearchAdapter.setDetailColor(value);
		}
		//设置待添加的文本
		if("add-text".equalsIgnoreCase(name)){
			rosterSearchAdapter.setAddText(value);
		}
		//设置已添加的文本
		if("joined-text".equalsIgnoreCase(name)){
			rosterSearchAdapter.setJoinedText(value);
		}
		// Only "true" registers; any other value unregisters. The flag stops a second registration
		// and avoids unregistering a receiver that is not registered, which Android rejects with
		// IllegalArgumentException.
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
	public void onIconClick(YYSearchEntity searchEntity) {
		// Called back by the adapter; sends the same three values as a row click, under
		// oniconclick.
		if(activity != null){
			UMEventArgs args = new UMEventArgs(activity);
			args.put("userid",searchEntity.getJid());
			args.put("username",searchEntity.getName());
			args.put("isfriend", searchEntity.isFriend());
			mControl.onEvent("oniconclick", YYIMAddRosterView.this, args);
		}
	}

	@Override
	public String getAllProperty() {
		// Exposes whatever ThirdControl's toString reports.
		return mControl.toString();
	}

	/*************内置广播接收器****************/
	private class AddChatGroupReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {		
			// The base class maps the intent's action to the matching global event name.
			dealGlobalReceiver(intent);
		}
		
	}
	/**
	 * 内置事件
	 */
	@Override
	protected void setGlobalEvent(String name, final String value) {
		// Binds value as the action to run when the base class dispatches this global event.
		setEvent(name, new OnEventListener() {
			public void onEvent(View view, UMEventArgs args) {
				ActionProcessor.execView(view, value, args);
			}
		});
	}
	@Override
	protected void executeGlobalAction(String actionName) {
		// Global events carry no row data, only the activity.
		UMEventArgs args = new UMEventArgs(
				activity);
		mControl.onEvent(actionName,
				YYIMAddRosterView.this,
				args);
	}
	
	/**********************************以下方法为uap事件

	 *******************************************************/
	
	@Override
	public void onStart() {
		
	}
	@Override
	public void onRestart() {
		
	}
	@Override
	public void onResume() {
		//页面监听内置事件
		if(!isReceiverRegist){
			isReceiverRegist = true;
			registGlobalBroadcast(receiver);
		}
	}
	@Override
	public void onPause() {
		// Pairs with onResume, so the receiver is released whenever the page leaves the
		// foreground.
		if(isReceiverRegist){
			isReceiverRegist = false;
			getContext().unregisterReceiver(receiver);
		}
	}
	@Override
	public void onStop() {
		
	}
	@Override
	public void onDestroy() {
		
	}

}
