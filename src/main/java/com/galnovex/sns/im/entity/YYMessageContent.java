/*
 * Holds the structured content of a message and converts it to and from the JSON kept in the
 * message text, using fastjson. parseMessage, which YYMessage and YYRecentChat call, deserialises
 * text that looks like a JSON object, falls back to wrapping raw text, and on every path stamps
 * the caller's type. parseContent serialises the whole object back. fastjson binds through the
 * getter and setter pairs, so each JSON key follows its property name.
 */
package com.galnovex.sns.im.entity;

import java.io.Serializable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import java.util.List;

/**
 * The content of a message, kept as JSON in the message's text: the text itself, or a file, image,
 * audio, location, share or public-account article, and the details of a prompt.
 */
public class YYMessageContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private int type;
	private String fileName;
	/**
	 * An int, so it holds sizes up to Integer.MAX_VALUE bytes, while YYFile keeps its size as a
	 * long.
	 */
	private int fileSize;
	private String fileExtension;
	private String attachId;
	private int original;
	private float duration;
	private String address;
	private String latitude;
	private String longitude;
	private String shareImageUrl;
	private String shareTitle;
	private String shareDesc;
	private String shareUrl;
	private String oppId;
	private String operHand;
	private String oppContent;
	/**
	 * null when the parsed JSON has no atUser key, or when the content only wraps plain text.
	 */
	private List<String> atUser;
	private String extend;
	private long dateline;
	private YYMessagePubContent messagePubContent;
	/**
	 * fastjson fills this from a JSON array of YYMessagePubContent objects; messagePubContent
	 * holds a single one.
	 */
	private List<YYMessagePubContent> pubContentMap;

	public YYMessageContent() {
	}

	/**
	 * Used for text that is not JSON: only message and type are set, and every other field keeps
	 * its default (null, 0 or false).
	 */
	public YYMessageContent(String message, int type) {
		this.message = message;
		this.type = type;
	}

	/** The content of a message's text; text that is not this JSON is the message itself. */
	public static YYMessageContent parseMessage(String text, int type) {
		YYMessageContent content = null;
		try {
			// Only text whose first non-blank character is '{' goes to fastjson; null text, plain
			// text and a JSON array skip parsing. Example: hello becomes content whose message is
			// hello, while {"message":"hi"} becomes content whose message is hi.
			content = text == null || !text.trim().startsWith("{") ? null : JSON.parseObject(text, YYMessageContent.class);
		} catch (JSONException e) {
			content = null;
		}
		// content is null for non-JSON text or a failed parse. Either way the original text, not a
		// trimmed copy, becomes the message.
		if (content == null) {
			content = new YYMessageContent(text, type);
		}
		// The caller's type overrides any type inside the JSON, so the type passed in is always
		// the one returned.
		content.setType(type);
		return content;
	}

	public static String parseContent(YYMessageContent content) {
		// By default fastjson leaves out null fields but writes numeric and boolean ones even at
		// zero. The result starts with '{', so parseMessage will parse it back instead of wrapping
		// it.
		return JSON.toJSONString(content);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public int getOriginal() {
		return original;
	}

	public void setOriginal(int original) {
		this.original = original;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getOppId() {
		return oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

	public String getOperHand() {
		return operHand;
	}

	public void setOperHand(String operHand) {
		this.operHand = operHand;
	}

	public String getOppContent() {
		return oppContent;
	}

	public void setOppContent(String oppContent) {
		this.oppContent = oppContent;
	}

	public List<String> getAtUser() {
		return atUser;
	}

	public void setAtUser(List<String> atUser) {
		this.atUser = atUser;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public YYMessagePubContent getMessagePubContent() {
		return messagePubContent;
	}

	public void setMessagePubContent(YYMessagePubContent messagePubContent) {
		this.messagePubContent = messagePubContent;
	}

	public List<YYMessagePubContent> getPubContentMap() {
		return pubContentMap;
	}

	public void setPubContentMap(List<YYMessagePubContent> pubContentMap) {
		this.pubContentMap = pubContentMap;
	}
}
