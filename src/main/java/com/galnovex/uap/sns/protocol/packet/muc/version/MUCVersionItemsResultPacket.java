/*
 * Holds a versioned list of rooms: a timestamp plus a set of room names and a set of room items,
 * each set on its own. Equality and hashing combine the parent's fields with all three, so two
 * results match only when the timestamps and both sets agree.
 */
package com.galnovex.uap.sns.protocol.packet.muc.version;

import com.galnovex.uap.sns.protocol.jump.version.SupportVersion;
import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;

import java.util.Set;

@SupportVersion(start = 2.2f)
public class MUCVersionItemsResultPacket extends BasicIQPacket{
	private static final long serialVersionUID = -436300024065105400L;
	/**
	 * Stays 0 until setTs is called; both sets stay null until they are set.
	 */
	private long ts;
	private Set<String> roomNames;
	private Set<MUCItem> roomItems;

	public long getTs() {
		return ts;
	}
	public void setTs(long ts) {
		this.ts = ts;
	}
	public Set<String> getRoomNames() {
		return roomNames;
	}
	public void setRoomNames(Set<String> roomNames) {
		this.roomNames = roomNames;
	}
	public Set<MUCItem> getRoomItems() {
		return roomItems;
	}
	public void setRoomItems(Set<MUCItem> roomItems) {
		this.roomItems = roomItems;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((roomItems == null) ? 0 : roomItems.hashCode());
		result = prime * result + ((roomNames == null) ? 0 : roomNames.hashCode());
		// Folds the 64-bit timestamp into an int by XOR of its two halves: for ts = 0x100000002,
		// ts >>> 32 is 1, the XOR gives 0x100000003, and the int cast keeps 3.
		result = prime * result + (int) (ts ^ (ts >>> 32));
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
		MUCVersionItemsResultPacket other = (MUCVersionItemsResultPacket) obj;
		if (roomItems == null) {
			if (other.roomItems != null)
				return false;
		} else if (!roomItems.equals(other.roomItems))
			return false;
		if (roomNames == null) {
			if (other.roomNames != null)
				return false;
		} else if (!roomNames.equals(other.roomNames))
			return false;
		if (ts != other.ts)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Unlike the room modification packet, this also prints the inherited id, from and to
		// fields.
		return "MUCVersionItemsResultPacket [ts=" + ts + ", roomNames=" + roomNames + ", roomItems=" + roomItems
				+ ", id=" + id + ", from=" + from + ", to=" + to + "]";
	}
	
}
