/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump;

public class JUMPException extends Exception {
	private static final long serialVersionUID = 1L;

	public JUMPException(String message) {
		super(message);
	}

	/** The connection is not open and logged in. */
	public static class NotConnectedException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public NotConnectedException() {
			super("not connected");
		}
	}

	/** The server closed the connection because the user logged in elsewhere. */
	public static class ConflictException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public ConflictException() {
			super("conflict: logged in elsewhere");
		}
	}

	/** No reply came in time. */
	public static class NoResponseException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public NoResponseException(String request) {
			super("no response to " + request);
		}
	}

	/** The server answered with an error. */
	public static class ErrorReplyException extends JUMPException {
		private static final long serialVersionUID = 1L;
		private final int code;

		public ErrorReplyException(int code, String message) {
			super(message);
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}
