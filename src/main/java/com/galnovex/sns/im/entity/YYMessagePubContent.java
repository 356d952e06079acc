/*
 * A plain bean for one public-account article inside a message's content. fastjson fills it
 * through these setters when YYMessageContent parses messagePubContent or pubContentMap; it has no
 * database mapping of its own.
 */
package com.galnovex.sns.im.entity;

import java.io.Serializable;

/**
 * One article of a public account's message.
 */
public class YYMessagePubContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String digest;
	private String coverThumbId;
	/**
	 * A primitive, so it reads false when the JSON leaves out the key.
	 */
	private boolean showCoverPic;
	private String contentSourceUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getCoverThumbId() {
		return coverThumbId;
	}

	public void setCoverThumbId(String coverThumbId) {
		this.coverThumbId = coverThumbId;
	}

	public boolean isShowCoverPic() {
		return showCoverPic;
	}

	public void setShowCoverPic(boolean showCoverPic) {
		this.showCoverPic = showCoverPic;
	}

	public String getContentSourceUrl() {
		return contentSourceUrl;
	}

	public void setContentSourceUrl(String contentSourceUrl) {
		this.contentSourceUrl = contentSourceUrl;
	}
}
