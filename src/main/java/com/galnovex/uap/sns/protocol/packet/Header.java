/*
 * Frames packets for the wire and reads frames back. To send, toBytes finds the packet's opcode by
 * its exact class, turns the packet into JSON and puts a header made by create in front of the
 * UTF-8 body. To receive, getOpcodeFromPacket reads the first two bytes, getPacketSize reads the
 * announced length and getBodyBytes takes what follows the header; getPacketType then gives the
 * class matching the opcode. The only shared state is the opcode table, which is fixed when the
 * class loads.
 */
package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.MUCItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.MUCMemberItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.MUCItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.MUCMemberItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.muc.MUCInfoRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.muc.MUCInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.MUCSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.MUCSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageCarbonPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.message.PubAccountMessagePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCreatePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCInfoModifyPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCInviterPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCKickOutMemberPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCMemberExitPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.version.MUCVersionItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.util.PacketJson;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The 13-byte header in front of each packet's body: the opcode (2 bytes), the protocol version
 * (1 byte, 22 for 2.2), the body's length (4 bytes) and 6 reserved bytes. The body is the packet
 * as JSON.
 */
public class Header {

	/**
	 * getPacketSize, getBodyBytes and create all count from this size, so changing it moves where
	 * the length is read and where the body starts.
	 */
	public static final int LENGTH = 13;
	/**
	 * Written as the third byte of every header that create builds; the reading methods here skip
	 * over this byte.
	 */
	public static final byte VERSION = 22;

	/** One opcode for each packet type that crosses the wire. */
	public enum OpCode {
		/**
		 * Codes must stay unique, because fromBytes returns the first entry whose code matches.
		 * Each class should appear once, because "of" returns the first entry whose class equals
		 * the packet's class.
		 */
		ERROR(0x0001, ErrorPacket.class),
		MUC_ITEMS_REQUEST(0x0101, MUCItemsRequestPacket.class),
		MUC_ITEMS_RESULT(0x0102, MUCItemsResultPacket.class),
		MUC_MEMBER_ITEMS_REQUEST(0x0103, MUCMemberItemsRequestPacket.class),
		MUC_MEMBER_ITEMS_RESULT(0x0104, MUCMemberItemsResultPacket.class),
		PUBACCOUNT_ITEMS_RESULT(0x0105, PubaccountItemsResultPacket.class),
		MUC_INFO_REQUEST(0x0106, MUCInfoRequestPacket.class),
		MUC_INFO_RESULT(0x0107, MUCInfoResultPacket.class),
		MUC_SEARCH_REQUEST(0x0108, MUCSearchRequestPacket.class),
		MUC_SEARCH_RESULT(0x0109, MUCSearchResultPacket.class),
		ROSTER(0x010A, RosterPacket.class),
		FAVORITED_ROSTER(0x010B, FavoritedRosterPacket.class),
		MUC_VERSION_ITEMS_RESULT(0x010C, MUCVersionItemsResultPacket.class),
		MUC_CREATE(0x0201, MUCCreatePacket.class),
		MUC_DETAIL_INFO_RESULT(0x0202, MUCDetailInfoResultPacket.class),
		MUC_INVITER(0x0203, MUCInviterPacket.class),
		MUC_KICK_OUT_MEMBER(0x0204, MUCKickOutMemberPacket.class),
		MUC_MEMBER_EXIT(0x0205, MUCMemberExitPacket.class),
		MUC_OPERATE_RESULT(0x0206, MUCOperateResultPacket.class),
		MUC_INFO_MODIFY(0x0207, MUCInfoModifyPacket.class),
		MESSAGE(0x0301, MessagePacket.class),
		MUC_MESSAGE(0x0302, MUCMessagePacket.class),
		PUBACCOUNT_MESSAGE(0x0303, PubAccountMessagePacket.class),
		MESSAGE_CARBON(0x0304, MessageCarbonPacket.class),
		MESSAGE_RECEIPTS(0x0305, MessageReceiptsPacket.class),
		PRESENCE(0x0401, PresencePacket.class),
		PRESENCE_MUC(0x0402, PresenceMUCPacket.class);

