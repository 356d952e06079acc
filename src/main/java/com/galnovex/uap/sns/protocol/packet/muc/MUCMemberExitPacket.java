/*
 * A leave request with no fields beyond the IQ base class.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Leaves a room.
 */
public class MUCMemberExitPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;
}
