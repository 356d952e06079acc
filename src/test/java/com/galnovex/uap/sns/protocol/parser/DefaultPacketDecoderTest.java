/*
 * Checks DefaultPacketDecoder against bytes made by Header.toBytes. Nine packet types must decode
 * equal to their originals, both from one whole array and from a header and body passed
 * separately. An unknown opcode and a body one byte short must each be refused with an
 * IllegalArgumentException whose message is checked. A JSON packet list must keep its valid
 * entries in order and drop the broken ones. The list's paging numbers must also come back.
 */
package com.galnovex.uap.sns.protocol.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCreatePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCInfoModifyPacket;
import com.galnovex.uap.sns.protocol.packet.muc.version.MUCVersionItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketList;
import com.galnovex.uap.sns.protocol.util.Base64;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class DefaultPacketDecoderTest {

	/**
	 * JUnit builds a new instance per test, so each test gets its own decoder.
	 */
	private final DefaultPacketDecoder decoder = new DefaultPacketDecoder();

	/**
	 * Sets the same affiliation on every member, so member lists built here compare equal after
	 * decoding.
	 */
	private static MucMemberItem member(String jid) {
		MucMemberItem m = new MucMemberItem();
		m.setJid(jid);
		m.setAffiliation("member");
		return m;
	}

	@Test
	public void eachPacketTypeComesBackEqual() {
		MessagePacket message = new MessagePacket();
		message.setFrom("alice.app.etp@im.example/android-v2.2");
		message.setTo("bob.app.etp@im.example");
		message.setContent("{\"content\":\"你好\"}");
		message.setContentType(2);
		message.setDateline(1700000000000L);
		message.setReceipts(true);
		message.setType(AbstractMessagePacket.Type.chat);

		MUCCreatePacket create = new MUCCreatePacket();
		create.setFrom("alice.app.etp");
		create.setInvitees(Arrays.asList("bob.app.etp", "carol.app.etp"));
		create.setNaturalLanguageName("讨论组");

		MUCDetailInfoResultPacket detail = new MUCDetailInfoResultPacket();
		detail.setFrom("room1.app.etp@conference.im.example");
		detail.setType(MUCDetailInfoResultPacket.Type.invite);
		detail.setOperator("alice.app.etp");
		detail.setOperhand(Collections.singletonList("carol.app.etp"));
		detail.setMembers(Arrays.asList(member("alice.app.etp"), member("carol.app.etp")));
		detail.setCreationdate(new Date(1700000000000L));

		RosterItem item = new RosterItem();
		item.setJid("bob.app.etp@im.example");
		item.setSubscription(RosterItem.Subscription.both.toString());
		item.setAsk(1);
		RosterPacket roster = new RosterPacket();
		roster.setItem(item);

		PresencePacket presence = new PresencePacket();
		presence.setType(PresencePacket.Type.subscribe);
		presence.setStatus(PresencePacket.Show.away.toString());
		presence.setTs(42L);

		PubaccountItem account = new PubaccountItem();
		account.setJid("news.app.etp@pubaccount.im.example");
		account.setName("News");
		PubaccountItemsResultPacket accounts = new PubaccountItemsResultPacket();
		accounts.setItems(Collections.singletonList(account));

		MUCInfoModifyPacket modify = new MUCInfoModifyPacket("room1.app.etp@conference.im.example");
		modify.setNaturalLanguageName("新名字");
		modify.addMember(member("bob.app.etp"));

		MUCItem room = new MUCItem();
		room.setJid("room1.app.etp@conference.im.example");
		room.setMembers(Collections.singletonList(member("alice.app.etp")));
		MUCVersionItemsResultPacket version = new MUCVersionItemsResultPacket();
		version.setTs(7L);
		version.setRoomNames(new HashSet<String>(Arrays.asList("a", "b")));
		version.setRoomItems(new HashSet<MUCItem>(Collections.singletonList(room)));

		// Each packet is encoded once and decoded through both overloads; the last packet uses the
		// PresenceMUCPacket constructor with the unavailable type.
		for (JumpPacket packet : Arrays.asList(message, create, detail, roster, presence, accounts, modify, version,
				new PresenceMUCPacket("room1.app.etp@conference.im.example", "alice", PresenceMUCPacket.TYPE_UNAVAILABLE))) {
			byte[] bytes = Header.toBytes(packet);
			assertEquals(packet, decoder.decode(bytes));
			// The split form takes the first Header.LENGTH bytes as header and the rest from
			// Header.getBodyBytes as body.
			assertEquals(packet, decoder.decode(Arrays.copyOf(bytes, Header.LENGTH), Header.getBodyBytes(bytes)));
		}
		// Reads the creation date back directly from the decoded packet, on top of the equality
		// check in the loop.
		assertEquals(detail.getCreationdate(), ((MUCDetailInfoResultPacket) decoder.decode(Header.toBytes(detail))).getCreationdate());
	}

	@Test
	public void refusesAnUnknownOpcodeAndABodyOfTheWrongLength() {
		byte[] bytes = Header.toBytes(new PresencePacket());
		byte[] unknown = bytes.clone();
		// Overwrites the first byte with 0x7f; the expected message names the header and also
		// carries the JSON body, which starts with "{".
		unknown[0] = 0x7f;
		try {
			decoder.decode(unknown);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("invalid packet header") && e.getMessage().contains(" with body: {"));
		}
		try {
			// Drops the last byte; the expected size in the message is computed from the
			// untruncated array, so with 50 bytes it reads "packet size is 36".
			decoder.decode(Arrays.copyOf(bytes, bytes.length - 1));
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("invalid packet, packet size is " + (bytes.length - 14)));
		}
	}

	@Test
	public void readsAPacketListAndSkipsItsBadEntries() {
		MessagePacket message = new MessagePacket();
		message.setContent("hi");
		PresencePacket presence = new PresencePacket();
		// The five entries are a valid message, an opcode that is not Base64, an unknown 0x7f 0x7f
		// opcode, a roster whose body is not JSON, and a presence whose opcode comes from
		// Header.create; only the first and last should survive.
		String json = "{\"version\":5,\"count\":4,\"size\":20,\"start\":40,\"packets\":["
				+ entry(Base64.encode(OpCode.MESSAGE.toBytes()), Header.toBytes(message))
				+ ",{\"opcode\":\"%%%\",\"body\":\"{}\"}"
				+ ",{\"opcode\":\"" + Base64.encode(new byte[]{0x7f, 0x7f}) + "\",\"body\":\"{}\"}"
				+ ",{\"opcode\":\"" + Base64.encode(OpCode.ROSTER.toBytes()) + "\",\"body\":\"not json\"}"
				+ "," + entry(Base64.encode(Header.create(OpCode.PRESENCE, 0)), Header.toBytes(presence)) + "]}";
		PacketList list = decoder.decode(json);
		// The two kept packets appear in their original order, which shows the bad ones are
		// skipped rather than ending the parse.
		assertEquals(Arrays.<JumpPacket>asList(message, presence), list.getPackets());
		assertEquals(5L, list.getVersion());
		assertEquals(4, list.getCount());
		assertEquals(20, list.getSize());
		assertEquals(40, list.getStart());

		PacketList empty = decoder.decode("{\"version\":5,\"packets\":[]}");
		assertTrue(empty.getPackets().isEmpty());
		// With an empty packet array the result is expected to report version 0, even though the
		// JSON says 5.
		assertEquals(0L, empty.getVersion());
	}

	private static String entry(String opcode, byte[] packet) {
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled; the body then fits inside a JSON string.
		String body = new String(Header.getBodyBytes(packet)).replace("\\", "\\\\").replace("\"", "\\\"");
		return "{\"opcode\":\"" + opcode + "\",\"body\":\"" + body + "\"}";
	}
}
