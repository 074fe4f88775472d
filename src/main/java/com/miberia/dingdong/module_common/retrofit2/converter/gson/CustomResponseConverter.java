/*
 * Retrofit converter that reads the whole response body as text, passes it through
 * OkHttpUtils.executeHttpReq, and parses the returned string into the target type with fastjson
 * using the stored parser config and features.
 */
package com.miberia.dingdong.module_common.retrofit2.converter.gson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.miberia.dingdong.module_common.network.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 返回结果的  转换
 */

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Shared empty array passed when features is null, so the parse call always gets a non-null
     * feature list.
     */
    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];

    private ParserConfig config;
    private Type mType;
    private int featureValues;
    private Feature[] features;

    CustomResponseConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;

    }

    @Override
    public T convert(ResponseBody body) throws IOException {

        try {
            // string() buffers the entire body in memory and can be read only once.
            String respStrings = body.string();
            // 调用 OkHttpUtils 处理返回结果
            String responseStr = OkHttpUtils.executeHttpReq(respStrings);
            // 序列化 （字符转 java 类型）
            return JSON.parseObject(responseStr,
                    mType,
                    config,
                    featureValues,
                    features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } finally {
            // Closing in finally releases the connection even when reading or parsing throws.
            body.close();
        }
    }
}
