/*
 * Gives Retrofit one converter pair for every reply and request type, both built on fastjson's
 * global configuration.
 */
package com.miberia.dingdong.module_common.retrofit2.converter.gson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters on fastjson: replies through CustomResponseConverter (which passes the body
 * through OkHttpUtils.executeHttpReq first), request bodies through CustomRequestBodyConverter.
 */
public class CustomConverterFactory extends Converter.Factory {

    /**
     * The only way to get a factory, since the constructor is private.
     */
    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    private CustomConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Ignores the annotations: every reply type gets the global ParserConfig with fastjson's
        // default parser features.
        return new CustomResponseConverter<>(type, ParserConfig.getGlobalInstance(), JSON.DEFAULT_PARSER_FEATURE);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are written with the global SerializeConfig, whatever the type or
        // annotations.
        return new CustomRequestBodyConverter<>(SerializeConfig.getGlobalInstance());
    }
}
