/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump;

/** Hears of a connection's login and close; each event does nothing unless overridden. */
public abstract class AbstractConnectionListener {
	public void authenticated(JUMPConnection connection) {
	}

	public void connectionClosed() {
	}

	public void connectionClosedOnError(Exception e) {
	}
}
