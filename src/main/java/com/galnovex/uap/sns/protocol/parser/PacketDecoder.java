package com.galnovex.uap.sns.protocol.parser;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketList;

/**
 * Turns the wire forms back into packets.
 */
public interface PacketDecoder {

	/** A whole packet: the 13-byte header and the body. */
	JumpPacket decode(byte[] packet);

	/** A header and a body read apart. */
	JumpPacket decode(byte[] header, byte[] body);

	/** A packet list in JSON. */
	PacketList decode(String json);
}
