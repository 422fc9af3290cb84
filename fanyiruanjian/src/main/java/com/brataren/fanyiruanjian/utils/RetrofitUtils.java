/*
 * Lazily builds and caches up to four Retrofit clients for Api.BASE_URL: two families, from
 * getInstance and getInstance2, each with a logging and a non-logging variant. All instances share
 * the same timeouts, Gson conversion and RxJava2 call adapter; the families differ only in which
 * cache array holds them. netCreate then builds service interfaces from the chosen instance.
 */
package com.brataren.fanyiruanjian.utils;

import android.util.Log;

import com.brataren.fanyiruanjian.api.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 自家服务器（Api.BASE_URL）的 Retrofit。
 * getInstance：普通 json 接口；getInstance2：加密接口（请求体 "vs" 与请求头参数经 AES 加密）用的另一个实例。
 * isLog：是否打印每次请求的地址、状态码和耗时。
 */
public class RetrofitUtils {

    private static final String TAG = "RetrofitUtils";

    /**
     * [0] without log, [1] with log
     */
    private static final RetrofitUtils[] INSTANCES = new RetrofitUtils[2];
    /**
     * Indexed the same way as INSTANCES; a separate array makes getInstance2 return objects
     * distinct from those of getInstance.
     */
    private static final RetrofitUtils[] INSTANCES2 = new RetrofitUtils[2];

    private final Retrofit retrofit;

    private RetrofitUtils(boolean isLog) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (isLog) {
            // The timer covers chain.proceed, including any later interceptors and the network
            // exchange; a call that throws skips the log line, so only completed responses are
            // logged.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                long start = System.currentTimeMillis();
                Response response = chain.proceed(request);
                Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                        + " (" + (System.currentTimeMillis() - start) + " ms)");
                return response;
            });
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronizing on the class makes the check-and-create in get build each slot at most once,
     * even when first calls run at the same time.
     */
    public static synchronized RetrofitUtils getInstance(boolean isLog) {
        return get(INSTANCES, isLog);
    }

    public static synchronized RetrofitUtils getInstance2(boolean isLog) {
        return get(INSTANCES2, isLog);
    }

    private static RetrofitUtils get(RetrofitUtils[] instances, boolean isLog) {
        // Example: getInstance2(true) reads and fills INSTANCES2[1].
        int i = isLog ? 1 : 0;
        if (instances[i] == null) {
            instances[i] = new RetrofitUtils(isLog);
        }
        return instances[i];
    }

    public <T> T netCreate(Class<T> service) {
        return retrofit.create(service);
    }
}
