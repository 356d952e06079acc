package com.galnovex.uap.sns.protocol.packet.IQ;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * A request or its result; the result carries the request's id.
 */
public class BasicIQPacket extends BasicJumpPacket {

	private static final long serialVersionUID = 1L;

	public BasicIQPacket() {
		super();
	}
}
