package com.galnovex.sns.im.entity;

/**
 * A friend request on the invite list, by the asking user's id.
 */
public interface YYRosterInvite {

	String getRosterId();
}
