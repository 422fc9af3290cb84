/*
 * Wraps each call in three steps. First the handler may swap the outgoing request. Then that
 * request is printed and sent while the call is timed. Finally the response is printed and handed
 * back to the handler, and whatever the handler returns is what Retrofit receives. Whether a body
 * counts as text is decided from its media type, and the response text is also what the handler
 * gets.
 */
package com.example.core_framwork.http.log;

import androidx.annotation.Nullable;

import com.example.core_framwork.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Passes every request and response through the app's {@link GlobalHttpHandler} and prints them
 * through the {@link FormatPrinter} at the configured {@link Level}. A text response body is read
 * from a peeked copy, so it stays readable for Retrofit.
 */
public class RequestInterceptor implements Interceptor {

    public enum Level {
        /** Print nothing. */
        NONE,
        /** Print requests only. */
        REQUEST,
        /** Print responses only. */
        RESPONSE,
        /** Print requests and responses. */
        ALL
    }

    private final GlobalHttpHandler mHandler;
    private final FormatPrinter mPrinter;
    private final Level mPrintLevel;

    public RequestInterceptor(GlobalHttpHandler handler, FormatPrinter printer, Level printLevel) {
        this.mHandler = handler;
        this.mPrinter = printer;
        this.mPrintLevel = printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Everything after this uses the handler's request, so what is printed and sent is the
        // request as the handler changed it.
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());

        if (mPrintLevel == Level.ALL || mPrintLevel == Level.REQUEST) {
            RequestBody requestBody = request.body();
            // For example, a request with an application/json body is printed with its text, while
            // a GET with no body or a multipart/form-data upload goes to printFileRequest.
            if (requestBody != null && isParseable(requestBody.contentType())) {
                mPrinter.printJsonRequest(request, bodyToString(requestBody));
            } else {
                mPrinter.printFileRequest(request);
            }
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers only chain.proceed, that is the interceptors after this one and the network
        // exchange, not the printing before it.
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody == null ? null : responseBody.contentType();
        // Read even at Level.NONE because the handler needs it. peekBody buffers a copy of the
        // whole body, so the original stays unread for Retrofit; a body with no type or a non-text
        // type gives null.
        String bodyString = isParseable(contentType) ? response.peekBody(Long.MAX_VALUE).string() : null;

        if (mPrintLevel == Level.ALL || mPrintLevel == Level.RESPONSE) {
            List<String> segmentList = request.url().encodedPathSegments();
            String headers = response.headers().toString();
            // Taken from the response's request, which can differ from the request sent when
            // OkHttp followed a redirect, while the path segments come from the request sent.
            String url = response.request().url().toString();
            if (bodyString != null) {
                mPrinter.printJsonResponse(chainMs, response.isSuccessful(), response.code(), headers, contentType,
                        bodyString, segmentList, response.message(), url);
            } else {
                mPrinter.printFileResponse(chainMs, response.isSuccessful(), response.code(), headers,
                        segmentList, response.message(), url);
            }
        }

        return mHandler.onHttpResultResponse(bodyString, chain, response);
    }

    private static String bodyToString(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        MediaType contentType = body.contentType();
        // A content type without a charset, such as plain application/json, falls back to UTF-8.
        Charset charset = contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
        return buffer.readString(charset);
    }

    /** A body of this type is text and can be read into a String. */
    private static boolean isParseable(@Nullable MediaType mediaType) {
        if (mediaType == null) return false;
        String subtype = mediaType.subtype().toLowerCase(Locale.ROOT);
        return "text".equals(mediaType.type()) || isJson(mediaType) || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    public static boolean isJson(@Nullable MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase(Locale.ROOT).contains("json");
    }
}
