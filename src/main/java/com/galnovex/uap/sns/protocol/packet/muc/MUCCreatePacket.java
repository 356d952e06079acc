/*
 * A room-creation request that adds an invitee list and a display name to the IQ base class, as
 * plain get/set fields with no checks.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import java.util.List;

/**
 * Creates a room with a name and its first members.
 */
public class MUCCreatePacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	/**
	 * The list is held by reference, not copied, so changing the list after setInvitees changes
	 * what this packet carries.
	 */
	private List<String> invitees;
	private String naturalLanguageName;

	public List<String> getInvitees() {
		return invitees;
	}

	public void setInvitees(List<String> invitees) {
		this.invitees = invitees;
	}

	public String getNaturalLanguageName() {
		return naturalLanguageName;
	}

	public void setNaturalLanguageName(String naturalLanguageName) {
		this.naturalLanguageName = naturalLanguageName;
	}
}
