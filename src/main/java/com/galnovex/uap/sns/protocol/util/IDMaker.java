package com.galnovex.uap.sns.protocol.util;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes packet ids that are unique across clients: a random prefix per process and a counter.
 */
public class IDMaker {

	private static final String PREFIX = UUID.randomUUID().toString().substring(0, 8) + "-";
	private static final AtomicLong NEXT = new AtomicLong();

	public static String makeId() {
		return PREFIX + Long.toString(NEXT.incrementAndGet(), 36);
	}
}
