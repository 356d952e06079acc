/*
 * Maps every opcode to a deserializer that parses a JSON body into the packet class that opcode
 * names. The map is filled once, when the single instance is built, and is only read after that.
 */
package com.galnovex.uap.sns.protocol.parser.deserialize;

import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.deserialize.deserializer.Deserializer;
import com.galnovex.uap.sns.protocol.util.PacketJson;

import java.util.EnumMap;
import java.util.Map;

/**
 * The body deserializer of each opcode: the JSON body read as the opcode's packet type.
 */
public class DeserializerManager {

	/**
	 * Built eagerly when the class loads, so the map is already full when getInstance first
	 * returns.
	 */
	private static final DeserializerManager INSTANCE = new DeserializerManager();
	private final Map<OpCode, Deserializer> deserializers = new EnumMap<OpCode, Deserializer>(OpCode.class);

	private DeserializerManager() {
		for (final OpCode opcode : OpCode.values()) {
			// Each anonymous deserializer captures its own final loop opcode, so one small class
			// serves every opcode.
			deserializers.put(opcode, new Deserializer() {
				@Override
				public JumpPacket deserialize(String body) {
					// A null body gives a null packet rather than a parse. Any other text goes to
					// PacketJson.fromJson, which decides what malformed JSON does.
					return body == null ? null : PacketJson.fromJson(body, opcode.getPacketType());
				}
			});
		}
	}

	public static DeserializerManager getInstance() {
		return INSTANCE;
	}

	/** The deserializer of the opcode, or null. */
	public Deserializer getDeserializer(OpCode opcode) {
		// The constructor put every opcode into the map, so null comes back only for a null
		// opcode.
		return opcode == null ? null : deserializers.get(opcode);
	}
}
