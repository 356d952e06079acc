package com.galnovex.uap.sns.protocol.packet.presence;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * Presence: online state with a status text (chat, away, dnd), or a friend request and its answer.
 */
public class PresencePacket extends BasicJumpPacket {

	private static final long serialVersionUID = 1L;

	private Type type;
	private String status;
	private long ts;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public enum Type {
		available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed
	}

	public enum Show {
		chat, away, dnd
	}

	/** An unset type means available. */
	public boolean available() {
		return type == null || type == Type.available;
	}
}
