/*
 * A delivery receipt: it carries the id of the message it confirms and a state. The four-argument
 * constructor hands sender and receiver to the base class and then sets those two fields.
 */
package com.galnovex.uap.sns.protocol.packet.message;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * Confirms the message with the same id to its sender.
 */
public class MessageReceiptsPacket extends BasicJumpPacket {

	private static final long serialVersionUID = 1L;

	private String state;

	public MessageReceiptsPacket() {
		super();
	}

	public MessageReceiptsPacket(String id, String from, String to, String state) {
		super(from, to);
		// The id is the confirmed message's own id, not a new one, so the sender can match this
		// receipt to the message it sent.
		this.id = id;
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
