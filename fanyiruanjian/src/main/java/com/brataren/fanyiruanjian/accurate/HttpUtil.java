/*
 * Sends one form-encoded POST with the access token in the query string, and returns the whole
 * response body as UTF-8 text. The connection is closed in the finally block, whether the call
 * returns or throws.
 */
package com.brataren.fanyiruanjian.accurate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 百度AI接口的 http 请求
 */
public class HttpUtil {

    /**
     * 以表单（application/x-www-form-urlencoded）POST params 到 url?access_token=accessToken，返回响应文本。
     * HTTP 错误状态时 getInputStream 抛出 IOException
     */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        // accessToken is appended as given, without URL encoding, so it must already be fit for a
        // query string.
        URL url = new URL(requestUrl + "?access_token=" + accessToken);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // A connect over 15 s or a stalled read over 30 s throws SocketTimeoutException out of
            // post.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // params is written as given, so the caller must already have encoded it as
                // key=value pairs joined by &.
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int len;
                // Reads 4096-byte chunks until read returns -1 at end of stream.
                while ((len = in.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
            }
            // Decodes only after every byte is collected, so a multi-byte character split across
            // two reads still decodes correctly.
            return result.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
