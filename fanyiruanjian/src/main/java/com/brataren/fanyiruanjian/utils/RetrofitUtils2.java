/*
 * Keeps one lazily created Retrofit whose base URL is Api.BAIDU_TRANSLATE_URL, with Gson
 * conversion, RxJava2 call adapters and no logging interceptor; netCreate builds service
 * interfaces from it.
 */
package com.brataren.fanyiruanjian.utils;

import com.brataren.fanyiruanjian.api.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 百度接口的 Retrofit：baseUrl 为百度翻译开放平台（Api.BAIDU_TRANSLATE_URL），
 * 百度AI鉴权（aip.baidubce.com）以完整地址（@Url）调用。
 */
public class RetrofitUtils2 {

    private static RetrofitUtils2 instance;

    private final Retrofit retrofit;

    private RetrofitUtils2() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // 文档上传
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit's baseUrl requires the URL's path to end in '/', otherwise the builder throws
        // IllegalArgumentException.
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.BAIDU_TRANSLATE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized keeps concurrent first calls from building two clients.
     */
    public static synchronized RetrofitUtils2 getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils2();
        }
        return instance;
    }

    public <T> T netCreate(Class<T> service) {
        return retrofit.create(service);
    }
}
