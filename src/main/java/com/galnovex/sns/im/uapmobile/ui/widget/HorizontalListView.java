/*
 * Lays out every view of a ListAdapter side by side in one horizontal LinearLayout inside this
 * scroll view, without recycling views. setAdapter moves the data observer from the old adapter to
 * the new one and rebuilds, and each later change notice rebuilds the whole row. Clicks on a child
 * reach the OnItemClickListener with a null parent, the child, its position and the adapter's item
 * id.
 */
package com.galnovex.sns.im.uapmobile.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's views that scrolls sideways; it is built again when the data changes.
 */
public class HorizontalListView extends HorizontalScrollView {

	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Registered only with the current adapter, so a replaced adapter's notices no longer rebuild
	 * the row.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		rebuild();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	private void rebuild() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// No convert view is passed, so the adapter makes a fresh view for each position on
			// every rebuild.
			final View child = adapter.getView(i, null, row);
			child.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						// The listener is read at click time, so one set after the rebuild still
						// hears clicks.
						listener.onItemClick(null, child, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(child);
		}
	}
}
