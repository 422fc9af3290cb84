/*
 * Describes one GET to an absolute translation endpoint; the full URL in @GET overrides the
 * Retrofit base URL. The text, source and target languages, app id, salt, signature and tts value
 * go as query parameters, and the reply is parsed into TranslationBean.
 */
package com.elnorio.yingyufanyiguan.mvp.model.api;

import com.elnorio.yingyufanyiguan.mvp.model.entity.TranslationBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TranslationService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * 翻译
     */
    @Headers({HEADER_API_VERSION})
    @GET("https://api.fanyi.baidu.com/api/trans/vip/translate")
    Observable<TranslationBean> getTranslation(@Query("q") String q,
                                               @Query("from") String from,
                                               @Query("to") String to,
                                               @Query("appid") String appid,
                                               @Query("salt") String salt,
                                               @Query("sign") String sign,
                                               @Query("tts") String tts);
}
