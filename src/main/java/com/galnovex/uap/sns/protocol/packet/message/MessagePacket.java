package com.galnovex.uap.sns.protocol.packet.message;

/**
 * A message between two users.
 */
public class MessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 1L;
}
