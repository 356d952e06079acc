/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump.filter;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/** Accepts the packets of one type. */
public class JumpReplyFilter implements JumpPacketFilter {
	private final Class<?> type;

	public JumpReplyFilter(Class<?> type) {
		this.type = type;
	}

	public boolean accept(JumpPacket packet) {
		return type.isInstance(packet);
	}
}
