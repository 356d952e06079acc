package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * A friend with the state of the friendship: subscription, and whether a request was received (recv) or asked (ask).
 */
public class RosterItem extends BasicItem {

	private static final long serialVersionUID = 1L;

	private String name;
	private String subscription;
	private int recv;
	private int ask;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	public int getRecv() {
		return recv;
	}

	public void setRecv(int recv) {
		this.recv = recv;
	}

	public int getAsk() {
		return ask;
	}

	public void setAsk(int ask) {
		this.ask = ask;
	}

	public enum Subscription {
		none, to, from, both, remove
	}
}
