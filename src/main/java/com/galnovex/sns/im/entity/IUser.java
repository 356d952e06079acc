package com.galnovex.sns.im.entity;

/**
 * A user that can be chosen, such as a friend or a group member.
 */
public interface IUser {

	String getId();

	String getName();

	String getIcon();
}
