package com.galnovex.uap.sns.protocol.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * The JSON form of packet bodies and their entities, with fields in a fixed order.
 */
public class PacketJson {

	public static String toJson(Object bean) {
		return JSON.toJSONString(bean, SerializerFeature.SortField, SerializerFeature.MapSortField);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}
}
