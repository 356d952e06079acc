package com.galnovex.uap.sns.protocol.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of header bytes in packet lists.
 */
public class Base64 {

	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	/** Text that is not Base64 is refused as an unsupported encoding. */
	public static byte[] decode(String text) throws UnsupportedEncodingException {
		try {
			return java.util.Base64.getDecoder().decode(text.getBytes("US-ASCII"));
		} catch (IllegalArgumentException e) {
			throw new UnsupportedEncodingException("not Base64: " + text);
		}
	}
}
