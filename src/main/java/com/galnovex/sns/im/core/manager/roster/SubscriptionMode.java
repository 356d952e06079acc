package com.galnovex.sns.im.core.manager.roster;

/**
 * How a friend request is answered: accepted, refused, or left for the user.
 */
public enum SubscriptionMode {
	accept_all, reject_all, manual
}
