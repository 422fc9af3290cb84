/*
 * Inspects every JSON response the framework's HTTP client gets and reacts to two account error
 * codes before passing the response on unchanged. A code containing 9990 makes getNewAccountId
 * post the stored account to a refresh endpoint and save the account id it gets back; a code
 * containing 9991 opens LoginActivity and clears the stored account. The account is shared with
 * other code through DataHelper under Constant.ACCOUNT, so it must be saved there before a refresh
 * can run. Because the refresh is subscribed without a scheduler, its blocking call runs on the
 * thread that handles the original response.
 */
package com.elnorio.yingyufanyiguan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elnorio.yingyufanyiguan.BuildConfig;
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.example.core_framwork.http.GlobalHttpHandler;
import com.example.core_framwork.http.log.RequestInterceptor;
import com.example.core_framwork.integration.AppManager;
import com.example.core_framwork.utils.CoreUtils;
import com.example.core_framwork.utils.DataHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 处理返回值结果.  对服务器返回的数据进行处理
     *
     * @param httpResult 服务器返回的结果 {@link okhttp3.Response#body()}
     * @param response   {@link okhttp3.Response}
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // Empty bodies and non-JSON content types skip all checks, so file downloads and images
        // pass straight through.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
            BaseRequestBean tokenBean = new Gson().fromJson(httpResult, BaseRequestBean.class);

            if (!TextUtils.isEmpty(tokenBean.getErrorCode())) {
                // 9990: 刷新 AccountId; 9991: 重新登录
                if (tokenBean.getErrorCode().contains("9990")) {
                    // With no subscribeOn, the deferred call and this consumer run on the current
                    // interceptor thread, so the saved account id is updated before this response
                    // is returned.
                    getNewAccountId().subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            LoginBean loginBean =  (LoginBean) DataHelper.getDeviceData(context, Constant.ACCOUNT);
                            // The result field of a successful refresh reply becomes the new
                            // account id, stored back into the same saved object so the token and
                            // other fields are kept.
                            loginBean.setAccountId(new Gson().fromJson(s, BaseRequestBean.class).getResult().toString());
                            DataHelper.saveDeviceData(context, Constant.ACCOUNT,loginBean);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A failed refresh (no network, an unreadable reply) keeps the stored
                            // account; the response below still goes back to its caller.
                        }
                    });
                } else if (tokenBean.getErrorCode().contains("9991")) {
                    CoreUtils.startActivity(new Intent(AppManager.getAppManager().getCurrentActivity(), LoginActivity.class));
                    // Clearing the saved account after starting login means later requests find no
                    // stored account until the user signs in again.
                    DataHelper.saveDeviceData(AppManager.getAppManager().getCurrentActivity(), Constant.ACCOUNT, null);
                }
            }

        }
        // The response is always returned as received; the checks above only act on side effects
        // and never change what the caller sees.
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Returns the chain's own request and ignores the request argument, so no header or body
        // is added here.
        return chain.request();
    }

    /**
     * Builds a cold Observable: nothing is sent until it is subscribed, and each subscription
     * sends a new refresh request.
     */
    public Observable<String> getNewAccountId() {
        return Observable.defer(new Callable<ObservableSource<String>>() {

            @Override
            public ObservableSource<String> call() throws Exception {
                // A new OkHttpClient is used rather than the framework's client, so this call does
                // not pass back through onHttpResultResponse.
                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                Map<String, Object> map = new HashMap<>();
                // If no account is stored, loginBean is null and the exception thrown here is
                // delivered by defer as an error, which reaches the subscriber's error consumer.
                LoginBean loginBean =  (LoginBean) DataHelper.getDeviceData(context, Constant.ACCOUNT);
                map.put("accountId", loginBean.getAccountId());
                map.put("appName", Constant.APP_NAME);
                map.put("brand", Build.BRAND);
                map.put("channel", "");
                map.put("deviceModel", Build.MODEL);
                map.put("deviceType", "ANDROID");
                // Build.ID is the build identifier of the system image, so every device on the
                // same build sends the same uuid.
                map.put("uuid", Build.ID);
                map.put("token", loginBean.getToken());
                String strEntity = new Gson().toJson(map);
                RequestBody body = RequestBody.create(JSON, strEntity);
                Request request = new Request.Builder()
                        .url("https://api.example//standard/account/getNewAccountId")
                        .post(body)
                        .build();
                Log.e("GlobalHttpHandlerImpl", "发起AccountId请求");
                // execute blocks until the whole reply arrives, and string reads the full body
                // into memory.
                return Observable.just(client.newCall(request).execute().body().string());
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {

            @Override
            public ObservableSource<String> apply(final String responseBody) throws Exception {
                // Emits at most one value and never completes, so the subscriber sees either the
                // body or nothing.
                return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) {
                        if (BuildConfig.LOG_DEBUG) {
                            Log.e("GlobalHttpHandlerImpl", "new Account====>" + responseBody);
                        }
                        BaseRequestBean tokenBean = new Gson().fromJson(responseBody, BaseRequestBean.class);
                        // If the call fails with any code other than 9991, or with none, nothing is
                        // emitted and the stored account is left unchanged.
                        if (tokenBean.isSuccess()) {
                            e.onNext(responseBody);
                        } else if (!TextUtils.isEmpty(tokenBean.getErrorCode()) && tokenBean.getErrorCode().contains("9991")) {
                            CoreUtils.startActivity(new Intent(AppManager.getAppManager().getCurrentActivity(), LoginActivity.class));
                            DataHelper.saveDeviceData(AppManager.getAppManager().getCurrentActivity(), Constant.ACCOUNT, null);
                        }
                    }
                });
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            private int mRetryCount = 0;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) {
                // Every error is mapped straight back to an error, so retryWhen never resubscribes
                // and the first failure ends the stream.
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }

}
