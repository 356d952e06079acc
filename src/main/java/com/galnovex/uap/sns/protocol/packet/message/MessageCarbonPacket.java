package com.galnovex.uap.sns.protocol.packet.message;

/**
 * A copy of a message that the user sent from another client, with its receiver.
 */
public class MessageCarbonPacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 1L;

	private String receiver;

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
