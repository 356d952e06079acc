/*
 * Adds query parameters to a URL and URL-encodes each key and value.
 */
package com.galnovex.sns.im.util.message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

	/** The URL with the parameters added to its query, encoded; null values are left out. */
	public static String plusExtendUrlParam(String url, Map<String, String> params) {
		if (url == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// A pair with a null value is skipped, and the separator is left unchanged, so no
				// stray '&' appears.
				if (e.getValue() == null) continue;
				builder.append(separator).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch serves only to satisfy the
			// checked exception.
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}
}
