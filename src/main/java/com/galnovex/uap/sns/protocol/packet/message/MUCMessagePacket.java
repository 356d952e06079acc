package com.galnovex.uap.sns.protocol.packet.message;

/**
 * A message to or from a room.
 */
public class MUCMessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 1L;
}
