/*
 * Returns the requester's rooms as a list of MUCItem objects. Each item includes the room's
 * members, so a single result can hold rooms together with their membership.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import java.util.List;

/**
 * The rooms of the requester.
 */
public class MUCItemsResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private List<MUCItem> items;

	public List<MUCItem> getItems() {
		return items;
	}

	public void setItems(List<MUCItem> items) {
		this.items = items;
	}
}
