/*
 * Pull-down header for a message list. The constructors inflate a layout and add it with zero
 * height. The owning list then grows or shrinks it through setVisiableHeight and calls setState so
 * the progress bar shows only while refreshing. mState remembers the last state, so a repeated
 * call with the same value does nothing.
 */
package com.galnovex.sns.im.uapmobile.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * 消息列表
 *
 */
public class MsgHeader extends LinearLayout {
	
	
	public final static int STATE_NORMAL = 0;
	
	public final static int STATE_READY = 1;
	
	public final static int STATE_REFRESHING = 2;
	
	private LinearLayout mContainer;
	
	private int mState = STATE_NORMAL; //当前下拉刷新状态
	private ProgressBar progress;

	public MsgHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public MsgHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);  //宽度，高度0
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(this.getContext(),
				"yyim_view_message_header"), null);
		progress = (ProgressBar)mContainer.findViewById(ResourceUtil.getId(this.getContext(),
				"yyim_xlistview_header_progressbar"));
		addView(mContainer,lp);
		// Bottom gravity keeps the inflated content against the lower edge while only part of the
		// height is shown.
		setGravity(Gravity.BOTTOM);
	}

	public void setState(int state) {
		// A call with the current state returns at once, so visibility is not set again.
		if (state == mState) return ;
		
		if (state == STATE_REFRESHING) {	
			progress.setVisibility(View.VISIBLE);
		} else {
			progress.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case STATE_NORMAL:
			break;
		case STATE_READY:
			break;
		case STATE_REFRESHING:
			break;
			default:
		}
		mState = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights, such as -30, are clamped to 0.
		height = height < 0 ? 0 : height;
		LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// Returns the last laid-out height, so right after setVisiableHeight it can still hold the
		// old value until the next layout pass.
		return mContainer.getHeight();
	}

}
