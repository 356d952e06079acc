/*
 * Returns a room's members as a list of MucMemberItem objects. The room they belong to is named
 * only through the inherited fields, since this class holds nothing but the list.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import java.util.List;

/**
 * The members of a room.
 */
public class MUCMemberItemsResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private List<MucMemberItem> items;

	public List<MucMemberItem> getItems() {
		return items;
	}

	public void setItems(List<MucMemberItem> items) {
		this.items = items;
	}
}
