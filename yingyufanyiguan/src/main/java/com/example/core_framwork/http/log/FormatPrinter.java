package com.example.core_framwork.http.log;

import androidx.annotation.Nullable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Prints the requests and responses that {@link RequestInterceptor} sees, at its configured level.
 */
public interface FormatPrinter {

    /** A request whose body is text. */
    void printJsonRequest(Request request, String bodyString);

    /** A request with no body or a body that is not text. */
    void printFileRequest(Request request);

    /** A response whose body is text. */
    void printJsonResponse(long chainMs, boolean isSuccessful, int code, String headers, @Nullable MediaType contentType,
                           String bodyString, List<String> segmentList, String message, String responseUrl);

    /** A response whose body is not text (e.g. a download). */
    void printFileResponse(long chainMs, boolean isSuccessful, int code, String headers,
                           List<String> segmentList, String message, String responseUrl);
}
