/*
 * Shows the users returned by YYIMChatManager's search, each with avatar, name, e-mail and a
 * button to send a friend request. requery passes the key on and applies the callback's answer on
 * the UI thread. A sequence number discards the answers of any earlier search, so fast typing
 * cannot leave stale results on screen. The context must be an Activity, because the callbacks are
 * cast to one to reach runOnUiThread. Labels and styles come from the setters and apply from the
 * next bind on.
 */
package com.galnovex.sns.im.uapmobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYSearchEntity;
import com.galnovex.sns.im.uapmobile.bitmap.BitmapCacheManager;
import com.galnovex.sns.im.uapmobile.util.ControlStyleUtils;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.galnovex.uap.um.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a search found: a friend is marked as added, anyone else can be asked to be one.
 */
public class RosterSearchAdapter extends BaseAdapter {

	public interface RosterSearchAdapterListener {
		void onIconClick(YYSearchEntity searchEntity);
	}

	private final Context context;
	private final LayoutInflater inflater;
	private final BitmapCacheManager avatarCache;
	private List<YYSearchEntity> results = new ArrayList<YYSearchEntity>();
	private RosterSearchAdapterListener listener;
	private String rowBackground;
	private String textNameSize;
	private String textNameColor;
	private String detailSize;
	private String detailColor;
	private String addText;
	private String joinedText;
	/**
	 * Counts search requests; only a callback carrying the latest value may change the results.
	 */
	private int querySeq;

	public RosterSearchAdapter(Context context, boolean selectMode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		avatarCache = new BitmapCacheManager(context, true, 1, 40);
		avatarCache.generateBitmapCacheWork();
	}

	public void setRosterSearchAdapterListener(RosterSearchAdapterListener listener) {
		this.listener = listener;
	}

	/** Searches the users by the key and shows what was found. */
	public void requery(String key) {
		// Searching "a" and then "ab" gives seq 1 and seq 2. If the answer for "a" arrives last,
		// it sees querySeq is 2 and is dropped.
		final int seq = ++querySeq;
		YYIMChatManager.getInstance().searchUserByKey(key, new YYIMCallBack() {
			@SuppressWarnings("unchecked")
			public void onSuccess(final Object found) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (seq != querySeq) return;
						// The found object is cast unchecked to a list of YYSearchEntity.
						results = (List<YYSearchEntity>) found;
						notifyDataSetChanged();
					}
				});
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int errno, String errmsg) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (seq != querySeq) return;
						// A failed search empties the list rather than keeping the previous
						// results.
						results = new ArrayList<YYSearchEntity>();
						notifyDataSetChanged();
					}
				});
			}
		});
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public YYSearchEntity getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int id(String name) {
		return ResourceUtil.getId(context, name);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "yyim_roster_search_list_item"), parent, false);
		}
		final YYSearchEntity result = results.get(position);
		ImageView icon = (ImageView) convertView.findViewById(id("yyim_roster_search_icon"));
		TextView name = (TextView) convertView.findViewById(id("yyim_roster_search_name"));
		TextView detail = (TextView) convertView.findViewById(id("yyim_roster_search_email"));
		Button add = (Button) convertView.findViewById(id("yyim_roster_search_accept"));

		name.setText(result.getName());
		detail.setText(result.getEmail());
		// Loads the avatar by its full path or URL, showing the default user icon until it
		// arrives.
		avatarCache.loadFormCache(result.getName(), JUMPHelper.getFullFilePath(result.getPhoto()), icon);
		icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) listener.onIconClick(result);
			}
		});
		// Friends get a disabled button, so the request click below never fires for them. Their
		// label is the joined text, or the friend-list string if none is set; everyone else gets
		// the add text, or the add string.
		add.setEnabled(!result.isFriend());
		add.setText(result.isFriend() ? (joinedText == null ? context.getString(ResourceUtil.getStringId(context, "yyim_contact_friendlist")) : joinedText)
				: (addText == null ? context.getString(ResourceUtil.getStringId(context, "yyim_add")) : addText));
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends the request with no callback and shows the sent notice immediately,
				// without waiting for any answer.
				YYIMRosterManager.getInstance().addRoster(result.getId(), null);
				ToastUtil.showShort(context, context.getString(ResourceUtil.getStringId(context, "yyim_roster_invite_sended")));
			}
		});
		if (!TextUtils.isEmpty(rowBackground)) convertView.setBackgroundColor(ControlStyleUtils.genColorFromUapValue(rowBackground));
		ControlStyleUtils.styleText(name, textNameSize, textNameColor);
		ControlStyleUtils.styleText(detail, detailSize, detailColor);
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

	public void setDetailSize(String value) {
		detailSize = value;
	}

	public void setDetailColor(String value) {
		detailColor = value;
	}

	public void setAddText(String value) {
		addText = value;
	}

	public void setJoinedText(String value) {
		joinedText = value;
	}
}
