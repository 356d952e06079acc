/*
 * Holds a room member's name and affiliation, set only through its setters. The affiliation is
 * free text, not a fixed set of values.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * A member of a room.
 */
public class MucMemberItem extends BasicItem {

	private static final long serialVersionUID = 1L;

	private String name;
	private String affiliation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(String affiliation) {
		this.affiliation = affiliation;
	}
}
