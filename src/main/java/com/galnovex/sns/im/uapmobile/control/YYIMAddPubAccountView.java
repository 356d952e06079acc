/*
 * Provides a keyword search panel for public accounts, hosted as a UM platform control. initView
 * inflates the search layout into this view and wires the text box, clear button, search button
 * and result list. search() normalises the key, shows a progress dialog, asks YYIMChatManager for
 * matching accounts, and posts the result list or an error toast back to the UI thread. Row
 * clicks, row long clicks and adapter icon taps each put the account's id, name and followed flag
 * into UMEventArgs and dispatch them through mControl. A broadcast receiver is kept registered
 * while the host is resumed or while "broadcast" is "true", guarded by isReceiverRegist.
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
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.util.XMPPHelper;
import com.galnovex.sns.im.uapmobile.adapter.PubAccountSearchAdapter;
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

public class YYIMAddPubAccountView extends YYIMBaseView implements UMControl,IActivityEvents, TextView.OnEditorActionListener, TextWatcher, PubAccountSearchAdapter.PubAccountSearchAdapterListener{
	/**
	 * Wraps this view; event listeners and attributes live in it, and every event this control
	 * fires is dispatched through it.
	 */
	protected ThirdControl mControl = new ThirdControl(this);
	private LayoutInflater layoutInflater;
	private View searchBtn;
	private EditText searchEdit;
	private ListView searchListView;
	private PubAccountSearchAdapter pubAccountSearchAdapter;
    private View searchHint;
    private View emptyView;
    private View searchDel;
    /**
     * Created once and reused; isReceiverRegist tracks whether it is currently registered so
     * register and unregister calls stay paired, since Android rejects unregistering a receiver
     * that is not registered.
     */
    private AddPubAccountReceiver receiver = new AddPubAccountReceiver();
    private boolean isReceiverRegist;
    /**
     * Null unless the context is a UMActivity; row and icon events are skipped while it is null.
     */
    private UMActivity activity;
    /**
     * Built on first use by getProgressDialog and reused for later searches.
     */
    private Dialog progressDialog;

    public YYIMAddPubAccountView(Context context) {
        super(context);
        if(getContext() instanceof UMActivity) {
            activity = (UMActivity)getContext();
        }
        initView();
    }
    
    private void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.LEFT);
        layoutInflater = LayoutInflater.from(this.getContext());
        // Inflated with this view as the root and attached, so the lookups below find the
        // children.
        layoutInflater.inflate(ResourceUtil.getLayoutId(getContext(), "yyim_rostersearch"), this);
        searchEdit = (EditText)findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_edit"));
        searchHint = findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_hint"));
        searchListView = (ListView)findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_result"));
        emptyView = findViewById(ResourceUtil.getId(getContext(), "yyim_search_empty_view"));
        searchDel = findViewById(ResourceUtil.getId(getContext(), "yyim_search_result_edit_delete"));
        searchBtn = findViewById(ResourceUtil.getId(getContext(), "yyim_roster_search_btn"));
        pubAccountSearchAdapter = new PubAccountSearchAdapter(getContext());
        // Icon taps inside adapter rows come back to onIconClick.
        pubAccountSearchAdapter.setPubAccountSearchAdapterListener(this);
        searchListView.setAdapter(pubAccountSearchAdapter);
        // The ListView swaps in emptyView automatically when the adapter has no items.
        searchListView.setEmptyView(emptyView);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged, which restores the hint and hides
                // this control.
                searchEdit.setText("");
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter holds YYPubAccount items.
                YYPubAccount pubAccount = (YYPubAccount)pubAccountSearchAdapter.getItem(position);
                if(activity != null) {
                    UMEventArgs eventArgs = new UMEventArgs(activity);
                    // A bound action reads these keys from the event arguments.
                    eventArgs.put("accountid", pubAccount.getAccountId());
                    eventArgs.put("accountname", pubAccount.getName());
                    eventArgs.put("isfollowed", pubAccount.isFollowed());
                    mControl.onEvent("onrowclick",YYIMAddPubAccountView.this,eventArgs);
                }
            }
        });
        searchListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                YYPubAccount pubAccount = (YYPubAccount)pubAccountSearchAdapter.getItem(position);
                if(activity != null) {
                    UMEventArgs eventArgs = new UMEventArgs(activity);
                    eventArgs.put("accountid", pubAccount.getAccountId());
                    eventArgs.put("accountname", pubAccount.getName());
                    eventArgs.put("isfollowed", pubAccount.isFollowed());
                    mControl.onEvent("onrowlongclick",YYIMAddPubAccountView.this,eventArgs);
                }
                // Consumes the long press so it does not also count as a click.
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
        // Exactly one of the hint and the delete control is visible: the hint for empty text, the
        // delete control otherwise.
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
        // Only the search key on the keyboard triggers a query; every action is still reported as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return true;
    }
    public void search() {
        String searchKey = searchEdit.getText().toString();
        // A blank box sends nothing and shows no dialog.
        if (!TextUtils.isEmpty(searchKey)) {
            // Before sending, the key is passed through XMPPHelper.toLowerCaseNotChinese.
            searchKey = XMPPHelper.toLowerCaseNotChinese(searchKey);
            // Each of the two result callbacks dismisses this dialog.
            getProgressDialog().show();
            YYIMChatManager.getInstance().searchPubAccountByKey(searchKey, new YYIMCallBack() {
                
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object object) {
                    // The cast assumes the manager returns a List of YYPubAccount.
                    final List<YYPubAccount> result = (List<YYPubAccount>)object;
                    // The callback may run off the UI thread, so the dialog and the list are
                    // updated through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            // The new list replaces the old one; notifyDataSetChanged makes the
                            // ListView redraw, showing emptyView when nothing matched.
                            pubAccountSearchAdapter.setSearchValueList(result);
                            pubAccountSearchAdapter.notifyDataSetChanged();
                        }
                    });
                }
                
                @Override
                public void onProgress(int progress, String status) {
                    
                }
                
                @Override
                public void onError(int errNo, String errMsg) {
                    // On failure the earlier results remain in the list and only a toast reports
                    // the error.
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
    /**
     * 属性获取
     */
    @Override
    public String getProperty(String name) {
        //TODO 暂时未用到
        return null;
    }
    
    /**
     * 控件初始化
     */
    @Override
    public void init() {
        mControl.init();
    }
    
    /**
     * 设置属性（集合）
     */
    @Override
    public void setProperty(UMAttributeSet attrSet) {
        mControl.setProperty(attrSet);
    }

    /**
     * 平台属性
     */
    @Override
    public void setProperty(String key, final String value) {
        // The base class sees every key first through initGlobalEvent, before the control-specific
        // keys below.
        initGlobalEvent(key, value);
        // The value for onrowclick names an action; the listener executes it with the clicked
        // row's arguments.
        if("onrowclick".equalsIgnoreCase(key)){
            setEvent(key, new OnEventListener() {
                
                @Override
                public void onEvent(View sender, UMEventArgs args) {
                    ActionProcessor.execView(sender, value, args);
                }
            });
        }
        // Keys are matched case-insensitively in separate ifs, so a single key hits at most one
        // branch.
        if ("list-background".equalsIgnoreCase(key)) {
            searchListView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(value));
        }
        if ("row-background".equalsIgnoreCase(key)) {
            pubAccountSearchAdapter.setRowBackground(value);
        }
        if ("divider-color".equalsIgnoreCase(key)) {
            searchListView.setDivider(new ColorDrawable(ControlStyleUtils.genColorFromUapValue(value)));
            // A 1-pixel height makes the coloured divider visible regardless of the list's earlier
            // divider setting.
            searchListView.setDividerHeight(1);
        }
        if ("text-name-size".equalsIgnoreCase(key)) {
            pubAccountSearchAdapter.setTextNameSize(value);
        }
        if ("text-name-color".equalsIgnoreCase(key)) {
            pubAccountSearchAdapter.setTextNameColor(value);
        }
        if ("add-text".equalsIgnoreCase(key)) {
            // The same add-text and joined-text keys are used here; the adapter decides how it
            // labels followed and unfollowed accounts.
            pubAccountSearchAdapter.setAddText(value);
        }
        if ("joined-text".equalsIgnoreCase(key)) {
            pubAccountSearchAdapter.setJoinedText(value);
        }
        if(key.equalsIgnoreCase("broadcast")) {
            // "true" registers the receiver once; any other value unregisters it only if it is
            // currently registered.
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
    
    /**
     * 刷新视图
     */
    @Override
    public void setup() {
        mControl.setup();
    }
    
    /**
     * 对于注册监听事件、IC这里建议走ThirdControl的逻辑，不可另起炉灶
     */
    @Override
    public void setEvent(String action, OnEventListener listener) {
        mControl.setEvent(action, listener);
    }
    @Override
    public void onIconClick(YYPubAccount pubAccount) {
        if(activity != null) {
            UMEventArgs eventArgs = new UMEventArgs(activity);
            eventArgs.put("accountid", pubAccount.getAccountId());
            eventArgs.put("accountname", pubAccount.getName());
            eventArgs.put("isfollowed", pubAccount.isFollowed());
            // Carries the same three keys as a row click, under the oniconclick event.
            mControl.onEvent("oniconclick",YYIMAddPubAccountView.this,eventArgs);
        }
    }
    @Override
    protected void setGlobalEvent(String eventName, final String actionName) {
        // Binds the event name so that a later dispatch through mControl executes the named action
        // on this view.
        setEvent(eventName, new OnEventListener() {
            public void onEvent(View sender, UMEventArgs args) {
                ActionProcessor.execView(sender, actionName, args);
            }
        });
    }
    @Override
    public void onStart() {}

    @Override
    public void onRestart() {}

    @Override
    public void onResume() {
        if(!isReceiverRegist) {
            isReceiverRegist = true;
            // Registers when the host resumes unless it is already registered, for example through
            // the "broadcast" property.
            registGlobalBroadcast(receiver);
        }
    }

    @Override
    public void onPause() {
        if(isReceiverRegist) {
            isReceiverRegist = false;
            // Unregisters when the host pauses; the flag is reset so a later resume registers
            // again.
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}
    @Override
    protected void executeGlobalAction(String action) {
        // Global actions are fired with arguments that carry only the activity, with no row data.
        UMEventArgs eventArgs = new UMEventArgs(activity);
        mControl.onEvent(action,this,eventArgs);
    }
    private class AddPubAccountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every intent received is forwarded to the base class's dealGlobalReceiver.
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
            // Created lazily; the cast requires this view's context to be an Activity.
            progressDialog = DialogUtil.getProgressDialog((Activity)getContext(), ResourceUtil.getStringId(getContext(), "yyim_searching"));
        }
        return progressDialog;
    }
}
