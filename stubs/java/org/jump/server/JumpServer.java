/*
 * Stand-in for the IM server that the SDK's connection library talks to: an in-memory server in the
 * same process. It keeps the users known by the tokens it issued, rosters and subscriptions, presence,
 * one-to-one messages (with receipts and an offline queue), rooms and public accounts (its seed
 * accounts come from pubaccounts.json beside it). Packets come and go as the protocol's bytes.
 */
package org.jump.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.uap.sns.protocol.packet.ErrorPacket;
import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MUCItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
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
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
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
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.parser.DefaultPacketDecoder;

import org.jump.JUMPConnection;
import org.jump.JUMPException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JumpServer {

	private static final Map<String, JumpServer> SERVERS = new ConcurrentHashMap<String, JumpServer>();

	private final String name;
	private final DefaultPacketDecoder decoder = new DefaultPacketDecoder();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final Map<String, JUMPConnection> sessions = new HashMap<String, JUMPConnection>();
	private final Map<JUMPConnection, String> nodes = new HashMap<JUMPConnection, String>();
	private final Map<String, Map<String, RosterItem>> rosters = new HashMap<String, Map<String, RosterItem>>();
	private final Map<String, List<JumpPacket>> offline = new HashMap<String, List<JumpPacket>>();
	private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	private final Map<String, PubaccountItem> accounts = new LinkedHashMap<String, PubaccountItem>();
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
	private int roomSeq;

	private static class Room {
		String naturalLanguageName;
		String owner;
		Date creationdate = new Date();
		Set<String> members = new LinkedHashSet<String>();
	}

	private JumpServer(String name) {
		this.name = name;
		for (Object o : JSON.parseArray(read("pubaccounts.json"))) {
			JSONObject seed = (JSONObject) o;
			PubaccountItem item = new PubaccountItem();
			item.setJid(seed.getString("node") + "@pubaccount." + name);
			item.setName(seed.getString("name"));
			accounts.put(item.getJid(), item);
		}
	}

	private static String read(String resource) {
		InputStream in = JumpServer.class.getResourceAsStream(resource);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			in.close();
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The server of that service name, started on first use. */
	public static JumpServer getInstance(String name) {
		JumpServer server = SERVERS.get(name);
		if (server == null) {
			synchronized (SERVERS) {
				server = SERVERS.get(name);
				if (server == null) {
					server = new JumpServer(name);
					SERVERS.put(name, server);
				}
			}
		}
		return server;
	}

	/** A token for the user, as the token service hands out; it logs in the node that begins with the user's id. */
	public String issueToken(String userId) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, userId.toLowerCase(Locale.ROOT));
		return token;
	}

	/** Whether the token is one this server issued. */
	public boolean isIssued(String token) {
		return token != null && tokens.containsKey(token);
	}

	private static String node(String jid) {
		if (jid == null) return null;
		int slash = jid.indexOf('/');
		String bare = slash < 0 ? jid : jid.substring(0, slash);
		int at = bare.indexOf('@');
		return (at < 0 ? bare : bare.substring(0, at)).toLowerCase(Locale.ROOT);
	}

	private String userJid(String node) {
		return node + "@" + name;
	}

	private String roomJid(String node) {
		return node + "@conference." + name;
	}

	public synchronized String login(JUMPConnection connection, String username, String token, String resource) throws JUMPException {
		String node = username.toLowerCase(Locale.ROOT);
		if (token == null || !node.split("\\.")[0].equals(tokens.get(token))) {
			throw new JUMPException("not authorized: " + username);
		}
		JUMPConnection old = sessions.put(node, connection);
		nodes.put(connection, node);
		if (old != null && old != connection) {
			nodes.remove(old);
			old.closedOnError(new JUMPException.ConflictException());
		}
		return userJid(node) + "/" + resource;
	}

	/** Sends a logged-in user their roster, friends' presence, public accounts and what waited for them, and tells friends they are on. */
	public synchronized void online(JUMPConnection connection) {
		String node = nodes.get(connection);
		for (RosterItem item : roster(node).values()) {
			RosterPacket push = new RosterPacket();
			push.setItem(item);
			send(node, push);
			String peer = node(item.getJid());
			if (sessions.containsKey(peer) && "both".equals(item.getSubscription())) {
				send(node, presence(peer, node, null));
				send(peer, presence(node, peer, null));
			}
		}
		PubaccountItemsResultPacket followed = new PubaccountItemsResultPacket();
		List<PubaccountItem> items = new ArrayList<PubaccountItem>();
		for (String jid : followed(node)) items.add(accounts.get(jid));
		followed.setItems(items);
		send(node, followed);
		List<JumpPacket> waiting = offline.remove(node);
		if (waiting != null) {
			for (JumpPacket p : waiting) send(node, p);
		}
	}

	public synchronized void logout(JUMPConnection connection) {
		String node = nodes.remove(connection);
		if (node != null && sessions.get(node) == connection) {
			sessions.remove(node);
			for (RosterItem item : roster(node).values()) {
				send(node(item.getJid()), presence(node, node(item.getJid()), PresencePacket.Type.unavailable));
			}
		}
	}

	/** A public account's message to its followers. */
	public synchronized void publish(String accountJid, String content, int contentType) {
		for (Map.Entry<String, Set<String>> f : follows.entrySet()) {
			if (f.getValue().contains(accountJid)) {
				PubAccountMessagePacket message = new PubAccountMessagePacket();
				message.setFrom(accountJid);
				message.setTo(userJid(f.getKey()));
				message.setContent(content);
				message.setContentType(contentType);
				message.setDateline(System.currentTimeMillis());
				message.setType(AbstractMessagePacket.Type.pubaccount);
				deliver(f.getKey(), message);
			}
		}
	}

	private Map<String, RosterItem> roster(String node) {
		Map<String, RosterItem> roster = rosters.get(node);
		if (roster == null) {
			roster = new LinkedHashMap<String, RosterItem>();
			rosters.put(node, roster);
		}
		return roster;
	}

	private Set<String> followed(String node) {
		Set<String> set = follows.get(node);
		if (set == null) {
			set = new LinkedHashSet<String>();
			follows.put(node, set);
		}
		return set;
	}

	private PresencePacket presence(String fromNode, String toNode, PresencePacket.Type type) {
		PresencePacket p = new PresencePacket();
		p.setFrom(sessions.containsKey(fromNode) && sessions.get(fromNode).getUser() != null ? sessions.get(fromNode).getUser() : userJid(fromNode));
		p.setTo(userJid(toNode));
		p.setType(type);
		p.setTs(System.currentTimeMillis());
		return p;
	}

	/** Hands a packet to the user's connection when they are on; packets that aren't messages are dropped otherwise. */
	private void send(String node, JumpPacket packet) {
		JUMPConnection connection = sessions.get(node);
		if (connection != null) {
			connection.processBytes(Header.toBytes(packet));
		}
	}

	/** A message: to the user's connection, or kept until they log in. */
	private void deliver(String node, JumpPacket packet) {
		if (sessions.containsKey(node)) {
			send(node, packet);
		} else {
			List<JumpPacket> queue = offline.get(node);
			if (queue == null) {
				queue = new ArrayList<JumpPacket>();
				offline.put(node, queue);
			}
			queue.add(packet);
		}
	}

	private void reply(String node, JumpPacket request, BasicIQPacket reply) {
		reply.setId(request.getId());
		send(node, reply);
	}

	private void error(String node, JumpPacket request, int code, String message) {
		ErrorPacket error = new ErrorPacket();
		error.setCode(code);
		error.setMessage(message);
		reply(node, request, error);
	}

	/** Bytes from a logged-in connection. */
	public synchronized void receive(JUMPConnection connection, byte[] bytes) {
		String node = nodes.get(connection);
		JumpPacket packet = decoder.decode(bytes);
		if (node == null) {
			return;
		}
		if (packet instanceof MessagePacket || packet instanceof MessageReceiptsPacket) {
			packet.setFrom(connection.getUser());
			deliver(node(packet.getTo()), packet);
		} else if (packet instanceof MUCMessagePacket) {
			Room room = rooms.get(node(packet.getTo()));
			if (room == null || !room.members.contains(node)) {
				return;
			}
			packet.setFrom(roomJid(node(packet.getTo())) + "/" + node);
			for (String member : room.members) {
				if (!member.equals(node)) deliver(member, packet);
			}
		} else if (packet instanceof PresencePacket) {
			presence(node, (PresencePacket) packet);
		} else if (packet instanceof PresenceMUCPacket) {
			join(node, (PresenceMUCPacket) packet);
		} else {
			request(node, packet);
		}
	}

	private void presence(String node, PresencePacket packet) {
		String to = node(packet.getTo());
		PresencePacket.Type type = packet.getType();
		if (packet.getTo() != null && packet.getTo().contains("@pubaccount.")) {
			String jid = to + "@pubaccount." + name;
			if (type == PresencePacket.Type.subscribe && accounts.containsKey(jid) && followed(node).add(jid)) {
				PubaccountItemsResultPacket added = new PubaccountItemsResultPacket();
				added.setItems(Collections.singletonList(accounts.get(jid)));
				send(node, added);
			} else if (type == PresencePacket.Type.unsubscribe) {
				followed(node).remove(jid);
			}
			return;
		}
		if (to == null) {
			return;
		}
		packet.setFrom(sessions.get(node).getUser());
		if (type == PresencePacket.Type.subscribe) {
			item(node, to, "none", 1, 0);
			item(to, node, "none", 0, 1);
		} else if (type == PresencePacket.Type.subscribed && roster(to).containsKey(node) && roster(to).get(node).getAsk() == 1) {
			item(node, to, "both", 0, 0);
			item(to, node, "both", 0, 0);
			deliver(to, packet);
			if (sessions.containsKey(to)) {
				send(node, presence(to, node, null));
				send(to, presence(node, to, null));
			}
			return;
		} else if (type == PresencePacket.Type.unsubscribe || type == PresencePacket.Type.unsubscribed) {
			item(node, to, "remove", 0, 0);
			item(to, node, "remove", 0, 0);
			roster(node).remove(to);
			roster(to).remove(node);
		}
		deliver(to, packet);
	}

	/** Sets and pushes one entry of a roster. */
	private void item(String owner, String peer, String subscription, int ask, int recv) {
		RosterItem item = new RosterItem();
		item.setJid(userJid(peer));
		item.setName(peer.split("\\.")[0]);
		item.setSubscription(subscription);
		item.setAsk(ask);
		item.setRecv(recv);
		roster(owner).put(peer, item);
		RosterPacket push = new RosterPacket();
		push.setItem(item);
		send(owner, push);
	}

	private MUCItem item(String roomNode) {
		Room room = rooms.get(roomNode);
		MUCItem item = new MUCItem();
		item.setJid(roomJid(roomNode));
		item.setRoomname(roomNode);
		item.setNaturalLanguageName(room.naturalLanguageName);
		item.setMembers(members(room));
		return item;
	}

	private List<MucMemberItem> members(Room room) {
		List<MucMemberItem> list = new ArrayList<MucMemberItem>();
		for (String member : room.members) {
			MucMemberItem item = new MucMemberItem();
			item.setJid(userJid(member));
			item.setName(member.split("\\.")[0]);
			item.setAffiliation(member.equals(room.owner) ? "owner" : "member");
			list.add(item);
		}
		return list;
	}

	private MUCDetailInfoResultPacket detail(String roomNode, MUCDetailInfoResultPacket.Type type, String operator, List<String> operhand) {
		Room room = rooms.get(roomNode);
		MUCDetailInfoResultPacket detail = new MUCDetailInfoResultPacket();
		detail.setFrom(roomJid(roomNode));
		detail.setType(type);
		detail.setOperator(operator);
		detail.setOperhand(operhand);
		detail.setMembers(members(room));
		detail.setNaturalLanguageName(room.naturalLanguageName);
		detail.setCreationdate(room.creationdate);
		return detail;
	}

	/** Pushes the room's detail after an operation to each of its members. */
	private void pushDetail(String roomNode, MUCDetailInfoResultPacket.Type type, String operator, List<String> operhand) {
		for (String member : rooms.get(roomNode).members) {
			send(member, detail(roomNode, type, operator, operhand));
		}
	}

	private static List<String> nodes(List<String> ids) {
		List<String> list = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids) list.add(node(id));
		}
		return list;
	}

	private void join(String node, PresenceMUCPacket packet) {
		String roomNode = node(packet.getTo());
		Room room = rooms.get(roomNode);
		if (room != null && packet.getType() == null && room.members.add(node)) {
			pushDetail(roomNode, MUCDetailInfoResultPacket.Type.join, node, Collections.singletonList(node));
		}
	}

	private void request(String node, JumpPacket packet) {
		String roomNode = node(packet.getTo());
		Room room = roomNode == null ? null : rooms.get(roomNode);
		if (packet instanceof MUCItemsRequestPacket) {
			MUCItemsResultPacket result = new MUCItemsResultPacket();
			List<MUCItem> items = new ArrayList<MUCItem>();
			for (Map.Entry<String, Room> e : rooms.entrySet()) {
				if (e.getValue().members.contains(node)) items.add(item(e.getKey()));
			}
			result.setItems(items);
			reply(node, packet, result);
		} else if (packet instanceof MUCCreatePacket) {
			MUCCreatePacket create = (MUCCreatePacket) packet;
			Room created = new Room();
			created.owner = node;
			created.naturalLanguageName = create.getNaturalLanguageName();
			created.members.add(node);
			created.members.addAll(nodes(create.getInvitees()));
			String suffix = node.indexOf('.') < 0 ? "" : node.substring(node.indexOf('.'));
			String id = "g" + (++roomSeq) + suffix;
			rooms.put(id, created);
			reply(node, packet, detail(id, MUCDetailInfoResultPacket.Type.create, node, nodes(create.getInvitees())));
			pushDetail(id, MUCDetailInfoResultPacket.Type.create, node, nodes(create.getInvitees()));
		} else if (packet instanceof MUCSearchRequestPacket) {
			String key = String.valueOf(((MUCSearchRequestPacket) packet).getKey()).toLowerCase(Locale.ROOT);
			if (packet.getTo() != null && packet.getTo().startsWith("pubaccount.")) {
				PubaccountItemsResultPacket result = new PubaccountItemsResultPacket();
				List<PubaccountItem> found = new ArrayList<PubaccountItem>();
				for (PubaccountItem a : accounts.values()) {
					if (a.getName().toLowerCase(Locale.ROOT).contains(key) || a.getJid().contains(key)) found.add(a);
				}
				result.setItems(found);
				reply(node, packet, result);
			} else {
				MUCSearchResultPacket result = new MUCSearchResultPacket();
				List<MUCItem> found = new ArrayList<MUCItem>();
				for (Map.Entry<String, Room> e : rooms.entrySet()) {
					String n = e.getValue().naturalLanguageName;
					if (e.getKey().contains(key) || (n != null && n.toLowerCase(Locale.ROOT).contains(key))) found.add(item(e.getKey()));
				}
				result.setItems(found);
				reply(node, packet, result);
			}
		} else if (room == null) {
			error(node, packet, 404, "no such room: " + packet.getTo());
		} else if (packet instanceof MUCMemberItemsRequestPacket) {
			MUCMemberItemsResultPacket result = new MUCMemberItemsResultPacket();
			result.setItems(members(room));
			reply(node, packet, result);
		} else if (packet instanceof MUCInfoRequestPacket) {
			MUCInfoResultPacket result = new MUCInfoResultPacket();
			result.setRoomname(room.naturalLanguageName);
			result.setNaturalLanguageName(room.naturalLanguageName);
			reply(node, packet, result);
		} else if (!room.members.contains(node)) {
			error(node, packet, 403, "not a member of " + packet.getTo());
		} else if (packet instanceof MUCInviterPacket) {
			List<String> invitees = nodes(((MUCInviterPacket) packet).getInvitees());
			room.members.addAll(invitees);
			reply(node, packet, detail(roomNode, MUCDetailInfoResultPacket.Type.invite, node, invitees));
			pushDetail(roomNode, MUCDetailInfoResultPacket.Type.invite, node, invitees);
		} else if (packet instanceof MUCKickOutMemberPacket) {
			String member = node(((MUCKickOutMemberPacket) packet).getMember());
			if (node.equals(room.owner) && room.members.remove(member)) {
				pushDetail(roomNode, MUCDetailInfoResultPacket.Type.kickmember, node, Collections.singletonList(member));
				MUCOperateResultPacket gone = new MUCOperateResultPacket();
				gone.setFrom(roomJid(roomNode));
				gone.setOperation("kick");
				send(member, gone);
			}
		} else if (packet instanceof MUCMemberExitPacket) {
			room.members.remove(node);
			MUCOperateResultPacket left = new MUCOperateResultPacket();
			left.setFrom(roomJid(roomNode));
			left.setOperation("exit");
			reply(node, packet, left);
			pushDetail(roomNode, MUCDetailInfoResultPacket.Type.exit, node, Collections.singletonList(node));
		} else if (packet instanceof MUCInfoModifyPacket) {
			room.naturalLanguageName = ((MUCInfoModifyPacket) packet).getNaturalLanguageName();
			reply(node, packet, detail(roomNode, MUCDetailInfoResultPacket.Type.modify, node, null));
			pushDetail(roomNode, MUCDetailInfoResultPacket.Type.modify, node, null);
		} else {
			error(node, packet, 501, "unsupported " + packet.getClass().getSimpleName());
		}
	}
}
