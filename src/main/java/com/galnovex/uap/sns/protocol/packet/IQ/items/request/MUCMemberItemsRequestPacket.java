/*
 * Asks for a room's members by addressing the request to the room's jid. The packet carries no
 * body fields beyond those it inherits.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Asks for the members of a room.
 */
public class MUCMemberItemsRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	public MUCMemberItemsRequestPacket() {
		super();
	}

	public MUCMemberItemsRequestPacket(String mucJid) {
		this();
		// The room is named only through the "to" field.
		this.to = mucJid;
	}
}
