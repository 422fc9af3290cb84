/*
 * Turns a GlobalConfigModule into the objects the rest of the app shares. Each configuration hook
 * gets its builder after the framework's defaults are set, so it can add to or change them before
 * the object is built. Gson feeds the Retrofit converter, the OkHttpClient feeds Retrofit, and
 * Retrofit feeds the repository manager. Both results are made once in the constructor, and the
 * getters return those same instances.
 */
package com.example.core_framwork.di.component;

import android.app.Application;

import com.example.core_framwork.di.module.GlobalConfigModule;
import com.example.core_framwork.http.log.RequestInterceptor;
import com.example.core_framwork.integration.IRepositoryManager;
import com.example.core_framwork.integration.RepositoryManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wide objects once, from the options the ConfigModules set: Gson, the OkHttpClient
 * carrying the {@link RequestInterceptor}, Retrofit on the base URL, the repository manager and the
 * RxErrorHandler.
 */
public final class AppComponentImpl implements AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every hook here is called without a null check, so a ConfigModule must set the Gson,
        // OkHttp and Retrofit configurations.
        config.provideGsonConfiguration().configGson(application, gsonBuilder);
        Gson gson = gsonBuilder.create();

        // The interceptor is added before the OkHttp configuration runs, so RequestInterceptor is
        // the first application interceptor and sees each request before any interceptor the
        // configuration adds.
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(config.provideGlobalHttpHandler(),
                        config.provideFormatPrinter(), config.providePrintHttpLogLevel()));
        config.provideOkhttpConfiguration().configOkhttp(application, okhttpBuilder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.provideBaseUrl())
                .client(okhttpBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        config.provideRetrofitConfiguration().configRetrofit(application, retrofitBuilder);

        mRepositoryManager = new RepositoryManager(retrofitBuilder.build());
        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }
}
