/*
 * Pairs a marker view with a model for phone login: getCode requests a code for a phone number,
 * and doLogin sends the phone and code with channel and version to get a LoginBean.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

import io.reactivex.Observable

/**
 *  登录页面
 */
interface LoginContract {
    interface LoginView : IView

    interface LoginModel : IModel {
        fun getCode(phone: String): Observable<BaseRequestBean<Any>>
        fun doLogin(phone: String, code: String, channel: String, version: String): Observable<BaseRequestBean<LoginBean>>
    }
}
