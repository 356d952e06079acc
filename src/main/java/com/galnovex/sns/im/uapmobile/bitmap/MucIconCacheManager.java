/*
 * Gives every chat group the same group-chat drawable, whatever its id.
 */
package com.galnovex.sns.im.uapmobile.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.galnovex.uap.um.util.ResourceUtil;

/**
 * The icons of chat groups.
 */
public class MucIconCacheManager {

	private final Context context;
	private int groupIcon;

	public MucIconCacheManager(Context context) {
		this.context = context;
	}

	public void generateBitmapCacheWork() {
		groupIcon = ResourceUtil.getDrawableId(context, "yyim_contact_groupchat");
	}

	public void loadFormCache(String chatGroupId, ImageView view) {
		// generateBitmapCacheWork must run first; until it does, groupIcon is still 0.
		view.setImageResource(groupIcon);
	}
}
