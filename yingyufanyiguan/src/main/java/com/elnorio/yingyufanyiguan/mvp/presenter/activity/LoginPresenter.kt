/*
 * Runs the phone-and-code login screen: it checks input locally, requests a verification code,
 * submits the login through the injected model and, on success, stores the account and opens
 * MainActivity. doLogin and getCode each build an RxJava chain that starts from screenNetWork,
 * validates on the view, calls the model on the io scheduler and handles the BaseRequestBean reply
 * in an ErrorHandleSubscriber. Login state is the device-data entry "ACCOUNT": a successful login
 * writes it, isLogin reads it and initLogin clears it. timeCount must be set before getCode, and
 * loadSettingData must run before a successful login.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity
import com.elnorio.yingyufanyiguan.utils.TimeCount
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DataHelper
import com.example.core_framwork.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.net.SocketTimeoutException
import javax.inject.Inject

@SuppressLint("CheckResult")
class LoginPresenter @Inject constructor(model: LoginContract.LoginModel, rootView: LoginContract.LoginView) : NormalPresenter<LoginContract.LoginModel, LoginContract.LoginView>(model, rootView) {

    @Inject
    lateinit var settingModel: SettingContract.SettingModel
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * Filled by loadSettingData and written back unchanged by saveSettingData after a successful
     * login.
     */
    lateinit var settingData: SettingGlobalBean

    /**
     * Never assigned in this class, so whoever owns the presenter must set it before getCode runs.
     */
    lateinit var timeCount: TimeCount

    /**
     * app登录
     */
    fun doLogin(phone: String, code: String) {
        screenNetWork()
            .flatMap {
                // Zipping two single-value Observables emits exactly one Boolean. For example,
                // phone "12345678901" with code "12345" passes the phone check but fails the
                // length check, so "验证码为6位数字" is shown and false is emitted.
                Observable.zip(
                    Observable.just(phone),
                    Observable.just(code),
                    object : BiFunction<String, String, Boolean> {
                        override fun apply(t1: String, t2: String): Boolean {
                            if (TextUtils.isEmpty(t1)) {
                                mRootView.showMessage("手机号不能为空")
                                return false
                            } else {
                                // indexOf("1") == 0 means the first character is '1'. Only that
                                // character and the total length of 11 are checked here.
                                if (phone.indexOf("1") == 0 && phone.length == 11) {
                                    if (TextUtils.isEmpty(t2)) {
                                        mRootView.showMessage("验证码不能为空")
                                        return false
                                    } else {
                                        if (code.length == 6) {
                                            return true
                                        } else {
                                            mRootView.showMessage("验证码为6位数字")
                                            return false
                                        }
                                    }
                                } else {
                                    mRootView.showMessage("手机号格式不正确")
                                    return false
                                }
                            }
                        }
                    }
                )
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .filter {
                // A false result stops the chain here, so a rejected input never reaches the login
                // request; its message has already been shown.
                it
            }
            .flatMap {
                val versionName = DeviceUtils.getVersionName(mRootView.activity)
                // The literal "test" and the app's version name are passed as the third and fourth
                // arguments.
                mModel.doLogin(phone, code, "test", versionName)
            }.compose(applySchedulers())
            .subscribe(object : ErrorHandleSubscriber<BaseRequestBean<LoginBean>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(t: BaseRequestBean<LoginBean>) {
                    if (t.isSuccess) {
                        mRootView.showMessage("登录成功")
                        // The phone string is parsed as the numeric account id.
                        Constant.accountId = phone.toLong()
                        // loadSettingData must have run before this. Otherwise the lateinit
                        // settingData is unset and this throws.
                        saveSettingData()
                        // Storing the login result under "ACCOUNT" is what makes isLogin true on
                        // later checks.
                        DataHelper.saveDeviceData(
                            mRootView.activity,
                            "ACCOUNT",
                            t.result
                        )
                        CoreUtils.startActivity(Intent(mRootView.activity, MainActivity::class.java))
                        // Finishing the activity removes the login screen from the back stack, so
                        // pressing Back in MainActivity does not return to it.
                        mRootView.activity.finish()
                    } else {
                        // For example, errorCode 500 with errorMsg "x" is shown as "500——>x".
                        mRootView.showMessage(t.errorCode.toString() + "——>" + t.errorMsg)
                    }
                }
                // Unlike getCode, no error type gets special handling here.
                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }

    /**
     * 判断用户是否登录
     */
    val isLogin: Boolean
        @JvmName("getIsLogin")
        get() {
            // Any non-null value stored under "ACCOUNT" counts as logged in.
            var isLogin = false
            val account = DataHelper.getDeviceData(
                mRootView.activity,
                "ACCOUNT"
            )
            if (account != null) {
                isLogin = true
            }
            return isLogin
        }

    /**
     * 进入登录页
     */
    fun initLogin() {
        // Opening the login screen logs out: a stored account is cleared.
        if (isLogin) {
            DataHelper.saveDeviceData(
                mRootView.activity, "ACCOUNT", null
            )
        }
    }

    fun getCode(phone: String) {
        screenNetWork()
            .flatMap{
                // The upstream value is replaced by the phone, so the filter below tests the
                // number itself.
                Observable.just(phone)
            }.filter(object : Predicate<String> {
                override fun test(t: String): Boolean {
                    if (TextUtils.isEmpty(t)) {
                        mRootView.showMessage("手机号不能为空")
                        return false
                    } else {
                        if (phone.indexOf("1") == 0 && phone.length == 11) {
                            // The countdown starts during validation, before the request is sent,
                            // so it is already running if the request fails.
                            timeCount.start()
                            return true
                        } else {
                            mRootView.showMessage("手机号格式不正确")
                            return false
                        }
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap {
                mModel.getCode(it)
            }.compose(applySchedulers())
            .subscribe(object : ErrorHandleSubscriber<BaseRequestBean<Any>>(mErrorHandler) {
                override fun onNext(t: BaseRequestBean<Any>) {
                    if (t.isSuccess) {
                        mRootView.showMessage("验证码已发送注意查收")
                    } else {
                        mRootView.showMessage(t.errorCode.toString() + "——>" + t.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    // Only a socket timeout resets the countdown. cancel stops it, and onFinish is
                    // called directly so its end-of-countdown handling runs at once and the user
                    // can request a new code. Other errors go to the default handler and leave the
                    // countdown running.
                    if (t is SocketTimeoutException) {
                        timeCount.cancel()
                        timeCount.onFinish()
                        mRootView.showMessage("网络连接不可用，请重新获取验证码")
                    } else {
                        super.onError(t)
                    }
                }
            })
    }

    fun loadSettingData() {
        // The settings are read again from settingModel on each call.
        settingData = settingModel.getSettingData(mRootView.activity)
    }
    fun saveSettingData() {
        settingModel.saveSettingData(settingData, mRootView.activity)
    }
}
