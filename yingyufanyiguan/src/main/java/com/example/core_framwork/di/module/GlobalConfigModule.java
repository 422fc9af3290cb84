/*
 * Collects the global options in one mutable module: the Builder writes straight into its private
 * fields, and build hands back that same instance without copying or checking anything. Options
 * that are never set stay null. AppComponentImpl reads them all when it builds the shared objects,
 * so a ConfigModule has to set each option that code uses without a null check. The three
 * configuration interfaces are callbacks that receive a framework builder already holding the
 * defaults.
 */
package com.example.core_framwork.di.module;

import android.content.Context;

import com.example.core_framwork.http.GlobalHttpHandler;
import com.example.core_framwork.http.imageloader.glide.GlideImageLoaderStrategy;
import com.example.core_framwork.http.log.FormatPrinter;
import com.example.core_framwork.http.log.RequestInterceptor;
import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The global options a ConfigModule sets in applyOptions; read when the AppComponent is built.
 */
public final class GlobalConfigModule {
    /**
     * Read once when the AppComponent is built; Retrofit does not accept it as null.
     */
    private String mBaseUrl;
    /**
     * When this is null it equals none of the levels RequestInterceptor compares against, so
     * nothing is printed.
     */
    private RequestInterceptor.Level mPrintHttpLogLevel;
    private FormatPrinter mFormatPrinter;
    /**
     * RequestInterceptor calls this on every request and response without a null check.
     */
    private GlobalHttpHandler mGlobalHttpHandler;
    private ResponseErrorListener mResponseErrorListener;
    private GsonConfiguration mGsonConfiguration;
    private RetrofitConfiguration mRetrofitConfiguration;
    private OkhttpConfiguration mOkhttpConfiguration;

    /**
     * The constructor is private, so a module can only be obtained through the Builder.
     */
    private GlobalConfigModule() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String provideBaseUrl() {
        return mBaseUrl;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel;
    }

    public FormatPrinter provideFormatPrinter() {
        return mFormatPrinter;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mGlobalHttpHandler;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        return mResponseErrorListener;
    }

    public GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    public OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    /**
     * Called with a fresh GsonBuilder before create, so settings made here shape the Gson that the
     * Retrofit converter uses.
     */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    /**
     * Called after the base URL, client, RxJava2 call adapter and Gson converter are set, so
     * anything added here comes after those defaults.
     */
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /**
     * Called after RequestInterceptor is added, so any interceptors added here run after it.
     */
    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Returns the RxCache to use, or null for the default one. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public static final class Builder {
        /**
         * Created with the Builder and returned by build itself, so setters called after build
         * still change the module that was already handed out.
         */
        private final GlobalConfigModule mModule = new GlobalConfigModule();

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            mModule.mBaseUrl = baseUrl;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            mModule.mPrintHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public Builder formatPrinter(FormatPrinter formatPrinter) {
            mModule.mFormatPrinter = formatPrinter;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler globalHttpHandler) {
            mModule.mGlobalHttpHandler = globalHttpHandler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            mModule.mResponseErrorListener = responseErrorListener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            mModule.mGsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            mModule.mRetrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            mModule.mOkhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /** Accepted as configured; images are loaded through GlideCore directly. */
        public Builder imageLoaderStrategy(GlideImageLoaderStrategy imageLoaderStrategy) {
            return this;
        }

        /** Accepted as configured; no RxCache is built, since the app obtains no cache service. */
        public Builder rxCacheConfiguration(RxCacheConfiguration rxCacheConfiguration) {
            return this;
        }

        /**
         * Calling build twice returns the same object.
         */
        public GlobalConfigModule build() {
            return mModule;
        }
    }
}
