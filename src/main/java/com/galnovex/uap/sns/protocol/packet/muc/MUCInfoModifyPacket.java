/*
 * Carries a request to change a room's settings: a room name, a natural-language name, owner
 * identifiers and member items, addressed to the room through the inherited to field. Callers fill
 * it with setters or with the add methods, which create each list on first use. Equality, hashing
 * and toString cover these four fields, and equality and hashing also include what the parent
 * class compares.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.jump.version.SupportVersion;
import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.version.NewGenerationPacket2_1;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked as supported from protocol version 2.1, in line with the NewGenerationPacket2_1 marker
 * interface it implements.
 */
@SupportVersion(start=2.1f)
public class MUCInfoModifyPacket extends BasicIQPacket implements NewGenerationPacket2_1 {

	private static final long serialVersionUID = 1979367434155885478L;
	private String roomname;
	private List<String> owners;
	private List<MucMemberItem> members;
	private String naturalLanguageName;

	public MUCInfoModifyPacket() {
		super();
	}

	/**
	 * Stores the room identifier in the inherited to field; the four room fields stay null until
	 * set.
	 */
	public MUCInfoModifyPacket(String mucjid) {
		this();
		this.to = mucjid;
	}

	public String getRoomname() {
		return this.roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public List<String> getOwners() {
		return owners;
	}

	/**
	 * The list is created lazily, so getOwners returns null until an owner is added or a list is
	 * set. After setOwners the given list itself is appended to, and duplicates are kept.
	 */
	public void addOwners(String owner) {
		if(owners == null) {
			owners = new ArrayList<>();
		}
		this.owners.add(owner);
	}

	public void setOwners(List<String> owners) {
		this.owners = owners;
	}

	public List<MucMemberItem> getMembers() {
		return members;
	}

	public void setMembers(List<MucMemberItem> members) {
		this.members = members;
	}

	/**
	 * Works like addOwners: getMembers stays null until the first add.
	 */
	public void addMember(MucMemberItem member) {
		if(members == null){
			members = new ArrayList<>();
		}
		members.add(member);
	}

	public String getNaturalLanguageName() {
		return naturalLanguageName;
	}

	public void setNaturalLanguageName(String naturalLanguageName) {
		this.naturalLanguageName = naturalLanguageName;
	}

	/**
	 * A null field contributes 0, so a null list and an empty list hash differently, and equals
	 * also treats them as unequal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((members == null) ? 0 : members.hashCode());
		result = prime * result + ((naturalLanguageName == null) ? 0 : naturalLanguageName.hashCode());
		result = prime * result + ((owners == null) ? 0 : owners.hashCode());
		result = prime * result + ((roomname == null) ? 0 : roomname.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		MUCInfoModifyPacket other = (MUCInfoModifyPacket) obj;
		if (members == null) {
			if (other.members != null)
				return false;
		} else if (!members.equals(other.members))
			return false;
		if (naturalLanguageName == null) {
			if (other.naturalLanguageName != null)
				return false;
		} else if (!naturalLanguageName.equals(other.naturalLanguageName))
			return false;
		if (owners == null) {
			if (other.owners != null)
				return false;
		} else if (!owners.equals(other.owners))
			return false;
		if (roomname == null) {
			if (other.roomname != null)
				return false;
		} else if (!roomname.equals(other.roomname))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "MUCInfoModifyPacket [roomname=" + roomname + ", owners=" + owners + ", members=" + members
				+ ", naturalLanguageName=" + naturalLanguageName + "]";
	}
}
