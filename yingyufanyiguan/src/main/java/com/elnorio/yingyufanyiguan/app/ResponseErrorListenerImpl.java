/*
 * Turns a stream error into one Chinese toast after logging it with its stack trace at warn level:
 * no connection, timeout, HTTP status, JSON parse failure, or unknown.
 */
package com.elnorio.yingyufanyiguan.app;

import android.content.Context;

import com.example.core_framwork.utils.CoreUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Every error that reaches ErrorHandleSubscriber.onError ends here and is told to the user.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.w(t, "handleResponseError");
        String msg;
        // Checked in this order, and instanceof also matches subclasses, so the first matching
        // branch picks the message.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            msg = "网络不可用，请检查网络连接";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            // The HTTP status goes into the text, e.g. a 500 reply gives 服务器错误（500）.
            msg = "服务器错误（" + ((HttpException) t).code() + "）";
        } else if (t instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            msg = "未知错误";
        }
        CoreUtils.makeText(context, msg);
    }
}
