package com.galnovex.uap.sns.protocol.parser.deserialize.deserializer;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/**
 * Reads the body of one packet type.
 */
public interface Deserializer {

	JumpPacket deserialize(String body);
}
