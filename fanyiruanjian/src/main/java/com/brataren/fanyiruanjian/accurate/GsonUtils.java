/*
 * Parses JSON text into an object of the given class, reusing one shared thread-safe Gson for
 * every call.
 */
package com.brataren.fanyiruanjian.accurate;

import com.google.gson.Gson;

/**
 * json 解析（百度AI接口的响应）
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
