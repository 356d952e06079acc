/*
 * Returns a room's two names, its room name and its natural-language name. These are the same two
 * name fields that MUCItem holds, but without the member list or a jid.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * The name of a room.
 */
public class MUCInfoResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private String roomname;
	private String naturalLanguageName;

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
}
