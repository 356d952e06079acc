/*
 * Builds the JSON bodies of the wall-space calls from three shared shapes. One holds a space's
 * fields, one holds a paged query, and one holds a membership change. Each public method fills one
 * of these shapes and may add a key, and every body starts with the token. The methods keep no
 * state, and each call returns a new object.
 */
package com.galnovex.sns.im.wallspace.wsconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The request bodies of the wall-space calls that the Java side builds itself, with the keys its
 * replies are read by (name, intro, creator, user_ids, admin, type).
 */
public class WSJsonUtil {

	/**
	 * Holds the shared fields of creation and modification. The lists are put into the object as
	 * they are and become JSON arrays only when the object is serialised.
	 */
	private static JSONObject space(String token, String name, String intro, List<String> userIds, List<String> adminIds, int type) {
		JSONObject json = new JSONObject();
		json.put("token", token);
		json.put("name", name);
		json.put("intro", intro);
		json.put("user_ids", userIds);
		json.put("admin", adminIds);
		json.put("type", type);
		return json;
	}

	public static JSONObject getWSCreationJson(String token, String name, String intro, List<String> userIds, List<String> adminIds, int type) {
		return space(token, name, intro, userIds, adminIds, type);
	}

	/**
	 * Builds the creation body and adds the creator as well, so a modify body has one key more
	 * than a create body.
	 */
	public static JSONObject getWSModifyJson(String token, String name, String intro, String creator, List<String> userIds,
			List<String> adminIds, int type) {
		JSONObject json = space(token, name, intro, userIds, adminIds, type);
		json.put("creator", creator);
		return json;
	}

	/**
	 * The filter key is a parameter, so one method serves both listing by user and searching by
	 * name. Paging uses the camelCase keys "page" and "pageSize", unlike the snake_case "user_ids"
	 * used in space bodies.
	 */
	private static JSONObject page(String token, String key, String value, int page, int pageSize) {
		JSONObject json = new JSONObject();
		json.put("token", token);
		json.put(key, value);
		json.put("page", page);
		json.put("pageSize", pageSize);
		return json;
	}

	public static JSONObject getUserSpaceListJson(String token, String userName, int page, int pageSize) {
		return page(token, "userName", userName, page, pageSize);
	}

	public static JSONObject getSpaceListByNameJson(String token, String match, int page, int pageSize) {
		return page(token, "match", match, page, pageSize);
	}

	/**
	 * The space is sent under "name" and the user under "userId".
	 */
	private static JSONObject member(String token, String userId, String wsName) {
		JSONObject json = new JSONObject();
		json.put("token", token);
		json.put("userId", userId);
		json.put("name", wsName);
		return json;
	}

	/**
	 * Joining and quitting build identical bodies, so the body cannot tell them apart; only where
	 * it is sent can.
	 */
	public static JSONObject getWSJoinJson(String token, String userId, String wsName) {
		return member(token, userId, wsName);
	}

	public static JSONObject getWSQuitJson(String token, String userId, String wsName) {
		return member(token, userId, wsName);
	}

	/** The paths as a JSON array literal. */
	public static String getFileListJson(List<Object> paths) {
		// A list of two paths, "a" and "b", gives the text ["a","b"].
		return JSON.toJSONString(paths);
	}
}
