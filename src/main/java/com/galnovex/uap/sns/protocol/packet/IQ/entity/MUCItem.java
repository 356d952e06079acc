/*
 * Describes a room by its room name, its natural-language name and its member list. Equality is
 * inherited from BasicItem and compares JSON forms, so two rooms that differ only in their members
 * are not equal.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

import java.util.List;

/**
 * A room with its members.
 */
public class MUCItem extends BasicItem {

	private static final long serialVersionUID = 1L;

	private String roomname;
	private String naturalLanguageName;
	/**
	 * The list reference is kept as set, and each member is compared through its own JSON form in
	 * the same way.
	 */
	private List<MucMemberItem> members;

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getNaturalLanguageName() {
		return naturalLanguageName;
	}

	public void setNaturalLanguageName(String naturalLanguageName) {
		this.naturalLanguageName = naturalLanguageName;
	}

	public List<MucMemberItem> getMembers() {
		return members;
	}

	public void setMembers(List<MucMemberItem> members) {
		this.members = members;
	}
}
