/*
 * Retrofit converter that serializes each outgoing request object to JSON bytes with fastjson and
 * wraps them in a request body typed as UTF-8 JSON.
 */
package com.miberia.dingdong.module_common.retrofit2.converter.gson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 请求入参 的 转换
 */

final class CustomRequestBodyConverter<T> implements Converter<T, RequestBody> {

	private SerializeConfig serializeConfig;
	private SerializerFeature[] serializerFeatures;

	private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

	/**
	 * With the varargs parameter, calling with no features yields an empty array, so
	 * serializerFeatures is null only when null is passed explicitly.
	 */
	CustomRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {

		this.serializeConfig = serializeConfig;
		this.serializerFeatures = serializerFeatures;
	}

	@Override
	public RequestBody convert(T value) throws IOException {

		byte[] content;
		// Picks one of four toJSONBytes overloads by which of config and features are non-null, so
		// neither is handed to fastjson as null.
		if (serializeConfig != null) {
			if (serializerFeatures != null) {
				content = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
			} else {
				content = JSON.toJSONBytes(value, serializeConfig);
			}
		} else if (serializerFeatures != null) {
			content = JSON.toJSONBytes(value, serializerFeatures);
		} else {
			content = JSON.toJSONBytes(value);
		}

		return RequestBody.create(MEDIA_TYPE, content);
	}
}
