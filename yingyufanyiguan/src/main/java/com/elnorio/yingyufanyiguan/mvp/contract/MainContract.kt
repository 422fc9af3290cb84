/*
 * Declares the main screen's view callbacks and model calls. The model builds the slide menu from
 * an optional vipTime and fetches a translation for a query, taking original and translation
 * arguments. It also downloads an APK as a raw ResponseBody and requests update-version and
 * account data keyed by accountId, channel and version. The view receives the translation and
 * account results through its two callbacks.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.SlideItemBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.TranslationBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.UpdateVersionBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

import io.reactivex.Observable

import okhttp3.ResponseBody

/**
 *  首页
 */
interface MainContract {

    interface MainView : IView {
        /**
         * Called only with a non-empty translation result.
         */
        fun getTranslationResult(mData: TranslationBean)

        /**
         * Called with the account once getAccountInfo succeeds.
         */
        fun getAccountInformation(accountBean: AccountBean)
    }

    interface MainModel : IModel {
        fun createSlideMenuData(vipTime: String?): MutableList<SlideItemBean>
        fun getTranslation(query: String,original: String,translation: String): Observable<TranslationBean>
        fun downloadApk(url: String): Observable<ResponseBody>
        fun getCommonBase(accountId: String, channel: String, version: String): Observable<BaseRequestBean<UpdateVersionBean>>
        fun getAccountInformation(accountId: String, channel: String, version: String): Observable<BaseRequestBean<AccountBean>>
    }

}
