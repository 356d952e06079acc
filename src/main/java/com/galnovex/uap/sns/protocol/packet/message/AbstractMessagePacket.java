/*
 * Holds the fields shared by messages: the content, an int content type, a long dateline, a
 * receipts flag and a chat type. The id, sender and receiver come from BasicJumpPacket, so every
 * message gets a new id when it is built.
 */
package com.galnovex.uap.sns.protocol.packet.message;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * A message: its content, the content type, the time it was sent (dateline), and whether the receiver confirms it (receipts).
 */
public class AbstractMessagePacket extends BasicJumpPacket {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * An int code whose values are not defined in this class.
	 */
	private int contentType;
	/**
	 * Stored as a raw long with no unit conversion.
	 */
	private long dateline;
	/**
	 * Defaults to false, so a receipt is asked for only when this is set.
	 */
	private boolean receipts;
	/**
	 * Null until it is set; no constructor here gives it a default.
	 */
	private Type type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public boolean isReceipts() {
		return receipts;
	}

	public void setReceipts(boolean receipts) {
		this.receipts = receipts;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * The constants are written in lower case and are used as they stand; they separate one-to-one
	 * chat, room chat and public-account messages.
	 */
	public enum Type {
		chat, groupchat, pubaccount
	}
}
