/*
 * Turns raw protocol bytes or a JSON batch into packet objects. Both byte entry points take the
 * opcode from the 13-byte header, read the body as UTF-8 text and pass it to the deserializer
 * registered for that opcode. Only the whole-packet form first checks the declared body size. The
 * JSON form decodes each entry's Base64 opcode and skips entries that fail, so one bad entry does
 * not lose the rest.
 */
package com.galnovex.uap.sns.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.deserialize.DeserializerManager;
import com.galnovex.uap.sns.protocol.parser.deserialize.deserializer.Deserializer;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketEntities;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketEntity;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketList;
import com.galnovex.uap.sns.protocol.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPacketDecoder implements PacketDecoder {

	private static final Logger logger = LoggerFactory.getLogger(DefaultPacketDecoder.class);
	
	@Override
	public JumpPacket decode(byte[] packet) {

		// the packet header takes 13 bytes
		OpCode opcode = validatePacket(packet, packet.length - 13);

		// Bytes are turned into text as UTF-8.
		String body = new String(Header.getBodyBytes(packet), StandardCharsets.UTF_8);

		JumpPacket result = decode(opcode, body);

		return result;
	}

	@Override
	public JumpPacket decode(byte[] header, byte[] body) {

		OpCode opcode = Header.getOpcodeFromPacket(header);

		// A null body stays null and is passed on to the deserializer as is; no size check is done
		// on this path.
		String bodyStr = null;
		if (body != null) {
			bodyStr = new String(body, StandardCharsets.UTF_8);
		}
		return decode(opcode, bodyStr);
	}

	/**
	 * Receives the whole packet despite the parameter name, so the error message can append the
	 * body when bytes follow the header.
	 */
	private OpCode validatePacket(byte[] header, int bodyLength) {

		OpCode opcode = Header.getOpcodeFromPacket(header);
		if (opcode == null) {
			String message = "invalid packet header " + Arrays.toString(header);

			if (header.length > 13) {
				message += " with body: " + new String(Header.getBodyBytes(header));
			}
			throw new IllegalArgumentException(message);
		}
		int assumeSize = Header.getPacketSize(header);
		if (assumeSize != bodyLength) {
			throw new IllegalArgumentException(
					"invalid packet, packet size is " + bodyLength + " we assume should be " + assumeSize + ",  maybe broken.");
		}
		return opcode;
	}

	private JumpPacket decode(OpCode opcode, String body) {
		Deserializer deserializer = DeserializerManager.getInstance().getDeserializer(opcode);
		// Returns null rather than throwing when no deserializer is registered for the opcode.
		return deserializer == null ? null : deserializer.deserialize(body);
	}

	@Override
	public PacketList decode(String json) {

		PacketList result = new PacketList();
		PacketEntities items = JSON.parseObject(json, PacketEntities.class);
		// A null, missing or empty list yields an empty PacketList whose version, count, size and
		// start are left unset.
		if (items != null && items.getPackets() != null && items.getPackets().size() != 0) {
			byte[] header;
			for (PacketEntity item : items.getPackets()) {
				try {
					header = Base64.decode(item.getOpcode());
				} catch (UnsupportedEncodingException e) {
					logger.error("{} when decode json of packet list", e.getClass().getName(), e);
					continue;
				}
				OpCode opcode = OpCode.fromBytes(header);
				if (opcode == null) {
					logger.warn("unsupport jump packet with header bytes: {}", Arrays.toString(header));
					continue;
				}

				try {
					JumpPacket packet = decode(opcode, item.getBody());
					result.addPackets(packet);
				} catch (Exception e) {
					// A failure inside the deserializer is logged and that entry is dropped; the
					// loop goes on to the next.
					logger.error("{} when decode json of packet list", e.getClass().getName(), e);
				}

			}
			// Paging metadata is copied from the input after every entry has been tried, whether
			// or not any were added.
			result.setVersion(items.getVersion());
			result.setCount(items.getCount());
			result.setSize(items.getSize());
			result.setStart(items.getStart());
		}
		return result;
	}
}
