// Stands in for ResponseErrorListener of RxErrorHandler (me.jessyan.rxerrorhandler), which no registry here serves:
// the app's hook that is told about every error reaching an ErrorHandleSubscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
