/*
 * Searches rooms by a single key string, which either constructor can set. The matching itself is
 * not done here.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.search.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Searches rooms by a key.
 */
public class MUCSearchRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private String key;

	public MUCSearchRequestPacket() {
		super();
	}

	public MUCSearchRequestPacket(String key) {
		this();
		// The id has already been set by this(), as in every constructor of BasicJumpPacket.
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