		private final int code;
		/**
		 * Compared by identity in "of", so a subclass of a listed type finds no opcode.
		 */
		private final Class<? extends JumpPacket> packetType;

		OpCode(int code, Class<? extends JumpPacket> packetType) {
			this.code = code;
			this.packetType = packetType;
		}

		public Class<? extends JumpPacket> getPacketType() {
			return packetType;
		}

		/** The opcode's two bytes. */
		public byte[] toBytes() {
			// The high byte comes first. For MUC_MESSAGE, 0x0302 gives {0x03, 0x02}; each cast to
			// byte keeps only the low eight bits.
			return new byte[]{(byte) (code >> 8), (byte) code};
		}

		/** The opcode in the first two bytes (of a header, or of the opcode alone), or null. */
		public static OpCode fromBytes(byte[] bytes) {
			if (bytes == null || bytes.length < 2) {
				return null;
			}
			// The 0xff mask stops sign extension: without it, a byte 0x80 would widen to -128 and
			// spoil the code. For example, the bytes {0x01, 0x0A} give 0x010A, which is ROSTER.
			int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
			// This is a linear scan of the table, and a code that no entry has gives null.
			for (OpCode opcode : values()) {
				if (opcode.code == code) {
					return opcode;
				}
			}
			return null;
		}

		/** The opcode of a packet's type, or null. */
		public static OpCode of(JumpPacket packet) {
			for (OpCode opcode : values()) {
				// The class must match exactly, not through instanceof, and a null packet throws a
				// NullPointerException here.
				if (opcode.packetType == packet.getClass()) {
					return opcode;
				}
			}
			return null;
		}
	}

	public static OpCode getOpcodeFromPacket(byte[] packet) {
		// Only the first two bytes are read, so a whole frame can be passed in.
		return OpCode.fromBytes(packet);
	}

	/** The body length that the header announces, or -1 when the header is short. */
	public static int getPacketSize(byte[] packet) {
		// Reads the four bytes at offsets 3 to 6 as a big-endian int, which is ByteBuffer's
		// default order. For example, a header announcing 300 holds {0, 0, 1, 0x2C} there. The
		// value is not compared with the number of bytes that follow.
		return packet.length < LENGTH ? -1 : ByteBuffer.wrap(packet, 3, 4).getInt();
	}

	public static byte[] getBodyBytes(byte[] packet) {
		// Takes every byte after the header, whatever length the header announces. A 20-byte frame
		// gives a 7-byte body, and a frame of 13 bytes or fewer gives an empty one.
		return packet.length <= LENGTH ? new byte[0] : Arrays.copyOfRange(packet, LENGTH, packet.length);
	}

	/** The header of a body of that length. */
	public static byte[] create(OpCode opcode, int bodyLength) {
		// The opcode, version and length fill offsets 0 to 6. The buffer from allocate starts
		// zero-filled, so the remaining six bytes stay zero.
		return ByteBuffer.allocate(LENGTH).put(opcode.toBytes()).put(VERSION).putInt(bodyLength).array();
	}

	/** The packet as it crosses the wire: its header and its JSON body. */
	public static byte[] toBytes(JumpPacket packet) {
		// Fails before any serialising takes place when the packet's class has no entry in the
		// table.
		OpCode opcode = OpCode.of(packet);
		if (opcode == null) {
			throw new IllegalArgumentException("no opcode for " + packet.getClass().getName());
		}
		// The length counts UTF-8 bytes, not characters, so a body text containing one "é" is one
		// byte longer than its character count.
		byte[] body = PacketJson.toJson(packet).getBytes(StandardCharsets.UTF_8);
		// Header and body go into one buffer whose array is exactly LENGTH plus the body length
		// long.
		return ByteBuffer.allocate(LENGTH + body.length).put(create(opcode, body.length)).put(body).array();
	}
}
