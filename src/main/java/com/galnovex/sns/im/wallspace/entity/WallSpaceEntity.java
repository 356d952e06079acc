/*
 * Holds a wall space's data, set once in the constructor. Only the id and the name have getters;
 * the other fields are read only through toString.
 */
package com.galnovex.sns.im.wallspace.entity;

import java.util.List;

/**
 * A wall space: its id, name, introduction, creator, members, time, admins and type.
 */
public class WallSpaceEntity {

	private final String id;
	private final String name;
	private final String intro;
	private final String creator;
	/**
	 * The list reference is kept as passed in, so later changes the caller makes to the list show
	 * up here.
	 */
	private final List<String> userIds;
	/**
	 * A time value stored as a long; it is printed as a raw number.
	 */
	private final long ts;
	private final List<String> admin;
	private final int type;

	public WallSpaceEntity(String id, String name, String intro, String creator, List<String> userIds, long ts,
			List<String> admin, int type) {
		this.id = id;
		this.name = name;
		this.intro = intro;
		this.creator = creator;
		this.userIds = userIds;
		this.ts = ts;
		this.admin = admin;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// Prints every field, including the member and admin lists through their own toString.
		return "space " + name + " (" + id + "): " + intro + ", creator " + creator + ", members " + userIds + ", admin "
				+ admin + ", type " + type + ", ts " + ts;
	}
}
