/*
 * Shows a searchable, letter-indexed contact list whose scrolling header can hold group chat, new
 * friend and public account entries, and plugs it into the UM control framework. The host
 * configures it through setProperty, which binds named events to action strings, toggles the
 * header entries, styles rows and text, and turns broadcast listening on or off. Typing in the
 * search box, roster broadcasts and onResume all requery the RosterAdapter and redraw the letter
 * bar. Clicks become UMEventArgs sent through mControl, but only when the context is a UMActivity.
 * The isReceiverRegist flag is shared by setProperty, onResume and onDestroy so the receiver is
 * registered at most once before it is unregistered.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.uapmobile.adapter.RosterAdapter;
import com.galnovex.sns.im.uapmobile.ui.widget.LetterLocationBar;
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

public class YYIMRosterListView extends YYIMBaseView implements UMControl, IActivityEvents, TextWatcher,
		RosterAdapter.RosterAdapterListener {

	/**
	 * Handles the UM plumbing: init, setup, property sets, event binding and firing are passed on
	 * to this object.
	 */
	protected ThirdControl mControl = new ThirdControl(this);

	public static final String TAG = "RosterListView";

	private ListView rosterListView;
	private LetterLocationBar letterLocationBar;
	private TextView sidebarText;
	private EditText searchEdit;
	private LayoutInflater layoutInflater;
	private RosterAdapter rosterAdapter;
	private View searchHint;
	private View searchDel;
	private View newFriendView;
	private View pubAccountView;
	private View groupchatView;
	private TextView newFriendRedPoint;
	/**
	 * True while the receiver is registered. It guards against a second registration and against
	 * unregistering a receiver that was never registered.
	 */
	private boolean isReceiverRegist;
	/**
	 * A single receiver is used for both intent filters, so one unregisterReceiver call detaches
	 * it from both.
	 */
	private RosterReceiver receiver = new RosterReceiver();

	private TextView groupchatViewLabel;
	private TextView newFriendViewLabel;
	private TextView pubAccountViewLabel;

	private View newFriendViewDivider;
	private View groupchatViewDivider;

	/**
	 * Stays null when the context is not a UMActivity. In that case every click and roster-change
	 * handler skips firing its event.
	 */
	private UMActivity activity;

	public YYIMRosterListView(Context context) {
		super(context);
		if (getContext() instanceof UMActivity) {
			this.activity = (UMActivity) getContext();
		}
		initView();
	}

	private void initView() {
		this.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.LEFT);
		layoutInflater = LayoutInflater.from(getContext());
		// The main layout is inflated straight into this LinearLayout, so the later findViewById
		// calls for the search box, list and sidebar look inside it.
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_roster_list"), this);
		LinearLayout list_extra = new LinearLayout(getContext());
		// The extra rows are inflated into a separate container that later becomes the list
		// header, so they scroll with the contacts instead of staying fixed.
		layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_roster_list_extra"), list_extra);
		groupchatView = list_extra.findViewById(ResourceUtil.getId(getContext(), "yyim_contact_groupchat"));
		newFriendView = list_extra.findViewById(ResourceUtil.getId(getContext(), "yyim_contact_newfriend"));
		pubAccountView = list_extra.findViewById(ResourceUtil.getId(getContext(), "yyim_contact_pubaccount"));
		newFriendRedPoint = (TextView) list_extra.findViewById(ResourceUtil.getId(getContext(),
				"yyim_friend_icon_redpoint"));

		groupchatViewLabel = (TextView) list_extra.findViewById(ResourceUtil.getId(getContext(),
				"yyim_contact_groupchat_name"));
		newFriendViewLabel = (TextView) list_extra.findViewById(ResourceUtil.getId(getContext(),
				"yyim_contact_newfriend_name"));
		pubAccountViewLabel = (TextView) list_extra.findViewById(ResourceUtil.getId(getContext(),
				"yyim_contact_pubaccount_name"));

		newFriendViewDivider = list_extra
				.findViewById(ResourceUtil.getId(getContext(), "yyim_contact_newfriend_divider"));
		groupchatViewDivider = list_extra.findViewById(ResourceUtil.getId(getContext(),
				"yyim_contact_groupchat_divider"));

		// All three header entries and their dividers start hidden. Only the isshowgroup,
		// isshownewfriend and isshowpubaccount properties make them visible.
		groupchatView.setVisibility(View.GONE);
		newFriendView.setVisibility(View.GONE);
		pubAccountView.setVisibility(View.GONE);
		newFriendViewDivider.setVisibility(View.GONE);
		groupchatViewDivider.setVisibility(View.GONE);
		groupchatView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				if (activity != null) {
					UMEventArgs args = new UMEventArgs(activity);
					mControl.onEvent("ongroupchatclick", YYIMRosterListView.this, args);
				}
			}
		});

		pubAccountView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				if (activity != null) {
					UMEventArgs args = new UMEventArgs(activity);
					mControl.onEvent("onpubaccountclick", YYIMRosterListView.this, args);
				}

			}
		});

		newFriendView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				if (activity != null) {
					UMEventArgs args = new UMEventArgs(activity);
					mControl.onEvent("onnewfriendclick", YYIMRosterListView.this, args);
				}
			}
		});

		searchEdit = (EditText) findViewById(ResourceUtil.getId(getContext(), "yyim_friend_search_edit"));

		searchHint = findViewById(ResourceUtil.getId(getContext(), "yyim_friend_search_hint"));
		searchDel = findViewById(ResourceUtil.getId(getContext(), "yyim_friend_search_delete"));
		rosterListView = (ListView) findViewById(ResourceUtil.getId(getContext(), "yyim_friend_list"));
		letterLocationBar = (LetterLocationBar) findViewById(ResourceUtil.getId(getContext(), "yyim_friend_sidebar"));
		sidebarText = (TextView) findViewById(ResourceUtil.getId(getContext(), "yyim_friend_sidebar_text"));

		rosterAdapter = new RosterAdapter(getContext(), false);
		rosterAdapter.setRosterAdapterListener(this);

		// The header is added before setAdapter. This matters on older Android releases, and it
		// shifts every contact's list position up by one, which the item listeners undo by
		// subtracting one.
		rosterListView.addHeaderView(list_extra);

		rosterListView.setAdapter(rosterAdapter);
		// This view is its own TextWatcher, so each edit runs onTextChanged and filters the list
		// right away.
		searchEdit.addTextChangedListener(this);

		searchDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the text goes through onTextChanged with an empty string, which
				// restores the full list, shows the hint and hides this delete button.
				searchEdit.setText("");
			}
		});

		rosterListView.setOnItemClickListener(itemClickListener);
		rosterListView.setOnItemLongClickListener(itemLongClickListener);

		// Set the listview to use the sidebar.
		letterLocationBar.setTextView(sidebarText);
		letterLocationBar.setListView(rosterListView);

	}

	@Override
	public String getProperty(String arg0) {
		// Returns null for every name, so properties cannot be read back through this method.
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
	public void setProperty(String name, final String value) {
		// Lets the base class handle framework-wide properties first. The checks below are
		// separate ifs, but the names they test are all different, so at most one of them matches.
		initGlobalEvent(name, value);
		if (name.equalsIgnoreCase("onrowclick")) {
			// Stores the property value as an action string, which ActionProcessor runs when
			// mControl fires the named event. The four event properties that follow use the same
			// pattern.
			this.setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View arg0, UMEventArgs arg1) {
					ActionProcessor.execView(arg0, value, arg1);
				}
			});
		}

		if (name.equalsIgnoreCase("onnewfriendclick")) {
			this.setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View arg0, UMEventArgs arg1) {
					ActionProcessor.execView(arg0, value, arg1);
				}
			});
		}

		if (name.equalsIgnoreCase("onpubaccountclick")) {
			this.setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View arg0, UMEventArgs arg1) {
					ActionProcessor.execView(arg0, value, arg1);
				}
			});
		}

		if (name.equalsIgnoreCase("ongroupchatclick")) {
			this.setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View arg0, UMEventArgs arg1) {
					ActionProcessor.execView(arg0, value, arg1);
				}
			});
		}

		if (name.equalsIgnoreCase("onnewfriendchange")) {
			this.setEvent(name, new OnEventListener() {
				@Override
				public void onEvent(View arg0, UMEventArgs arg1) {
					ActionProcessor.execView(arg0, value, arg1);
				}
			});
		}

		if (name.equalsIgnoreCase("refreshdata")) {
			// Refreshes whatever the value is, and keeps the current search filter applied.
			Refresh();
		}
		if (name.equalsIgnoreCase("isshowgroup")) {
			// Only a case-insensitive "true" shows the entry. Any other value, including an empty
			// one, hides it.
			if ("true".equalsIgnoreCase(value)) {
				this.groupchatView.setVisibility(View.VISIBLE);
				this.groupchatViewDivider.setVisibility(View.VISIBLE);
			} else {
				this.groupchatView.setVisibility(View.GONE);
				this.groupchatViewDivider.setVisibility(View.GONE);
			}
		}
		if (name.equalsIgnoreCase("isshownewfriend")) {
			if ("true".equalsIgnoreCase(value)) {
				this.newFriendView.setVisibility(View.VISIBLE);
				this.newFriendViewDivider.setVisibility(View.VISIBLE);
			} else {
				this.newFriendView.setVisibility(View.GONE);
				this.newFriendViewDivider.setVisibility(View.GONE);
			}
		}
		if (name.equalsIgnoreCase("isshowpubaccount")) {
			if ("true".equalsIgnoreCase(value)) {
				// The public account entry has no divider, so only the row itself is toggled.
				this.pubAccountView.setVisibility(View.VISIBLE);
			} else {
				this.pubAccountView.setVisibility(View.GONE);
			}
		}
		// ListView背景色
		if ("list-background".equalsIgnoreCase(name)) {
			rosterListView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// 行背景色
		if ("row-background".equalsIgnoreCase(name)) {
			rosterAdapter.setRowBackground(value);
			// The adapter gets the raw value for its contact rows, while the three header rows get
			// the converted color directly, so both stay the same shade.
			groupchatView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
			newFriendView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
			pubAccountView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// 分割线颜色
		if ("divider-color".equalsIgnoreCase(name)) {
			rosterListView.setDivider(new ColorDrawable(ControlStyleUtils.genColorFromUapValue(value)));
			// Setting a divider drawable can reset the height, so the height is set to 1 pixel
			// afterwards.
			rosterListView.setDividerHeight(1);
			groupchatViewDivider.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
			newFriendViewDivider.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// 名称字体大小
		if ("text-name-size".equalsIgnoreCase(name)) {
			rosterAdapter.setTextNameSize(value);
			// The value must be a plain integer. For example "16" gives 16sp labels, while "16sp"
			// or an empty value makes Integer.parseInt throw NumberFormatException.
			groupchatViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(value));
			newFriendViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(value));
			pubAccountViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(value));
		}
		// 名称字体颜色
		if ("text-name-color".equalsIgnoreCase(name)) {
			rosterAdapter.setTextNameColor(value);
			groupchatViewLabel.setTextColor(ControlStyleUtils.genColorFromUapValue(value));
			newFriendViewLabel.setTextColor(ControlStyleUtils.genColorFromUapValue(value));
			pubAccountViewLabel.setTextColor(ControlStyleUtils.genColorFromUapValue(value));
		}
		// 分组字体大小
		if ("text-group-size".equalsIgnoreCase(name)) {
			rosterAdapter.setTextGroupSize(value);
		}
		// 分组字体颜色
		if ("text-group-color".equalsIgnoreCase(name)) {
			rosterAdapter.setTextGroupColor(value);
		}

		// 注册广播
		if ("broadcast".equalsIgnoreCase(name)) {
			if ("true".equalsIgnoreCase(value)) {
				// Registration, the first refresh and the red-point update happen only on the
				// first switch to true. Repeating "true" changes nothing.
				if (!isReceiverRegist) {
					isReceiverRegist = true;
					this.getContext().registerReceiver(receiver,
							new IntentFilter("com.galnovex.sns.im.provider.Roster"));
					getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
					// The same receiver is also handed to the base class for its global
					// broadcasts.
					this.registGlobalBroadcast(receiver);
					Refresh();
					resetRedPoint();
				}
			} else if (isReceiverRegist) {
				isReceiverRegist = false;
				this.getContext().unregisterReceiver(receiver);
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
		// Unregistering here, under the same flag, stops the activity context from holding the
		// receiver after destruction.
		if (isReceiverRegist) {
			isReceiverRegist = false;
			this.getContext().unregisterReceiver(receiver);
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
		// Registers on every resume unless already registered, whether or not the broadcast
		// property was set, and always refreshes so changes made while paused appear.
		if (!isReceiverRegist) {
			isReceiverRegist = true;
			this.getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.Roster"));
			getContext().registerReceiver(receiver, new IntentFilter("com.galnovex.sns.im.provider.user"));
			this.registGlobalBroadcast(receiver);
		}
		Refresh();
		resetRedPoint();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	private AdapterView.OnItemClickListener itemClickListener = new RosterItemClickListener();
	private AdapterView.OnItemLongClickListener itemLongClickListener = new RosterItemLongClickListener();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A non-empty key is passed through XMPPHelper.toLowerCaseNotChinese before filtering, the
		// same as in Refresh, so matching behaves the same whichever path triggers the query.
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
	 * Shows the new-friend count on the badge. For example a count of 3 shows "3", while 0 or less
	 * clears the text and hides the badge.
	 */
	private void resetRedPoint() {
		int number = YYIMRosterManager.getInstance().getNewFriendsCount();
		if (number > 0) {
			newFriendRedPoint.setText(String.valueOf(number));
			newFriendRedPoint.setVisibility(View.VISIBLE);
		} else {
			newFriendRedPoint.setText("");
			newFriendRedPoint.setVisibility(View.GONE);
		}
	}

	private class RosterItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the header view, so position 1 maps to adapter item 0. A tap on the
			// header row itself is handled by its own click listener.
			YYRoster chat = rosterAdapter.getItem(position - 1).getRoster();
			if (activity != null) {
				UMEventArgs args = new UMEventArgs(activity);
				args.put("chatid", chat.getId());
				// Every row event sends chattype "chat" together with the roster id and name, so
				// actions can open a one-to-one chat.
				args.put("chattype", "chat");
				args.put("name", chat.getName());
				mControl.onEvent("onrowclick", YYIMRosterListView.this, args);
			}

		}
	}

	private class RosterItemLongClickListener implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			YYRoster chat = rosterAdapter.getItem(position - 1).getRoster();
			if (activity != null) {
				UMEventArgs args = new UMEventArgs(activity);
				args.put("chatid", chat.getId());
				args.put("chattype", "chat");
				args.put("name", chat.getName());
				mControl.onEvent("onrowlongclick", YYIMRosterListView.this, args);
			}
			// Returning true consumes the long press, so a normal item click does not follow it.
			return true;
		}
	}

	private class RosterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the roster action updates the badge and fires onnewfriendchange with the
			// current count. Every received intent, including user updates, still goes to the base
			// class and then refreshes the list.
			if (intent.getAction().equals("com.galnovex.sns.im.provider.Roster")) {
				resetRedPoint();
				if (activity != null) {
					int number = YYIMRosterManager.getInstance().getNewFriendsCount();
					UMEventArgs args = new UMEventArgs(activity);
					args.put("newfriendcount", number);
					mControl.onEvent("onnewfriendchange", YYIMRosterListView.this, args);
				}
			}
			dealGlobalReceiver(intent);
			Refresh();
		}
	}

	/**
	 * Reads the live search text instead of clearing it, so a broadcast-driven refresh keeps the
	 * user's filter. An empty box requeries without a key.
	 */
	private void Refresh() {
		if (searchEdit.getText() != null && searchEdit.getText().length() > 0) {
			String key = searchEdit.getText().toString();
			key = XMPPHelper.toLowerCaseNotChinese(key);
			rosterAdapter.requery(key);
		} else {
			rosterAdapter.requery();
		}
		// The letter bar is invalidated after every requery so its letters are redrawn against the
		// new list.
		letterLocationBar.invalidate();
	}

	private void updateRoster(String key) {
		rosterAdapter.requery(key);
		letterLocationBar.invalidate();
	}

	@Override
	public void onIconClick(int position) {
		// The adapter passes its own index here, so no header offset is subtracted as in the list
		// listeners.
		YYRoster chat = rosterAdapter.getItem(position).getRoster();
		if (activity != null) {
			UMEventArgs args = new UMEventArgs(activity);
			args.put("chatid", chat.getId());
			args.put("chattype", "chat");
			args.put("name", chat.getName());
			mControl.onEvent("oniconclick", YYIMRosterListView.this, args);
		}

	}

	@Override
	public String getAllProperty() {
		// Describes the properties through mControl's string form rather than building it from
		// this view's state.
		return mControl.toString();
	}

	@Override
	protected void setGlobalEvent(String name, final String value) {
		// Called by the base class for global event names and binds them the same way setProperty
		// binds row and header events.
		this.setEvent(name, new OnEventListener() {
			@Override
			public void onEvent(View arg0, UMEventArgs arg1) {
				ActionProcessor.execView(arg0, value, arg1);
			}
		});
	}

	@Override
	protected void executeGlobalAction(String actionName) {
		// Fires the named action through mControl with arguments built from the stored activity.
		UMEventArgs args = new UMEventArgs(activity);
		mControl.onEvent(actionName, YYIMRosterListView.this, args);
	}

}
