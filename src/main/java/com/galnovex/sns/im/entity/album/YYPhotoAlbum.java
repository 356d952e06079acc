package com.galnovex.sns.im.entity.album;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An album of the device's photos: its name, its cover (a drawable, or the id of its newest
 * photo), the camera's cell and its photos, whether it is the album of all photos and whether it is the one shown.
 */
public class YYPhotoAlbum {

	private String name;
	private int bitmap;
	private boolean total;
	private boolean currentChoice;
	/** The picker's grid shows the camera in its first cell, so the list starts with that cell's item. */
	private final List<YYPhotoItem> photoList = new ArrayList<YYPhotoItem>(Collections.singletonList(new YYPhotoItem(-1, null)));

	public YYPhotoAlbum() {
	}

	public YYPhotoAlbum(String name, int bitmap) {
		this.name = name;
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBitmap() {
		return bitmap;
	}

	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}

	public boolean isTotal() {
		return total;
	}

	public void setTotal(boolean total) {
		this.total = total;
	}

	public boolean isCurrentChoice() {
		return currentChoice;
	}

	public void setCurrentChoice(boolean currentChoice) {
		this.currentChoice = currentChoice;
	}

	public List<YYPhotoItem> getPhotoList() {
		return photoList;
	}

	public void addPhotoItem(YYPhotoItem item) {
		photoList.add(item);
	}

	public YYPhotoItem getPhotoItem(int position) {
		return photoList.get(position);
	}
}
