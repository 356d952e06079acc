/*
 * Holds a public account's name and photo, set through setters. Both fields count in equality
 * through the JSON comparison inherited from BasicItem.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * A public account.
 */
public class PubaccountItem extends BasicItem {

	private static final long serialVersionUID = 1L;

	private String name;
	private String photo;

	public String getName() {
		return name;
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
}
