/*
 * Carries a single friend-list item, a RosterItem, whose subscription and request flags describe
 * the change being pushed.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.roster;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;

/**
 * A push of a roster change.
 */
public class RosterPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private RosterItem item;

	public RosterItem getItem() {
		return item;
	}

	public void setItem(RosterItem item) {
		this.item = item;
	}
}
