/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump;

import com.galnovex.uap.sns.protocol.packet.ErrorPacket;
import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.DefaultPacketDecoder;

import org.jump.filter.JumpPacketFilter;
import org.jump.server.JumpServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A client's connection to the IM server. Packets cross as bytes, the protocol's 13-byte header and
 * JSON body, both ways. A reply to a request goes to the request's collector; every other packet
 * goes, on the connection's own thread, to the packet listeners whose filter accepts it.
 */
public class JUMPConnection {
	public static final long REPLY_TIMEOUT_MS = 5000;

	private final String serviceName;
	private final DefaultPacketDecoder decoder = new DefaultPacketDecoder();
	private final Map<PacketListener, JumpPacketFilter> listeners = new ConcurrentHashMap<PacketListener, JumpPacketFilter>();
	private final List<AbstractConnectionListener> connectionListeners = new CopyOnWriteArrayList<AbstractConnectionListener>();
	private final Map<String, BlockingQueue<JumpPacket>> collectors = new ConcurrentHashMap<String, BlockingQueue<JumpPacket>>();
	private final ExecutorService reader = Executors.newSingleThreadExecutor();
	private JumpServer server;
	private volatile String user;

	public JUMPConnection(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	/** Opens the connection to the server of the service name. */
	public void connect() {
		server = JumpServer.getInstance(serviceName);
	}

	/** Logs the user in with a token the server issued; the connection listeners hear of it. */
	public void login(String username, String token, String resource) throws JUMPException {
		if (server == null) {
			throw new JUMPException.NotConnectedException();
		}
		user = server.login(this, username, token, resource);
		for (AbstractConnectionListener l : connectionListeners) {
			l.authenticated(this);
		}
		server.online(this);
	}

	public boolean isAuthenticated() {
		return user != null;
	}

	/** The logged-in user's address, node@server/resource, or null. */
	public String getUser() {
		return user;
	}

	public void disconnect() {
		if (server != null && user != null) {
			server.logout(this);
		}
		user = null;
		for (AbstractConnectionListener l : connectionListeners) {
			l.connectionClosed();
		}
	}

	/** The server closed the connection, as when the user logs in elsewhere. */
	public void closedOnError(final Exception e) {
		user = null;
		for (AbstractConnectionListener l : connectionListeners) {
			l.connectionClosedOnError(e);
		}
	}

	public void sendPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
		if (user == null) {
			throw new JUMPException.NotConnectedException();
		}
		server.receive(this, Header.toBytes(packet));
	}

	public PacketCollector createPacketCollectorAndSend(JumpPacket packet) throws JUMPException.NotConnectedException {
		PacketCollector collector = new PacketCollector(packet.getId());
		collectors.put(packet.getId(), collector.replies);
		try {
			sendPacket(packet);
		} catch (JUMPException.NotConnectedException e) {
			collectors.remove(packet.getId());
			throw e;
		}
		return collector;
	}

	/** Bytes from the server. */
	public void processBytes(byte[] bytes) {
		final JumpPacket packet = decoder.decode(bytes);
		BlockingQueue<JumpPacket> collector = packet.getId() == null ? null : collectors.remove(packet.getId());
		if (collector != null) {
			collector.add(packet);
			return;
		}
		reader.execute(new Runnable() {
			public void run() {
				for (Map.Entry<PacketListener, JumpPacketFilter> e : listeners.entrySet()) {
					if (e.getValue().accept(packet)) {
						try {
							e.getKey().processPacket(packet);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
	}

	public void addPacketListener(PacketListener listener, JumpPacketFilter filter) {
		listeners.put(listener, filter);
	}

	public void removePacketListener(PacketListener listener) {
		listeners.remove(listener);
	}

	public void addConnectionListener(AbstractConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(AbstractConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** Waits for the reply to one request. */
	public class PacketCollector {
		private final String id;
		private final BlockingQueue<JumpPacket> replies = new LinkedBlockingQueue<JumpPacket>();

		PacketCollector(String id) {
			this.id = id;
		}

		/** The reply; an error reply, or none in time, throws. */
		public JumpPacket nextResultOrThrow() throws JUMPException {
			JumpPacket reply;
			try {
				reply = replies.poll(REPLY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				reply = null;
			}
			collectors.remove(id);
			if (reply == null) {
				throw new JUMPException.NoResponseException(id);
			}
			if (reply instanceof ErrorPacket) {
				throw new JUMPException.ErrorReplyException(((ErrorPacket) reply).getCode(), ((ErrorPacket) reply).getMessage());
			}
			return reply;
		}
	}
}
