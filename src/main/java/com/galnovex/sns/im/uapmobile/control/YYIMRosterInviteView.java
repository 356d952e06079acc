/*
 * Shows pending friend-request invitations in a list, one row each with avatar, display name, a
 * request message and accept and reject buttons. The host framework configures it through
 * name/value pairs in setProperty and forwards lifecycle calls, while mControl stores event
 * listeners and fires them by name. updateData fetches invites on a worker thread and hands them
 * to the adapter on the UI thread. RosterInviteReceiver reruns updateData on each roster
 * broadcast. Receiver registration is switched by the "broadcast" property and by
 * onResume/onPause, with isReceiverRegist tracking whether it is registered.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYRosterInvite;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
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

import java.util.ArrayList;
import java.util.List;

import org.jump.util.StringUtils;

/**
 * UAP联系人验证请求信息列表
 * 
 */
public class YYIMRosterInviteView extends YYIMBaseView implements
		UMControl, IActivityEvents {

	/**
	 * Event hub for this view: setEvent stores listeners here by name, and onEvent with
	 * "onrowclick", "oniconclick" or a global action runs the matching one; init, setup and the
	 * attribute-set setProperty are forwarded to it.
	 */
	protected ThirdControl mControl = new ThirdControl(this);

	private BitmapCacheManager bitmapCacheManager;
	private RosterInviteAdapter adapter;
	private LayoutInflater layoutInflater;
	private ListView mSystemInfoListView;

	private UMActivity activity;
	// 广播是否注册
	private boolean isReceiverRegist;
	private RosterInviteReceiver receiver = new RosterInviteReceiver();
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	private String agreeText;
	private String rejectText;
	private String agreeResult;
	private String rejectResult;

	public YYIMRosterInviteView(Context context) {
		super(context);
		// activity stays null for any other context; then row and icon clicks fire no events and
		// updateData never pushes results to the adapter.
		if (getContext() instanceof UMActivity) {
			this.activity = (UMActivity) getContext();
		}
		initView();
	}

	private void initView() {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		// Inflating with this as root attaches the layout's children to this view, which is why
		// findViewById below can find the list.
		layoutInflater.inflate(
				ResourceUtil.getLayoutId(getContext(), "yyim_systeminfo"),
				this);

		mSystemInfoListView = (ListView) findViewById(ResourceUtil.getId(
				getContext(), "yyim_system_info_listview"));
		adapter = new RosterInviteAdapter();
		mSystemInfoListView.setAdapter(adapter);
		// One cache is shared by all rows; getView loads each avatar through it.
		bitmapCacheManager = new BitmapCacheManager(getContext(), true, 1,
				40);
		bitmapCacheManager.generateBitmapCacheWork();

		mSystemInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter's current list, and the click reports that entry's
				// roster id under the key "userid".
				YYRosterInvite vo = (YYRosterInvite) adapter.getItem(position);
				if (activity != null) {
					UMEventArgs ueas = new UMEventArgs(activity);
					ueas.put("userid", vo.getRosterId());
					mControl.onEvent("onrowclick", YYIMRosterInviteView.this,
							ueas);
				}
			}
		});
	}

	/**
	 * 联系人被点击事件
	 */
	private void onIconClick(String userid) {
		// Same null guard as row clicks: without a UMActivity no event args can be built, so the
		// click is dropped.
		if (activity != null) {
			UMEventArgs ueas = new UMEventArgs(activity);
			ueas.put("userid", userid);
			mControl.onEvent("oniconclick", YYIMRosterInviteView.this, ueas);
		}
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
	public void setProperty(UMAttributeSet uAttrs) {
		mControl.setProperty(uAttrs);
	}

	@Override
	public void setProperty(final String name, final String value) {
		// Every pair goes to initGlobalEvent first, then through the checks below; names are
		// compared case-insensitively.
		initGlobalEvent(name, value);
		if ("onrowclick".equalsIgnoreCase(name)) {
			// The listener captures value, so when mControl fires "onrowclick" ActionProcessor
			// runs the action named by that property value.
			setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View view, UMEventArgs args) {
					ActionProcessor.execView(view, value, args);
				}
			});
		}
		if ("list-background".equalsIgnoreCase(name)) {
			mSystemInfoListView
					.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// Row style values are only stored here and read by getView, so rows already shown keep
		// their old look until the list rebinds them.
		if ("row-background".equalsIgnoreCase(name)) {
			setRowBackground(value);
		}
		if ("divider-color".equalsIgnoreCase(name)) {
			mSystemInfoListView.setDivider(new ColorDrawable(ControlStyleUtils
					.genColorFromUapValue(value)));
			// setDivider resets the divider height to the drawable's intrinsic height, which a
			// ColorDrawable does not have, so a 1-pixel height is set explicitly afterward.
			mSystemInfoListView.setDividerHeight(1);
		}
		if ("text-name-size".equalsIgnoreCase(name)) {
			setTextNameSize(value);
		}
		if ("text-name-color".equalsIgnoreCase(name)) {
			setTextNameColor(value);
		}
		if ("agree-text".equalsIgnoreCase(name)) {
			setAgreeText(value);
		}
		if ("reject-text".equalsIgnoreCase(name)) {
			setRejectText(value);
		}
		if ("agree-result".equalsIgnoreCase(name)) {
			setAgreeResult(value);
		}
		if ("reject-result".equalsIgnoreCase(name)) {
			setRejectResult(value);
		}
		if ("broadcast".equalsIgnoreCase(name)) {
			// Any case of "true" reloads the data and registers the receiver once; any other value
			// unregisters it if it is registered.
			if ("true".equalsIgnoreCase(value)) {
				updateData();
				if (!isReceiverRegist) {
					isReceiverRegist = true;
					getContext().registerReceiver(
							receiver,
							new IntentFilter(
									"com.galnovex.sns.im.provider.Roster"));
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
	public void setEvent(String eventName, OnEventListener eventlisten) {
		mControl.setEvent(eventName, eventlisten);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
		// Stops updates while paused; onResume re-registers and reloads, so changes missed in
		// between still appear.
		if (isReceiverRegist) {
			isReceiverRegist = false;
			getContext().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
		updateData();
		if (!isReceiverRegist) {
			isReceiverRegist = true;
			getContext().registerReceiver(receiver,
					new IntentFilter("com.galnovex.sns.im.provider.Roster"));
			registGlobalBroadcast(receiver);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public String getAllProperty() {
		// Returns the string form of mControl.
		return mControl.toString();
	}

	private void updateData() {
		// The invites are read off the main thread. The adapter takes them and the list is redrawn
		// on the UI thread, together, and only when the host is a UMActivity.
		new Thread() {
			@Override
			public void run() {
				// Runs on the worker thread, so the UI thread is not blocked while invites are
				// read.
				final List<YYRoster> invites = YYIMRosterManager.getInstance()
						.getInvites();
				if(activity != null) {
	                    activity.runOnUiThread(new Runnable() {
	                    	@Override
	                	    public void run() {
	                    		// ListView throws IllegalStateException if its adapter's count
	                    		// changes without a matching notification, so the list swap and
	                    		// the notification stay in one UI-thread task.
	                    		adapter.setData(invites);
	                    		adapter.notifyDataSetChanged();
	                    	}
                    });
               }
			}
		}.start();
	}

	private class RosterInviteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			// The global handler sees each intent first; the list is then reloaded whatever the
			// intent holds.
			dealGlobalReceiver(intent);
			updateData();
		}
	}

	private class RosterInviteAdapter extends BaseAdapter {

		/**
		 * Starts empty, so getCount is 0 until the first load. setData replaces this reference
		 * with the caller's list.
		 */
		private List<YYRoster> list = new ArrayList<YYRoster>();

		public void setData(List<YYRoster> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep whatever was set on them before, so text, listeners and
			// visibility are all set again below on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						ResourceUtil.getLayoutId(getContext(),
								"yyim_systeminfo_list_item"), null);
			}
			final YYRoster vo = list.get(position);

			ImageView mIcon = (ImageView) convertView
					.findViewById(ResourceUtil.getId(getContext(),
							"yyim_systeminfo_item_icon"));
			String url = "";
			String userName = "";

			// Name fallback: if the user is not found or has an empty name, the roster id is
			// shown. For example, with no user, url stays "" and the row shows the roster id.
			YYUser user = YYIMChatManager.getInstance().queryUser(
					vo.getRosterId());
			if (user != null) {
				url = user.getAvatar();
				userName = user.getName();
			}

			if (TextUtils.isEmpty(userName)) {
				userName = vo.getRosterId();
			}

			TextView mName = (TextView) convertView.findViewById(ResourceUtil
					.getId(getContext(), "yyim_systeminfo_item_name"));
			mName.setText(userName);

			// The avatar is keyed by the display name and loaded from url, which is empty when no
			// user was found.
			bitmapCacheManager.loadFormCache(userName, url, mIcon);

			mIcon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onIconClick(vo.getRosterId());
				}
			});

			TextView mMessage = (TextView) convertView.findViewById(ResourceUtil
					.getId(getContext(), "yyim_systeminfo_item_msg"));
			mMessage.setText(userName + " 请求添加您为好友");
			TextView resultText =  (TextView) convertView.findViewById(ResourceUtil
					.getId(getContext(), "yyim_systeminfo_item_result"));;

			Button acceptButton = (Button) convertView.findViewById(ResourceUtil
					.getId(getContext(), "yyim_systeminfo_item_accept"));
			Button refuseButton = (Button) convertView.findViewById(ResourceUtil
					.getId(getContext(), "yyim_systeminfo_item_refuse"));
			
			if (!StringUtils.isEmpty(getRowBackground())) {
				convertView.setBackgroundColor(ControlStyleUtils
						.genColorFromUapValue(getRowBackground()));
			}
			if (!StringUtils.isEmpty(getTextNameSize())) {
				// The size is parsed as whole sp: "16" gives 16sp, while a value such as "16.5"
				// makes parseInt throw NumberFormatException inside getView.
				mName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						Integer.parseInt(getTextNameSize()));
			}
			if (!StringUtils.isEmpty(getTextNameColor())) {
				mName.setTextColor(ControlStyleUtils
						.genColorFromUapValue(getTextNameColor()));
			}
			if(!StringUtils.isEmpty(getAgreeText())) {
				acceptButton.setText(getAgreeText());
			}
			if(!StringUtils.isEmpty(getRejectText())) {
				refuseButton.setText(getRejectText());
			}
			
			// Both buttons are made visible and the result text hidden on each bind, because the
			// row may be reused from another position.
			resultText.setVisibility(View.GONE);
			acceptButton.setVisibility(View.VISIBLE);
			acceptButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click only sends the accept request; the row changes only when
					// updateData runs again, on a roster broadcast or on resume.
					YYIMRosterManager.getInstance().acceptRosterInvite(
							vo.getRosterId(), null);
				}
			});
			refuseButton.setVisibility(View.VISIBLE);
			refuseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YYIMRosterManager.getInstance().refuseRosterInvite(
							vo.getRosterId(), null);
				}
			});

			return convertView;
		}
	}

	/**
	 * Style and label values are kept as the raw strings given to setProperty; getView parses the
	 * size and colors each time a row is bound.
	 */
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

	public String getAgreeText() {
		return agreeText;
	}

	public void setAgreeText(String agreeText) {
		this.agreeText = agreeText;
	}

	public String getRejectText() {
		return rejectText;
	}

	public void setRejectText(String rejectText) {
		this.rejectText = rejectText;
	}

	public String getAgreeResult() {
		return agreeResult;
	}

	public void setAgreeResult(String agreeResult) {
		this.agreeResult = agreeResult;
	}

	public String getRejectResult() {
		return rejectResult;
	}

	public void setRejectResult(String rejectResult) {
		this.rejectResult = rejectResult;
	}

	@Override
	protected void setGlobalEvent(final String action, final String value) {
		// Binds a global action name to its property value in the same way "onrowclick" is bound,
		// running the value through ActionProcessor when fired.
		setEvent(action, new OnEventListener() {
			@Override
			public void onEvent(View view, UMEventArgs args) {
				ActionProcessor.execView(view, value, args);
			}
		});
	}

	@Override
	protected void executeGlobalAction(final String action) {
		// Args are built from activity, which is null when the host is not a UMActivity; the named
		// action is then fired through mControl.
		UMEventArgs args = new UMEventArgs(activity);
		mControl.onEvent(action, this, args);
	}
}
