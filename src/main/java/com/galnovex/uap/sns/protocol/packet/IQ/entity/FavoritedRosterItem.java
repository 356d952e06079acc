/*
 * Holds a one-way roster entry with a display name and a subscription state. Because equality
 * comes from BasicItem's JSON comparison, the name and the subscription both count when two items
 * are compared.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * A user followed one way (one-way roster), or no longer followed.
 */
public class FavoritedRosterItem extends BasicItem {

	private static final long serialVersionUID = 1L;

	private String name;
	private Subscription subscription;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

	/**
	 * The constants are written in lower case and are used as they stand.
	 */
	public enum Subscription {
		favorite, none
	}
}
