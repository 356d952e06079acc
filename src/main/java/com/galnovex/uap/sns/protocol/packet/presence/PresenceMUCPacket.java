/*
 * Represents room presence for protocol versions up to 2.1, carrying only a type: null for
 * available or "unavailable".
 */
package com.galnovex.uap.sns.protocol.packet.presence;

import com.galnovex.uap.sns.protocol.jump.version.SupportVersion;
import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

@SupportVersion(end=2.1f)
public class PresenceMUCPacket extends BasicJumpPacket{
	private static final long serialVersionUID = -112967904895139294L;
	public static final String XMLNS = "http://jabber.org/protocol/muc";
	/**
	 * Null, so an available presence has no type set, which is also the state the no-argument
	 * constructor leaves.
	 */
	public static final String TYPE_AVAILABLE = null;
	public static final String TYPE_UNAVAILABLE = "unavailable";

	private String type; // action type  对应value TYPE_AVAILABLE、TYPE_UNAVAILABLE

	public PresenceMUCPacket() {
		super();
	}

	public PresenceMUCPacket(String mucJid, String username,String type) {
		// The second argument joins room and user with a slash: room@conf and user1 give
		// room@conf/user1.
		super(null, mucJid + "/" + username);
		this.type=type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
