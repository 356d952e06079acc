/*
 * Represents one friend of the session user. It is built from a roster table row or from either of
 * two server item types, and written back keyed by the session user. It serves as an IUser and as
 * a YYRosterInvite, and getName falls back to the id when no name is set. query loads a single
 * friend by id; rosterId is held in bare form and stored in full form.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import java.io.Serializable;

/**
 * A friend of the session user, with their online state on each kind of client (0 offline, 1 online,
 * 2 other, 3 busy, 4 away).
 */
public class YYRoster implements Serializable, IUser, YYRosterInvite {

	private static final long serialVersionUID = 1L;
	private String rosterId;
	private String name;
	private String photo;
	private int type;
	private String subscription;
	private int ask;
	private int recv;
	private int androidState;
	private int webState;
	private int iosState;
	private int deskState;

	public YYRoster() {
	}

	public YYRoster(Cursor cursor) {
		rosterId = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "jid"));
		name = YMDbUtil.getString(cursor, "name");
		photo = YMDbUtil.getString(cursor, "photo");
		type = YMDbUtil.getInt(cursor, "type");
		subscription = YMDbUtil.getString(cursor, "subscription");
		ask = YMDbUtil.getInt(cursor, "ask");
		recv = YMDbUtil.getInt(cursor, "recv");
		androidState = YMDbUtil.getInt(cursor, "android_state");
		webState = YMDbUtil.getInt(cursor, "web_state");
		iosState = YMDbUtil.getInt(cursor, "ios_state");
		deskState = YMDbUtil.getInt(cursor, "desk_state");
	}

	/**
	 * Only identity, subscription, ask and recv come from the server item. photo, type and the
	 * four client states keep their defaults (null and 0), so a row written from this object
	 * carries 0, offline, for each state.
	 */
	public YYRoster(RosterItem item) {
		this.rosterId = JUMPHelper.getBareId(item.getJid());
		this.name = item.getName();
		this.subscription = item.getSubscription();
		this.ask = item.getAsk();
		this.recv = item.getRecv();
	}

	public YYRoster(FavoritedRosterItem item) {
		this.rosterId = JUMPHelper.getBareId(item.getJid());
		this.name = item.getName();
		// ask and recv stay 0 here, along with the states and type.
		this.subscription = String.valueOf(item.getSubscription());
	}

	public String getRosterId() {
		return rosterId;
	}

	public void setRosterId(String rosterId) {
		this.rosterId = rosterId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	public int getAsk() {
		return ask;
	}

	public void setAsk(int ask) {
		this.ask = ask;
	}

	public int getRecv() {
		return recv;
	}

	public void setRecv(int recv) {
		this.recv = recv;
	}

	public int getAndroidState() {
		return androidState;
	}

	public void setAndroidState(int androidState) {
		this.androidState = androidState;
	}

	public int getWebState() {
		return webState;
	}

	public void setWebState(int webState) {
		this.webState = webState;
	}

	public int getIosState() {
		return iosState;
	}

	public void setIosState(int iosState) {
		this.iosState = iosState;
	}

	public int getDeskState() {
		return deskState;
	}

	public void setDeskState(int deskState) {
		this.deskState = deskState;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// Rows are scoped by user_jid, and query filters on both jid and user_jid, so one user's
		// friends are not returned for another. The session id is read at call time.
		values.put("user_jid", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("jid", JUMPHelper.getFullId(rosterId));
		values.put("name", name);
		values.put("photo", photo);
		values.put("type", type);
		values.put("subscription", subscription);
		values.put("ask", ask);
		values.put("recv", recv);
		values.put("android_state", androidState);
		values.put("web_state", webState);
		values.put("ios_state", iosState);
		values.put("desk_state", deskState);
		return values;
	}

	public String getId() {
		return JUMPHelper.getBareId(rosterId);
	}

	public String getName() {
		// A null or empty name falls back to getId(), so a display gets the id rather than a blank
		// label.
		return name == null || name.length() == 0 ? getId() : name;
	}

	public String getIcon() {
		return photo;
	}

	/** The session user's friend of that id, or null. */
	static YYRoster query(String id) {
		// In an anonymous session it returns null without querying, just as it does for a null id.
		if (id == null || YYIMSessionManager.getInstance().isAnonymous()) {
			return null;
		}
		// Both the friend id and the session id go through getFullId, matching the way
		// toContentValues writes jid and user_jid.
		Cursor cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS, "jid=? and user_jid=?",
				new String[]{JUMPHelper.getFullId(id), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())}, null);
		try {
			// Only the first matching row is used. The finally block closes the cursor whether a
			// row is found, none is, or the constructor throws.
			return cursor.moveToFirst() ? new YYRoster(cursor) : null;
		} finally {
			cursor.close();
		}
	}
}
