/*
 * Builds an emoji picker: the keys of EmojiUtil's face map, plus one delete cell at the end,
 * become an eight-column grid of images inside this vertical layout. The adapter turns each code
 * into a drawable name and looks it up through ResourceUtil. That name is the static-face prefix
 * plus the map's value, or the delete icon for the last cell. A tap goes to the EventListener from
 * setEventListener: the delete cell calls onBackspace, any other cell onEmojiSelected with its
 * code, and with no listener taps do nothing.
 */
package com.galnovex.sns.im.uapmobile.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovex.sns.im.uapmobile.emoji.util.EmojiUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: a grid of the faces and a delete key; a tap hands on the face's code.
 */
public class EmojiLinearLayout extends LinearLayout {

	/**
	 * Marks the delete cell appended after the face codes; the adapter and the click handler both
	 * tell it apart with equals.
	 */
	private static final String DELETE = "";
	private EventListener listener;

	public EmojiLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The codes are copied once here, so faces added to the map later do not appear; their
		// order is whatever the map's key set gives.
		final List<String> codes = new ArrayList<String>(EmojiUtil.getInstance().getFaceMap().keySet());
		codes.add(DELETE);
		GridView grid = new GridView(context);
		grid.setNumColumns(8);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return codes.size();
			}

			public Object getItem(int position) {
				return codes.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the cell view the grid hands back; image and size are set again either
				// way.
				ImageView face = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				String code = codes.get(position);
				String name = code.equals(DELETE) ? "yyim_emoji_delete" : EmojiUtil.STATIC_FACE_PREFIX + EmojiUtil.getInstance().getFaceMap().get(code);
				face.setImageResource(ResourceUtil.getDrawableId(getContext(), name));
				// Each cell is 36 dp tall, converted to pixels: at density 2.0 that is 72 px.
				face.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(36 * getResources().getDisplayMetrics().density)));
				return face;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener == null) return;
				if (codes.get(position).equals(DELETE)) listener.onBackspace();
				else listener.onEmojiSelected(codes.get(position));
			}
		});
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}
}
