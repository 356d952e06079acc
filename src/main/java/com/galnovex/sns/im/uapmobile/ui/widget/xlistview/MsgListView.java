/*
 * Adds a MsgHeader as the list's first header and sizes it from pull gestures. With pull loading
 * on and no load running, a downward drag while the first row shows opens the header by half the
 * finger's travel, and past 60 px it shows the ready state. When the gesture ends past that point,
 * the header shows refreshing, onloadMore is called and the header stays open until stopRefresh.
 * Otherwise the header closes, and with refresh on, onFlash is called if the last row is visible.
 * Every event still goes on to ListView for normal scrolling.
 */
package com.galnovex.sns.im.uapmobile.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A message list that loads older messages when pulled down at its top, showing MsgHeader while
 * it does.
 */
public class MsgListView extends ListView {

	/** Hears the pulls. */
	public interface IXListViewListener {
		void onloadMore();

		void onFlash();
	}

	private static final float PULL = 60f;
	private final MsgHeader header;
	private IXListViewListener listener;
	private boolean pullLoad;
	private boolean refresh;
	private boolean loading;
	private float lastY = -1;
	/** How far the header is pulled open; its laid-out height lags behind. */
	private float pulled;

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new MsgHeader(context);
		addHeaderView(header);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
	}

	public void setRefreshEnable(boolean enable) {
		refresh = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** The older messages are in. */
	public void stopRefresh() {
		loading = false;
		pulled = 0;
		header.setState(MsgHeader.STATE_NORMAL);
		header.setVisiableHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen y keeps the delta steady while the list itself moves.
				float dy = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// pulled > 0 lets an upward drag close a header that is already open.
				if (pullLoad && !loading && getFirstVisiblePosition() == 0 && (dy > 0 || pulled > 0)) {
					// Half the finger's travel, never below 0: dragging 140 px down opens the
					// header 70 px, past PULL.
					pulled = Math.max(0, pulled + dy / 2);
					header.setVisiableHeight((int) pulled);
					header.setState(pulled > PULL ? MsgHeader.STATE_READY : MsgHeader.STATE_NORMAL);
				}
				break;
			default:
				if (pullLoad && !loading && pulled > PULL) {
					// Set before the listener runs, so pulls are ignored until stopRefresh clears
					// it.
					loading = true;
					header.setState(MsgHeader.STATE_REFRESHING);
					if (listener != null) listener.onloadMore();
				} else if (!loading) {
					pulled = 0;
					header.setVisiableHeight(0);
					if (refresh && listener != null && getLastVisiblePosition() == getCount() - 1) listener.onFlash();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
