package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * The error reply to a request, with the request's id.
 */
public class ErrorPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
