/*
 * Gives every packet a new id from IDMaker when it is built. The two-argument constructor also
 * sets the sender and receiver.
 */
package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.util.IDMaker;

/**
 * A packet with a fresh id.
 */
public class BasicJumpPacket extends JumpPacket {

	private static final long serialVersionUID = 1L;

	public BasicJumpPacket() {
		this.id = IDMaker.makeId();
	}

	public BasicJumpPacket(String from, String to) {
		// Calling this() first means the sender-and-receiver form gets an id as well.
		this();
		this.from = from;
		this.to = to;
	}
}
