/*
 * Supplies the main screen's data: account details and version info from AppService, the raw body
 * for an APK download, the side-menu entries, and text translation through TranslationService.
 * Each network method builds a map or argument list, gets the Retrofit service from the repository
 * manager and returns that service's Observable unchanged through flatMap. The caller subscribes
 * to get the result. Only the translation call computes values itself, a random salt and a
 * signature over the query.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.os.Build
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.contract.MainContract
import com.elnorio.yingyufanyiguan.mvp.model.api.AppService
import com.elnorio.yingyufanyiguan.mvp.model.api.TranslationService
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.SlideItemBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.TranslationBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.UpdateVersionBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel
import com.example.core_framwork.utils.CoreUtils
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.ResponseBody

class MainModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), MainContract.MainModel {


    override fun getAccountInformation(
        accountId: String,
        channel: String,
        version: String
    ): Observable<BaseRequestBean<AccountBean>> {
        val map: MutableMap<String, Any> = HashMap()
        map["accountId"] = accountId
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = Build.BRAND
        map["channel"] = channel
        map["deviceModel"] = Build.MODEL
        map["deviceType"] = "ANDROID"
        map["uuid"] = Build.ID
        map["version"] = version
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java).getAccountInformation(map)
        ).flatMap { call: Observable<BaseRequestBean<AccountBean>> ->
            call
        }
    }

    /**
     * accountId is not put into the map, so this request carries only the app and device fields.
     */
    override fun getCommonBase(accountId: String, channel: String, version: String): Observable<BaseRequestBean<UpdateVersionBean>> {
        val map: MutableMap<String, Any> = HashMap()
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = Build.BRAND
        map["channel"] = channel
        map["deviceModel"] = Build.MODEL
        map["deviceType"] = "ANDROID"
        map["uuid"] = Build.ID
        map["version"] = version
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java).getCommonBase(map)
        ).flatMap { call: Observable<BaseRequestBean<UpdateVersionBean>> ->
            call
        }
    }

    /**
     * The url goes to the service unchanged; the response stays a ResponseBody, so reading its
     * bytes is left to the subscriber.
     */
    override fun downloadApk(url: String): Observable<ResponseBody> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java).downloadApk(url)
        ).flatMap { call: Observable<ResponseBody> ->
            call
        }
    }

    /**
     * Builds a new list on every call, in display order; only the first entry gets a subtitle,
     * which is vipTime or an empty string when vipTime is null.
     */
    override fun createSlideMenuData(vipTime: String?): MutableList<SlideItemBean> {
        val list = ArrayList<SlideItemBean>()
        list.add(SlideItemBean("高级版会员", R.color.colorThin, 1, R.mipmap.next_arrow).apply {
            subTitle = vipTime ?: ""
        })
        list.add(SlideItemBean("翻译设置", R.color.colorThick, 4, R.mipmap.next_arrow))
        list.add(SlideItemBean("帮助与反馈", R.color.colorThin, 1, R.mipmap.next_arrow))
        list.add(SlideItemBean("关于我们", R.color.colorThin, 1, R.mipmap.next_arrow))
        list.add(SlideItemBean("权限设置", R.color.colorThin, 1, R.mipmap.next_arrow))
        return list
    }

    override fun getTranslation(
        query: String,
        original: String,
        translation: String
    ): Observable<TranslationBean> {
        // salt is a whole number from 0 to 999, turned into text; for example, a random 0.4567
        // gives 456.
        var salt = (Math.random() * 1000).toInt().toString() + ""
        // sign is the lowercased result of CoreUtils.encodeToMD5 over app id, query, salt and
        // secret joined in that order. The same salt must go into both the hash and the request
        // for the two to match.
        val sign =
            CoreUtils.encodeToMD5("YOUR_TRANSLATION_APP_ID" + query + salt + "YOUR_TRANSLATION_SECRET").lowercase()
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(TranslationService::class.java).getTranslation(
                query, original, translation, "YOUR_TRANSLATION_APP_ID", salt, sign, "0"))
            .flatMap {
            return@flatMap it
        }
    }
}
