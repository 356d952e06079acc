/* Stand-in for the client connection library (org.jump) that the IM SDK talks to its server through. */
package org.jump;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public interface PacketListener {
	void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException;
}
