/*
 * Provides a keyword search panel for chat groups, hosted as a UM platform control. initView
 * inflates the search layout into this view and wires the text box, clear button, search button
 * and result list. search() normalises the key, shows a progress dialog, queries YYIMChatManager,
 * then posts either the new result list or an error toast back to the UI thread. Row clicks, row
 * long clicks and adapter icon taps each pack the group's id, name and join flag into UMEventArgs
 * and dispatch them through mControl, where setProperty and setEvent have bound the configured
 * actions. A broadcast receiver is registered on resume or when "broadcast" is "true", and
 * unregistered on pause or for any other value.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.uapmobile.adapter.ChatGroupSearchAdapter;
import com.galnovex.sns.im.uapmobile.control.dialog.DialogUtil;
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

import java.util.List;

/**
 * 创建>讨论组搜索框
 */
public class YYIMAddChatGroupView extends YYIMBaseView implements UMControl,IActivityEvents, TextView.OnEditorActionListener, TextWatcher, ChatGroupSearchAdapter.ChatGroupSearchAdapterListener{
  
    /**
     * Wraps this view; it stores the event listeners and attribute handling, and every platform
     * event fired by this control is dispatched through it.
     */
    protected ThirdControl mControl = new ThirdControl(this);
    private LayoutInflater layoutInflater;
    private View searchBtn;
    private EditText searchEdit;
    private ListView searchListView;
    private ChatGroupSearchAdapter chatGroupSearchAdapter;
    private View searchHint;
    private View emptyView;
    private View searchDel;
    /**
     * Created once and reused. isReceiverRegist records whether it is currently registered, so
     * onResume, onPause and the "broadcast" property never register it twice or unregister it when
     * it is not registered, which Android rejects with IllegalArgumentException.
     */
    private AddChatGroupReceiver receiver = new AddChatGroupReceiver();
    private boolean isReceiverRegist;
    /**
     * Stays null unless the hosting context is a UMActivity; row and icon events are only
     * dispatched when it is set, because UMEventArgs is built from it.
     */
    private UMActivity activity;
    /**
     * Built lazily by getProgressDialog and reused for every search.
     */
    private Dialog progressDialog;
    public YYIMAddChatGroupView(Context context) {
        super(context);
        if (getContext() instanceof UMActivity) {
            activity = (UMActivity) getContext();
        }
        // Runs after activity is resolved so the listeners it installs can read that field.
        initView();
    }
    
