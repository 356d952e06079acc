package com.galnovex.uap.sns.protocol.packet.version;

/**
 * Marks the packets of the protocol generation that starts at version 2.1.
 */
public interface NewGenerationPacket2_1 {
}
