/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump.filter;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/** Accepts what either filter accepts. */
public class OrJumpFilter implements JumpPacketFilter {
	private final JumpPacketFilter first;
	private final JumpPacketFilter second;

	public OrJumpFilter(JumpPacketFilter first, JumpPacketFilter second) {
		this.first = first;
		this.second = second;
	}

	public boolean accept(JumpPacket packet) {
		return first.accept(packet) || second.accept(packet);
	}
}
