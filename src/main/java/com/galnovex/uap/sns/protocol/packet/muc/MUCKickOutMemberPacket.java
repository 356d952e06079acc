/*
 * A request that removes one member from a room.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Removes a member from a room.
 */
public class MUCKickOutMemberPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private String member;

	public MUCKickOutMemberPacket() {
		super();
	}

	public MUCKickOutMemberPacket(String mucJid, String member) {
		// this() runs the no-argument constructor first, then to is set to the room. The packet is
		// addressed to the room, and member names who is removed.
		this();
		this.to = mucJid;
		this.member = member;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}
}
