package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.util.PacketJson;

import java.io.Serializable;

/**
 * A packet of the wire protocol: its id (a reply carries the id of its request), sender and
 * receiver. Two packets are equal when they are of one type and their bodies are the same.
 */
public abstract class JumpPacket implements Serializable {

	private static final long serialVersionUID = 1L;
	protected String id;
	protected String from;
	protected String to;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public int hashCode() {
		return PacketJson.toJson(this).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && getClass() == obj.getClass() && PacketJson.toJson(this).equals(PacketJson.toJson(obj));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + PacketJson.toJson(this);
	}
}
