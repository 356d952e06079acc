/*
 * Turns a numeric status code into short English text, so a failed transfer can be reported in
 * words rather than as a bare number.
 */
package com.galnovex.sns.im.util.message;

/**
 * What the file server's status codes mean.
 */
public class MessageResConstantsUtils {

	public static String getDescriptionByCode(int code) {
		switch (code) {
			case 200:
				return "ok";
			case 206:
				return "partial content";
			case 400:
				return "bad request";
			case 401:
				return "not authorized";
			case 404:
				return "not found";
			case 413:
				return "file too large";
			case 416:
				return "range not satisfiable";
			default:
				// Codes with no case of their own fall back on their range: 503 gives "server
				// error 503", and 302 gives "status 302".
				return code >= 500 ? "server error " + code : "status " + code;
		}
	}
}
