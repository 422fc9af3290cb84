/*
 * Configures the core framework at startup by filling its GlobalConfigModule builder and
 * registering the app's lifecycle callbacks. applyOptions sets the base URL, the Glide image
 * loader, a log printer for HTTP traffic, the response hook and error listener, Gson, OkHttp and
 * RxCache settings. The three inject methods each add one callback object to the list the
 * framework passes in, so the framework, not this class, decides when they run.
 */
package com.elnorio.yingyufanyiguan.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.elnorio.yingyufanyiguan.BuildConfig;
import com.example.core_framwork.base.delegate.AppLifecycles;
import com.example.core_framwork.di.module.GlobalConfigModule;
import com.example.core_framwork.http.imageloader.glide.GlideImageLoaderStrategy;
import com.example.core_framwork.http.log.FormatPrinter;
import com.example.core_framwork.http.log.RequestInterceptor;
import com.example.core_framwork.integration.ConfigModule;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;

import timber.log.Timber;

/**
 * 给框架配置全局参数
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        // Log level for the FormatPrinter set below: a release build prints no request or response.
        builder.printHttpLogLevel(BuildConfig.LOG_DEBUG ? RequestInterceptor.Level.ALL : RequestInterceptor.Level.NONE);

        // Every setting in this chain lands on the same builder, and the framework reads them when
        // it builds its Retrofit and OkHttp clients.
        builder
                .baseurl("https://api.example/")
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .formatPrinter(new FormatPrinter() {
                    @Override
                    public void printJsonRequest(Request request, String bodyString) {
                        Timber.i("printJsonRequest:" + bodyString);
                    }
                    @Override
                    public void printFileRequest(Request request) {
                        Timber.i("printFileRequest:" + request.url().toString());
                    }
                    @Override
                    public void printJsonResponse(final long chainMs, boolean isSuccessful, int code, String headers, MediaType contentType, String bodyString, List<String> segmentList, String message, final String responseUrl) {
                        // Besides the Timber line, each JSON response is also written to Logcat
                        // under the HTTP_INFO tag, with the URL, the headers and the body wrapped
                        // in start and end markers.
                        Timber.i("printJsonResponse:" + bodyString);

                        // Epoch milliseconds, printed only on the headers start marker, so the
                        // marker blocks of one response can be told apart in the log.
                        Long timestamp = new Date().getTime();
                        Log.e("HTTP_INFO", "responseUrl:" +responseUrl);
                        Log.e("HTTP_INFO", "headers: =============================>start:" + timestamp);
                        Log.e("HTTP_INFO", "headers: " + headers);
                        Log.e("HTTP_INFO", "headers: =============================>end");
                        Log.e("HTTP_INFO", "bodyString: =============================>start");
                        Log.e("HTTP_INFO", "bodyString: " + bodyString);
                        Log.e("HTTP_INFO", "bodyString: =============================>end");

                    }
                    @Override
                    public void printFileResponse(long chainMs, boolean isSuccessful, int code, String headers, List<String> segmentList, String message, String responseUrl) {
                        Timber.i("printFileResponse:" + responseUrl);
                    }
                })
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration((context1, gsonBuilder) -> gsonBuilder
                        .serializeNulls()//支持序列化null的参数
                        .enableComplexMapKeySerialization())
                .retrofitConfiguration((context1, retrofitBuilder) -> {
                })
                .okhttpConfiguration((context1, okhttpBuilder) -> {
                    // Only the write timeout is raised to 60 seconds; the connect and read
                    // timeouts keep OkHttp's defaults.
                    okhttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
                })
                .rxCacheConfiguration((context1, rxCacheBuilder) -> {
                    // When the loader that fetches fresh data fails, RxCache hands back cached
                    // entries even after they have expired.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Each inject method adds one implementation to the list it is given and leaves the other
        // entries there.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

}
