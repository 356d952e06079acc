/*
 * Stand-in for the IM service's HTTP side, on the JDK's HTTP server at 127.0.0.1 and a port it
 * picks: the token servlet (tokens the IM server stand-in accepts), the direct token and user
 * controllers (/direct/token, /direct/user), the platform's action endpoint
 * (umserver/core/: getToken, loadUser, searchUserByKey, updateUser, testCallActionSync), the file
 * server (upload, uploaded size, download with Range), and the wall space's routes (/plugins/friends/...)
 * with their file upload (/resource/.../upload). Its state is in memory.
 */
package org.jump.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ImHttpServer {

	private final HttpServer server;
	private final JumpServer im;
	private final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	private ImHttpServer(String imServerName) throws IOException {
		im = JumpServer.getInstance(imServerName);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/demo/token", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) {
				return token(query.get("username")).toJSONString();
			}
		});
		server.createContext("/umserver/core/", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) {
				return action(form(body));
			}
		});
		server.createContext("/direct/token", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) {
				return token(form(body).get("user_id")).toJSONString();
			}
		});
		server.createContext("/direct/user", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) {
				Map<String, String> form = form(body);
				JSONObject params = new JSONObject();
				params.putAll(form);
				return form.containsKey("key") ? search(params).toJSONString() : loadUser(params).toJSONString();
			}
		});
		server.createContext("/plugins/friends/", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
				return wallSpace(exchange, new String(body, StandardCharsets.UTF_8));
			}
		});
		server.createContext("/resource/", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
				if (!im.isIssued(exchange.getRequestHeaders().getFirst("Authorization"))) {
					exchange.sendResponseHeaders(401, -1);
					return null;
				}
				return store(exchange, body);
			}
		});
		server.createContext("/file/", new Route() {
			String answer(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
				return file(exchange, query, body);
			}
		});
		server.start();
	}

	/** Starts the HTTP stand-in beside the IM server stand-in of that name. */
	public static ImHttpServer start(String imServerName) throws IOException {
		return new ImHttpServer(imServerName);
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/**
	 * Points the app's settings at this server: the token servlet, the action endpoint and the file
	 * servers. The wall space's base, getBaseUrl() + "/plugins", is the host's to set
	 * (WallSpaceManager.setCustomWallspaceUrl).
	 */
	public void configure(Context context) {
		context.getSharedPreferences("yyim_preference", Context.MODE_PRIVATE).edit()
				.putString("TOKEN_SERVLET", getBaseUrl() + "/demo/token")
				.putString("FILE_SERVER", getBaseUrl() + "/file")
				.putString("SERVLET_PORT", String.valueOf(getPort()))
				.putString("FILE_UPLOAD_SERVLET", getBaseUrl() + "/resource").commit();
		context.getSharedPreferences("umservice_configure", Context.MODE_PRIVATE).edit()
				.putString("HOST", "127.0.0.1").putString("PORT", String.valueOf(getPort())).commit();
	}

	private JSONObject token(String userId) {
		JSONObject reply = new JSONObject();
		if (userId == null || userId.length() == 0) {
			reply.put("success", false);
			return reply;
		}
		String id = userId.toLowerCase(Locale.ROOT);
		user(id);
		reply.put("success", true);
		reply.put("token", im.issueToken(id));
		reply.put("expiration", String.valueOf(System.currentTimeMillis() + 24L * 3600 * 1000));
		return reply;
	}

	/** The user's card, made on first sight. */
	private JSONObject user(String id) {
		JSONObject user = users.get(id);
		if (user == null) {
			user = new JSONObject(new LinkedHashMap<String, Object>());
			user.put("user_id", id);
			user.put("username", id);
			users.put(id, user);
		}
		return user;
	}

	private String action(Map<String, String> form) {
		JSONObject data = JSON.parseObject(form.get("data"));
		JSONObject context = data.getJSONObject("servicecontext");
		JSONObject params = context.getJSONObject("params");
		String action = context.getString("actionname");
		JSONObject result = new JSONObject();
		if ("getToken".equals(action)) {
			result = token(params.getString("user_id"));
		} else if ("loadUser".equals(action)) {
			result = loadUser(params);
			if (!result.getBooleanValue("success")) {
				return envelope("0", "no such user: " + params.getString("user_id"), null);
			}
		} else if ("searchUserByKey".equals(action)) {
			result = search(params);
		} else if ("updateUser".equals(action)) {
			JSONObject user = user(String.valueOf(params.getString("user_id")).toLowerCase(Locale.ROOT));
			for (String key : Arrays.asList("username", "email", "phone", "photo", "telephone")) {
				if (params.containsKey(key)) user.put(key, params.get(key));
			}
			result.put("success", true);
		} else if ("testCallActionSync".equals(action)) {
			result.put("testdata", "called " + context.getString("viewid") + " at " + System.currentTimeMillis());
		} else {
			return envelope("0", "unknown action: " + action, null);
		}
		return envelope("1", null, result);
	}

	/** The user's card with success, or success false for a user it doesn't know. */
	private JSONObject loadUser(JSONObject params) {
		JSONObject result = new JSONObject();
		String id = params.getString("user_id");
		JSONObject user = id == null ? null : users.get(id.toLowerCase(Locale.ROOT));
		if (user != null) {
			result.putAll(user);
		}
		result.put("success", user != null);
		return result;
	}

	/** The users whose id or name holds the key. */
	private JSONObject search(JSONObject params) {
		String key = String.valueOf(params.getString("key")).toLowerCase(Locale.ROOT);
		JSONArray found = new JSONArray();
		for (JSONObject user : users.values()) {
			if (user.getString("user_id").contains(key) || user.getString("username").toLowerCase(Locale.ROOT).contains(key)) {
				found.add(user);
			}
		}
		JSONObject result = new JSONObject();
		result.put("success", true);
		result.put("searchuser", found);
		return result;
	}

	private static String envelope(String code, String message, JSONObject resultctx) {
		JSONObject data = new JSONObject();
		data.put("code", code);
		if (message != null) data.put("msg", message);
		if (resultctx != null) data.put("resultctx", resultctx);
		JSONObject reply = new JSONObject();
		reply.put("tp", "none");
		reply.put("data", data);
		return reply.toJSONString();
	}

	/** /file/{etp}/{app}/upload, /uploaded and /download. */
	private String file(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (query.get("token") == null) {
			exchange.sendResponseHeaders(401, -1);
			return null;
		}
		if (path.endsWith("/upload")) {
			return store(exchange, body);
		} else if (path.endsWith("/uploaded")) {
			// An upload carries no randomId and is kept whole, so nothing is ever half uploaded.
			return "0";
		} else if (path.endsWith("/download")) {
			byte[] content = files.get(String.valueOf(query.get("attachId")));
			if (content == null) {
				exchange.sendResponseHeaders(404, -1);
				return null;
			}
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
			if (from >= content.length && from > 0) {
				exchange.sendResponseHeaders(416, -1);
				return null;
			}
			if (range != null) {
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
			}
			exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
			OutputStream out = exchange.getResponseBody();
			out.write(content, from, content.length - from);
			out.close();
			return null;
		}
		exchange.sendResponseHeaders(404, -1);
		return null;
	}

	/** Keeps the multipart part file1 and answers its attachId. */
	private String store(HttpExchange exchange, byte[] body) throws IOException {
		byte[] content = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body).get("file1");
		if (content == null) {
			exchange.sendResponseHeaders(400, -1);
			return null;
		}
		String attachId = UUID.randomUUID().toString().replace("-", "");
		files.put(attachId, content);
		JSONObject reply = new JSONObject();
		reply.put("attachId", attachId);
		return reply.toJSONString();
	}

	/**
	 * A wall-space route: its keys are the web page's and the server's, so the answer is built from
	 * the request alone, its path and body; a token this server did not issue gets 401.
	 */
	private String wallSpace(HttpExchange exchange, String body) throws IOException {
		JSONObject request = body.trim().length() == 0 ? new JSONObject() : JSON.parseObject(body);
		if (request.containsKey("token") && !im.isIssued(request.getString("token"))) {
			byte[] error = "{\"errorMsg\":\"token not issued\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(401, error.length);
			exchange.getResponseBody().write(error);
			return null;
		}
		JSONObject reply = new JSONObject();
		reply.put("result", 1);
		reply.put("path", exchange.getRequestURI().getPath().substring("/plugins".length()));
		reply.put("request", request);
		return reply.toJSONString();
	}

	/** The parts of a multipart body by name. */
	private static Map<String, byte[]> multipart(String contentType, byte[] body) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		if (contentType == null || !contentType.contains("boundary=")) return parts;
		byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, boundary, start + boundary.length);
			if (headersEnd < 0 || next < 0) break;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
			int nameAt = headers.indexOf("name=\"");
			if (nameAt >= 0) {
				String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
				parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private static Map<String, String> form(byte[] body) {
		return decode(new String(body, StandardCharsets.UTF_8));
	}

	private static Map<String, String> decode(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null) return map;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) continue;
			try {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return map;
	}

	/** A route: its answer is the JSON or text body, or null once it answered itself. */
	private abstract static class Route implements HttpHandler {
		abstract String answer(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException;

		public void handle(HttpExchange exchange) throws IOException {
			try {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
				String answer = answer(exchange, decode(exchange.getRequestURI().getRawQuery()), body.toByteArray());
				if (answer != null) {
					byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
					exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
					exchange.sendResponseHeaders(200, bytes.length);
					exchange.getResponseBody().write(bytes);
				}
			} catch (RuntimeException e) {
				byte[] bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(500, bytes.length);
				exchange.getResponseBody().write(bytes);
			} finally {
				exchange.close();
			}
		}
	}
}
