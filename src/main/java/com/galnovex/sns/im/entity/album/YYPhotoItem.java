/*
 * Holds one photo of an album as an id and a file path that never change, plus a chosen flag that
 * can change. It is Serializable so it can travel in an Intent or Bundle.
 */
package com.galnovex.sns.im.entity.album;

import java.io.Serializable;

/**
 * A photo of the album, and whether it is chosen.
 */
public class YYPhotoItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private final Integer photoId;
	private final String photoPath;
	/**
	 * The only mutable state; it is false until setSelect is called.
	 */
	private boolean select;

	public YYPhotoItem(Integer photoId, String photoPath) {
		this.photoId = photoId;
		this.photoPath = photoPath;
	}

	public Integer getPhotoId() {
		return photoId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
