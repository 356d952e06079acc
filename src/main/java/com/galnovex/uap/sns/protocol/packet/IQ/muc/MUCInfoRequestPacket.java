/*
 * Asks for a room's name; the room's jid, which the one-argument constructor sets, goes into "to".
 */
package com.galnovex.uap.sns.protocol.packet.IQ.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Asks for the name of a room.
 */
public class MUCInfoRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	public MUCInfoRequestPacket() {
		super();
	}

	public MUCInfoRequestPacket(String mucJid) {
		this();
		// The request holds no other field; the room is named only by its address.
		this.to = mucJid;
	}
}
