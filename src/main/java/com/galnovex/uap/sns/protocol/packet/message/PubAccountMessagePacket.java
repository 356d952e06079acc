package com.galnovex.uap.sns.protocol.packet.message;

/**
 * A message from a public account.
 */
public class PubAccountMessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 1L;
}
