package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.constant.URL;
import com.miberia.dingdong.module_common.retrofit2.converter.gson.CustomConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one ApiService: Retrofit on URL.BaseUrl with the shared OkHttp client (which adds the
 * identity parameters), fastjson converters and RxJava 2 Observables.
 */
public class ApiManger {

    private static ApiManger instance;
    private final ApiService mApi;

    private ApiManger() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL.BaseUrl)
                .client(OkHttpUtils.getInstance())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApi = retrofit.create(ApiService.class);
    }

    public static synchronized ApiManger getInstance() {
        if (instance == null) {
            instance = new ApiManger();
        }
        return instance;
    }

    public ApiService getApi() {
        return mApi;
    }
}
