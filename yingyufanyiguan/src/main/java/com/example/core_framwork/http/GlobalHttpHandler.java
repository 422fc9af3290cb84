package com.example.core_framwork.http;

import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's hooks around every request made through the framework's OkHttpClient.
 */
public interface GlobalHttpHandler {

    /**
     * Called with the response before it reaches Retrofit.
     *
     * @param httpResult the response body as text, or null when the body is not text
     */
    Response onHttpResultResponse(@Nullable String httpResult, Interceptor.Chain chain, Response response);

    /**
     * Called before the request is sent; the returned request is the one sent.
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
