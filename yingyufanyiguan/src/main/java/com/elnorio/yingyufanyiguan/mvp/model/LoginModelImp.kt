/*
 * Builds parameter maps for a phone login and for a verification-code request, and hands them to
 * the AppService taken from the repository manager. Each method returns that service's Observable
 * for the caller to subscribe to. The login map adds device fields from android.os.Build to the
 * caller's channel and version. The code request sends only the phone and the fixed app name.
 * Nothing is kept between calls, so the methods can be called in any order.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.os.Build
import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract
import com.elnorio.yingyufanyiguan.mvp.model.api.AppService
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

class LoginModelImp @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager) ,
    LoginContract.LoginModel {

    /**
     * The service lookup and the doLogin call both run when this method runs; only the response
     * Observable waits for a subscriber.
     */
    override fun doLogin(phone: String, code: String, channel: String, version: String): Observable<BaseRequestBean<LoginBean>> {
        val map: MutableMap<String, Any> = HashMap()
        map["mobile"] = phone
        map["verifyCode"] = code
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = Build.BRAND
        map["channel"] = channel
        map["deviceModel"] = Build.MODEL
        map["deviceType"] = "ANDROID"
        // uuid is filled from Build.ID, the build label of the system image, so devices on the
        // same build send the same value.
        map["uuid"] = Build.ID
        map["version"] = version
        // The flatMap only unwraps the service Observable.
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(
                AppService::class.java
            ).doLogin(map)
        ).flatMap { call: Observable<BaseRequestBean<LoginBean>> ->
            call
        }
    }

    override fun getCode(phone: String): Observable<BaseRequestBean<Any>> {
        val map: MutableMap<String, Any> = HashMap()
        map["mobile"] = phone
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(
                AppService::class.java).getCode(map)
        ).flatMap { call: Observable<BaseRequestBean<Any>> ->
            call
        }
    }

}
