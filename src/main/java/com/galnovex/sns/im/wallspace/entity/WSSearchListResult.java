/*
 * Search result carrying a list of wall-space entities alongside the code and message kept by
 * ReceivedResult.
 */
package com.galnovex.sns.im.wallspace.entity;

import java.util.ArrayList;
import java.util.List;

public class WSSearchListResult extends ReceivedResult {

	/**
	 * Starts as an empty list, so the two-argument constructor still lets addSpaceEntity collect
	 * entries.
	 */
	private List<WallSpaceEntity> wsList = new ArrayList<WallSpaceEntity>();

	public WSSearchListResult(int code, String message) {
		super(code, message);
	}

	public WSSearchListResult(int code, List<WallSpaceEntity> list, String message) {
		super(code, message);
		// Stores the caller's list reference as given, which may be null.
		this.wsList = list;
	}

	public List<WallSpaceEntity> getWsList() {
		return wsList;
	}

	public void setWsList(List<WallSpaceEntity> wsList) {
		this.wsList = wsList;
	}

	public void addSpaceEntity(WallSpaceEntity se) {
		// When the list is null the entity is silently dropped.
		if (wsList != null)
			wsList.add(se);
	}

	@Override
	public String toString() {
		// Puts each entity on its own line, then appends the inherited text.
		String spaceStr = new String();
		for (WallSpaceEntity se : wsList) {
			spaceStr += (se.toString() + "\n");
		}
		return spaceStr + super.toString();
	}
}
