package com.galnovex.sns.im.util.common;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JSONTool {

	/** The items of a JSON array. */
	public static List<Object> transformJSONStr2List(String json) {
		return JSON.parseArray(json);
	}
}
