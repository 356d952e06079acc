/* Stand-in for the client connection library's string helpers (org.jump): addresses are node@server/resource. */
package org.jump.util;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** The address without its resource: "a@b/c" gives "a@b". */
	public static String parseBareName(String jid) {
		if (jid == null) return null;
		int slash = jid.indexOf('/');
		return slash < 0 ? jid : jid.substring(0, slash);
	}

	public static String parseBareAddress(String jid) {
		return parseBareName(jid);
	}

	/** The node: "a@b/c" gives "a"; an address without '@' has an empty node. */
	public static String parseName(String jid) {
		if (jid == null) return null;
		int at = jid.lastIndexOf('@');
		return at < 0 ? "" : jid.substring(0, at);
	}

	/** The server: "a@b/c" gives "b". */
	public static String parseServer(String jid) {
		if (jid == null) return null;
		String bare = parseBareName(jid);
		int at = bare.lastIndexOf('@');
		return at < 0 ? bare : bare.substring(at + 1);
	}

	/** The resource: "a@b/c" gives "c"; none gives "". */
	public static String parseResource(String jid) {
		if (jid == null) return null;
		int slash = jid.indexOf('/');
		return slash < 0 || slash + 1 > jid.length() ? "" : jid.substring(slash + 1);
	}

	public static boolean isHttpOrHttps(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}
}
