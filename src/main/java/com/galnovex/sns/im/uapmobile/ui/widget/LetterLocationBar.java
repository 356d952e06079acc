/*
 * Draws 27 index labels, A to Z then #, in equal cells down the view's height. A touch maps its y
 * to a cell. While the finger is down or moving, that letter shows in the text view from
 * setTextView and the list from setListView is moved to it. On up or cancel the text view is
 * hidden. Moving the list needs its adapter, or the adapter inside a header wrapper, to be a
 * SectionIndexer.
 */
package com.galnovex.sns.im.uapmobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;

/**
 * The A-Z bar beside a list whose adapter is a SectionIndexer: touching a letter shows it in the
 * overlay text and scrolls the list to that letter's first row.
 */
public class LetterLocationBar extends View {

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView textView;
	private ListView listView;

	public LetterLocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each label gets an equal slice of the height: a 540 px view gives 20 px per cell.
		float cell = getHeight() / (float) LETTERS.length;
		// Text size is 80% of the cell height or of the width, whichever is smaller, so a letter
		// fits both ways.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits 0.8 of the way down each cell; with 20 px cells A's baseline is at
			// 16 px.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a cell: y 270 in a 540 px view gives 270 / 540 * 27 = 13.5, index 13, which is
		// N.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Clamps, because a drag can leave the view and give a y above or below it.
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (textView != null) textView.setVisibility(GONE);
			return true;
		}
		if (textView != null) {
			textView.setText(LETTERS[index]);
			textView.setVisibility(VISIBLE);
		}
		scrollTo(LETTERS[index].charAt(0));
		return true;
	}

	private void scrollTo(char letter) {
		if (listView == null) return;
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			int position = ((SectionIndexer) adapter).getPositionForSection(letter);
			// A negative position from the indexer leaves the list where it is.
			if (position >= 0) {
				// setSelection counts header rows, which the wrapped adapter's positions leave
				// out, so the header count is added.
				listView.setSelection(position + listView.getHeaderViewsCount());
			}
		}
	}
}
