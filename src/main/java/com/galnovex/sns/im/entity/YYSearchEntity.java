/*
 * A plain bean for one search result, with no database mapping. getId gives the bare form of jid,
 * and getName gives searchName, or that id when searchName is null or empty.
 */
package com.galnovex.sns.im.entity;

import com.galnovex.sns.im.util.JUMPHelper;
import java.io.Serializable;

/**
 * A user a search found, and whether they are a friend already.
 */
public class YYSearchEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String searchName;
	private String email;
	private String photo;
	/**
	 * A primitive, so a result reads as not a friend until setFriend(true) is called.
	 */
	private boolean friend;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public boolean isFriend() {
		return friend;
	}

	public void setFriend(boolean friend) {
		this.friend = friend;
	}

	public String getId() {
		return JUMPHelper.getBareId(jid);
	}

	public String getName() {
		return searchName == null || searchName.length() == 0 ? getId() : searchName;
	}
}
