package com.galnovex.sns.im.core.manager;

import com.galnovex.sns.im.core.JUMPManager;

import org.jump.JUMPConnection;

/**
 * Listens on the connection for the packets of one kind and keeps the local store in step.
 */
public abstract class PacketHandler {

	/** Starts listening. */
	public abstract void monitor();

	/** Stops listening. */
	public abstract void cancelMonitor();

	protected JUMPConnection getConnect() {
		return JUMPManager.getInstance().getConnection();
	}
}
