/*
 * Carries a single one-way roster item in a request-or-result packet. Its class is the one that
 * the FAVORITED_ROSTER opcode, 0x010B, maps to when the packet crosses the wire.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;

/**
 * A push of a one-way roster change.
 */
public class FavoritedRosterPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds one item per packet; a change to several users would need several packets.
	 */
	private FavoritedRosterItem favoritedRosterItem;

	public FavoritedRosterItem getFavoritedRosterItem() {
		return favoritedRosterItem;
	}

	public void setFavoritedRosterItem(FavoritedRosterItem favoritedRosterItem) {
		this.favoritedRosterItem = favoritedRosterItem;
	}
}
