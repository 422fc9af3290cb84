/*
 * Shares one Gson instance to convert objects to and from JSON, wraps a map as a JSON OkHttp
 * request body, and reads an asset file into a UTF-8 string.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * json 转对象；json 格式不对时抛出 JsonSyntaxException
     */
    public static <T> T formJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 以 json 作为请求体
     */
    public static RequestBody toRequestBody(Map<String, Object> map) {
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GSON.toJson(map));
    }

    /**
     * 读取 assets 下的 json 文件，读取失败时返回 ""
     */
    public static String getJsonFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1, so the whole file is buffered
            // before it is decoded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset or a read failure returns "", which Gson's fromJson turns into null
            // rather than an object.
            return "";
        }
    }
}
