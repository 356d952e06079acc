package com.galnovex.uap.sns.protocol.packet.IQ.items.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Asks for the rooms of the sender.
 */
public class MUCItemsRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;
}
