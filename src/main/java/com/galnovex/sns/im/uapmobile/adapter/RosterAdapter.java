/*
 * Lists the friends from YYIMRosterManager, filtered by an optional key and sorted into letter
 * groups, and serves as a SectionIndexer whose sections are those letters. requery builds a fresh
 * sorted list of RosterItem each time and swaps it in. getView depends on that order to show the
 * letter header only on each group's first row. In select mode each row also shows a check box
 * whose state comes from the IUserSelectListener. Avatars load through a bitmap cache using the
 * user's picture URL.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.entity.IUserSelectListener;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The friends grouped by the initial letter of their names, each group under its letter; in
 * select mode each row has a check box.
 */
public class RosterAdapter extends BaseAdapter implements SectionIndexer {

	public interface RosterAdapterListener {
		void onIconClick(int position);
	}

	/** A friend with the letter of its group. */
	public static class RosterItem {
		private final YYRoster roster;
		private final char letter;

		RosterItem(YYRoster roster) {
			this.roster = roster;
			// An empty name, or a first character outside A–Z after uppercasing, goes to '#'. So
			// "bob" gives 'B', while "3dog" and "émile" both give '#'.
			char first = roster.getName().length() == 0 ? '#' : Character.toUpperCase(roster.getName().charAt(0));
			this.letter = first >= 'A' && first <= 'Z' ? first : '#';
		}

		public YYRoster getRoster() {
			return roster;
		}
	}

	private final Context context;
	private final boolean selectMode;
	private final LayoutInflater inflater;
	private final BitmapCacheManager avatarCache;
	private List<RosterItem> items = new ArrayList<RosterItem>();
	private RosterAdapterListener listener;
	private IUserSelectListener selectListener;
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	private String textGroupSize;
	private String textGroupColor;

	public RosterAdapter(Context context, boolean selectMode) {
		this.context = context;
		this.selectMode = selectMode;
		this.inflater = LayoutInflater.from(context);
		avatarCache = new BitmapCacheManager(context, true, 1, 40);
		avatarCache.generateBitmapCacheWork();
	}

	public void setRosterAdapterListener(RosterAdapterListener listener) {
		this.listener = listener;
	}

	public void setUserSelectListener(IUserSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void requery() {
		requery(null);
	}

	/** Reloads the friends whose name or id holds the key (all without one). */
	public void requery(String key) {
		List<RosterItem> list = new ArrayList<RosterItem>();
		for (YYRoster roster : YYIMRosterManager.getInstance().getRosters()) {
			// A null or empty key keeps every friend. Otherwise the name matches ignoring case in
			// the default locale, but the id matches only in exact case: key "al" finds name
			// "Alice" and id "al01", but not id "AL01".
			if (TextUtils.isEmpty(key) || roster.getName().toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault())) || roster.getId().contains(key)) {
				list.add(new RosterItem(roster));
			}
		}
		Collections.sort(list, new Comparator<RosterItem>() {
			public int compare(RosterItem a, RosterItem b) {
				// Letters ascend with '#' after all of them, and names within one letter compare
				// ignoring case. This gives the order "adam", "Bea", "bob", "3dog".
				return a.letter != b.letter ? (a.letter == '#' ? 1 : b.letter == '#' ? -1 : a.letter - b.letter)
						: a.roster.getName().compareToIgnoreCase(b.roster.getName());
			}
		});
		// The list is replaced whole rather than edited in place, and only then is the change
		// notified.
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RosterItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object[] getSections() {
		// No section objects are offered. The section numbers taken and returned by the two
		// methods below are the letters' char codes.
		return new Object[0];
	}

	/** The first row of the letter's group, or -1. */
	@Override
	public int getPositionForSection(int letter) {
		// A linear scan that depends on the sort keeping each letter's rows together. With rows A,
		// B, C, C, letter 'C' (67) gives 2; a letter with no friends gives -1.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).letter == letter) return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the letter's char code, e.g. 66 for a row under 'B'.
		return items.get(position).letter;
	}

	private int id(String name) {
		return ResourceUtil.getId(context, name);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_friend_group_list_item"), parent, false);
		}
		final RosterItem item = items.get(position);
		TextView letter = (TextView) convertView.findViewById(id("yyim_letter_name"));
		ImageView icon = (ImageView) convertView.findViewById(id("yyim_friend_icon"));
		TextView name = (TextView) convertView.findViewById(id("yyim_friend_name"));
		final CheckBox check = (CheckBox) convertView.findViewById(id("yyim_friend_choose_checkbox"));

		letter.setText(String.valueOf(item.letter));
		// The header shows only where the letter differs from the row above, which works because
		// requery keeps each letter's rows contiguous.
		letter.setVisibility(position == 0 || items.get(position - 1).letter != item.letter ? View.VISIBLE : View.GONE);
		name.setText(item.roster.getName());
		YYUser user = YYIMChatManager.getInstance().queryUser(item.roster.getId());
		// With no user record the URL is null and the default user icon stays.
		avatarCache.loadFormCache(item.roster.getName(), user == null ? null : JUMPHelper.getFullFilePath(user.getAvatar()), icon);
		icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) listener.onIconClick(position);
			}
		});
		check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		if (selectMode && selectListener != null) {
			String id = item.roster.getId();
			boolean member = selectListener.isAlreadyExistsMembers(id);
			// Drops any checked-change listener first, so setting the state below cannot fire one.
			check.setOnCheckedChangeListener(null);
			// Existing members show checked and disabled so they cannot be picked again; everyone
			// else shows the selection the listener holds.
			check.setChecked(member || selectListener.isUserSelected(id));
			check.setEnabled(!member);
			// Not clickable, so taps pass to the row instead of the box toggling itself.
			check.setClickable(false);
		}
		if (!TextUtils.isEmpty(rowBackground)) convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(rowBackground));
		ControlStyleUtils.styleText(name, textNameSize, textNameColor);
		ControlStyleUtils.styleText(letter, textGroupSize, textGroupColor);
		return convertView;
	}

	public void setRowBackground(String value) {
		rowBackground = value;
	}

	public void setTextNameSize(String value) {
		textNameSize = value;
	}

	public void setTextNameColor(String value) {
		textNameColor = value;
	}

	public void setTextGroupSize(String value) {
		textGroupSize = value;
	}

	public void setTextGroupColor(String value) {
		textGroupColor = value;
	}
}
