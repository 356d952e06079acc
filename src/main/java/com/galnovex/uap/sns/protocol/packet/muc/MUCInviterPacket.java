/*
 * An invite request that adds only an invitee list to the IQ base class. The list is stored by
 * reference, not copied.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import java.util.List;

/**
 * Invites users into a room.
 */
public class MUCInviterPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private List<String> invitees;

	public List<String> getInvitees() {
		return invitees;
	}

	public void setInvitees(List<String> invitees) {
		this.invitees = invitees;
	}
}
