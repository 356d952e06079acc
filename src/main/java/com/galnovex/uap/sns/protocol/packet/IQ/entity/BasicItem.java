package com.galnovex.uap.sns.protocol.packet.IQ.entity;

import com.galnovex.uap.sns.protocol.util.PacketJson;

import java.io.Serializable;

/**
 * An item of a packet, known by its jid. Two items are equal when they are of one type and their
 * JSON forms are the same.
 */
public class BasicItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String jid;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	@Override
	public int hashCode() {
		return PacketJson.toJson(this).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && getClass() == obj.getClass() && PacketJson.toJson(this).equals(PacketJson.toJson(obj));
	}
}