    private void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);
        layoutInflater = LayoutInflater.from(this.getContext());
        // Inflates with this view as the root and attaches the children, so the findViewById calls
        // below resolve against the inflated layout.
        layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_rostersearch"), this);
        searchEdit = (EditText) findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_edit"));
        searchHint = findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_hint"));
        searchListView = (ListView) findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_result"));
        emptyView = findViewById(ResourceUtil.getId(getContext(), "yyim_search_empty_view"));
        searchDel = findViewById(ResourceUtil.getId(getContext(), "yyim_search_result_edit_delete"));
        searchBtn = findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_btn"));
        chatGroupSearchAdapter = new ChatGroupSearchAdapter(getContext());
        // Routes adapter icon taps back to onIconClick.
        chatGroupSearchAdapter.setChatGroupSearchAdapterListener(this);
        searchListView.setAdapter(chatGroupSearchAdapter);
        // The ListView shows emptyView by itself whenever the adapter reports zero items.
        searchListView.setEmptyView(emptyView);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which brings the hint back and hides this
                // delete control.
                searchEdit.setText("");
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes every adapter item is a YYChatGroup.
                YYChatGroup chatGroup = (YYChatGroup)chatGroupSearchAdapter.getItem(position);
                if(activity != null) {
                    UMEventArgs eventArgs = new UMEventArgs(activity);
                    // These three keys are what a bound action reads from the event arguments.
                    eventArgs.put("groupid", chatGroup.getId());
                    eventArgs.put("groupname", chatGroup.getName());
                    eventArgs.put("isjoin", chatGroup.isJoined());
                    mControl.onEvent("onrowclick",YYIMAddChatGroupView.this,eventArgs);
                }
            }
        });
        searchListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                YYChatGroup chatGroup = (YYChatGroup)chatGroupSearchAdapter.getItem(position);
                if(activity != null) {
                    UMEventArgs eventArgs = new UMEventArgs(activity);
                    eventArgs.put("groupid", chatGroup.getId());
                    eventArgs.put("groupname", chatGroup.getName());
                    eventArgs.put("isjoin", chatGroup.isJoined());
                    mControl.onEvent("onrowlongclick",YYIMAddChatGroupView.this,eventArgs);
                }
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the hint and the delete control mutually exclusive: the hint shows only for empty
        // text, the delete control only when there is text.
        if (TextUtils.isEmpty(s)) {
            searchHint.setVisibility(View.VISIBLE);
            searchDel.setVisibility(View.GONE);
        } else {
            searchHint.setVisibility(View.GONE);
            searchDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query; every editor action, searched or not,
        // is reported as handled by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return true;
    }

    public void search() {
        String searchKey = searchEdit.getText().toString();
        // An empty key does nothing: no dialog is shown and no request is sent.
        if (!TextUtils.isEmpty(searchKey)) {
            // The key passes through XMPPHelper.toLowerCaseNotChinese before it is sent.
            searchKey = XMPPHelper.toLowerCaseNotChinese(searchKey);
            // Shown before the request and dismissed in both onSuccess and onError.
            getProgressDialog().show();
            YYIMChatManager.getInstance().searchChatGroupByKey(searchKey, new YYIMCallBack() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object object) {
                    // The cast assumes the manager hands back a List of YYChatGroup.
                    final List<YYChatGroup> searchResult = (List<YYChatGroup>)object;
                    // The dialog dismissal, data update and list refresh are posted to the UI thread
                    // because they touch views from inside the manager callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            // Replaces the adapter's list outright, then notifies so the ListView
                            // redraws; an empty list brings up emptyView.
                            chatGroupSearchAdapter.setSearchValueList(searchResult);
                            chatGroupSearchAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {}

                @Override
                public void onError(int arg0, String arg1) {
                    // On failure the previous results stay in the list; only the dialog is closed
                    // and a short toast is shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            ToastUtil.showShort(activity, "查询失败");
                        }
                    });
                }
            });
        }
    }
    
    @Override
    public String getProperty(String name) {
        //TODO 暂时未用到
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
        // The base class's initGlobalEvent sees every key first; the checks below handle this
        // control's own keys.
        initGlobalEvent(name, value);
        // For onrowclick the value is an action name; the listener runs it with the row's
        // arguments through ActionProcessor.execView.
        if("onrowclick".equalsIgnoreCase(name)){
            setEvent(name, new OnEventListener() {
                
                @Override
                public void onEvent(View sender, UMEventArgs args) {
                    ActionProcessor.execView(sender, value, args);
                }
            });
        }
        // Each key is compared case-insensitively in its own if, so any single call matches at
        // most one branch.
        if ("list-background".equalsIgnoreCase(name)) {
            searchListView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
        }
        if ("row-background".equalsIgnoreCase(name)) {
            chatGroupSearchAdapter.setRowBackground(value);
        }
        if ("divider-color".equalsIgnoreCase(name)) {
            searchListView.setDivider(new ColorDrawable(ControlStyleUtils.genColorFromUapValue(value)));
            // Gives the divider a fixed height of 1 pixel, so a colour alone makes it visible.
            searchListView.setDividerHeight(1);
        }
        if ("text-name-size".equalsIgnoreCase(name)) {
            chatGroupSearchAdapter.setTextNameSize(value);
        }
        if ("text-name-color".equalsIgnoreCase(name)) {
            chatGroupSearchAdapter.setTextNameColor(value);
        }
        if ("add-text".equalsIgnoreCase(name)) {
            chatGroupSearchAdapter.setAddText(value);
        }
        if ("joined-text".equalsIgnoreCase(name)) {
            chatGroupSearchAdapter.setJoinedText(value);
        }
        if(name.equalsIgnoreCase("broadcast")) {
          // "true" registers the receiver once; any other value unregisters it if it is
          // registered.
          if("true".equalsIgnoreCase(value)) {
              if(!isReceiverRegist) {
                  isReceiverRegist = true;
                  registGlobalBroadcast(receiver);
              }
          }else if(isReceiverRegist) {
              isReceiverRegist = false;
              getContext().unregisterReceiver(receiver);
          }
        }
    }

    @Override
    public void setup() {
        mControl.setup();
    }

    @Override
    protected void setGlobalEvent(String eventName, final String actionName) {
        // Binds an event name to an action name so that dispatching the event through mControl
        // runs that action on this view.
        setEvent(eventName, new OnEventListener() {
            public void onEvent(View sender, UMEventArgs args) {
                ActionProcessor.execView(sender, actionName, args);
            }
        });
    }

    @Override
    protected void executeGlobalAction(String action) {
        // Fires the named action with empty arguments that carry only the activity.
        UMEventArgs eventArgs = new UMEventArgs(activity);
        mControl.onEvent(action,this,eventArgs);
    }

    @Override
    public void setEvent(String eventName, OnEventListener listener) {
        mControl.setEvent(eventName, listener);
    }
    @Override
    public void onIconClick(YYChatGroup chatGroup) {
        // Same arguments as a row click, dispatched under oniconclick.
        if(activity != null) {
            UMEventArgs eventArgs = new UMEventArgs(activity);
            eventArgs.put("groupid", chatGroup.getId());
            eventArgs.put("groupname", chatGroup.getName());
            eventArgs.put("isjoin", chatGroup.isJoined());
            mControl.onEvent("oniconclick",YYIMAddChatGroupView.this,eventArgs);
        }
    }
    @Override
    public void onStart() {}

    @Override
    public void onRestart() {}

    @Override
    public void onResume() {
        // Paired with onPause, so the receiver is registered only while the host is in the
        // foreground.
        if(!isReceiverRegist) {
            isReceiverRegist = true;
            registGlobalBroadcast(receiver);
        }
    }

    @Override
    public void onPause() {
        if(isReceiverRegist) {
            isReceiverRegist = false;
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}
    private class AddChatGroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every received intent is passed to the base class's dealGlobalReceiver.
            dealGlobalReceiver(intent);
        }
    }
    /**
     * 属性无限接口，供动态属性生成
     */
    @Override
    public String getAllProperty() {
        return mControl.toString();
    }
    private Dialog getProgressDialog() {
        if(progressDialog == null) {
            // Lazy creation; the cast requires the view's context to be an Activity.
            progressDialog = DialogUtil.getProgressDialog((Activity)getContext(), ResourceUtil.getStringId(getContext(), "yyim_searching"));
        }
        return progressDialog;
    }
}
