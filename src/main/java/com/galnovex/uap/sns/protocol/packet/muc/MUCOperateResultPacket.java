package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * Tells a member that a room is gone for them: they left it, were removed or it was dismissed.
 */
public class MUCOperateResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private String operation;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
