/*
 * Shared LinearLayout base for IM controls that turns three connection broadcasts into page
 * events. initGlobalEvent sends the three reserved property names to the subclass's setGlobalEvent
 * for binding; registGlobalBroadcast subscribes a receiver to the three CommonConstants actions;
 * dealGlobalReceiver maps each received action back to its event name and calls
 * executeGlobalAction.
 */
package com.galnovex.sns.im.uapmobile.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.LinearLayout;

import com.galnovex.sns.im.util.CommonConstants;

public abstract class YYIMBaseView extends LinearLayout {
	
	/**
	 * These names are both the property names a page sets and the event names dispatched later, so
	 * binding and dispatch meet on the same key.
	 */
	private final static String CONFLICT_ACTION_NAME="onimconflict";
	private final static String JUMP_AUTHED_ACTION_NAME="onimauthed";
	private final static String DISCONNECT_ACTION_NAME="onimdisconnect";

	public YYIMBaseView(Context context) {
		super(context);
	}
	/**
	 * 内置事件
	 */
	protected void initGlobalEvent(String name,final String value) {
		// Matched case-insensitively; any other name is left to the subclass.
		if(JUMP_AUTHED_ACTION_NAME.equalsIgnoreCase(name)
				||DISCONNECT_ACTION_NAME.equalsIgnoreCase(name)
				||CONFLICT_ACTION_NAME.equalsIgnoreCase(name)){
			setGlobalEvent(name, value);
		}
	}
	protected abstract void setGlobalEvent(String name, final String value);
	protected abstract void executeGlobalAction(String actionName);
	/************************内置事件方法************/
	protected void registGlobalBroadcast(BroadcastReceiver receiver){
		// One receiver is registered under three filters; a single unregisterReceiver call removes
		// it for all of them.
		registerAppReceiver(receiver,new IntentFilter(CommonConstants.JUMP_AUTHED));
		registerAppReceiver(receiver,new IntentFilter(CommonConstants.JUMP_DISCONNECT));
		registerAppReceiver(receiver,new IntentFilter(CommonConstants.CONNECTION_CONFLICT));
	}
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter){
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getContext().registerReceiver(receiver, filter);
		}
	}
	protected void dealGlobalReceiver(Intent intent){
		// The three actions are checked independently against the intent's action,
		// case-insensitively.
		if (CommonConstants.JUMP_AUTHED.equalsIgnoreCase(intent.getAction())) {
			executeGlobalAction(JUMP_AUTHED_ACTION_NAME);
		}
		if (CommonConstants.JUMP_DISCONNECT.equalsIgnoreCase(intent.getAction())){
			executeGlobalAction(DISCONNECT_ACTION_NAME);
		}
		if (CommonConstants.CONNECTION_CONFLICT.equalsIgnoreCase(intent.getAction())){
			executeGlobalAction(CONFLICT_ACTION_NAME);
		}
		
	}
	
}
