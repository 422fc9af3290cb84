/*
 * Drives the help screen: it builds the list of help entries from the model and sends each tapped
 * row to feedback, a chat link or account cancellation. Cancellation opens the logout screen when
 * a pending application time is known. Otherwise it asks for confirmation in a dialog, posts the
 * request and saves the returned record. Feedback text is checked for length and then sent off the
 * main thread, and success closes the activity. Both requests read the account id from stored
 * login data, and obtainRecyclerData must run before helpAdapter is read.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.content.Intent
import android.net.Uri
import android.view.Gravity

import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LogoutActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ReactionActivity
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.HelpAdapter
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.UnsubscribeDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DataHelper
import com.example.core_framwork.utils.DeviceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * 帮助
 */
class HelpPresenter @Inject constructor(model: HelpContract.HelpModel, rootView: HelpContract.HelpView) :
    NormalPresenter<HelpContract.HelpModel, HelpContract.HelpView>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * Assigned only by obtainRecyclerData, so reading it before that call throws an
     * uninitialized-property error.
     */
    lateinit var helpAdapter: HelpAdapter

    /**
     * 初始化帮助类型数据
     */
    fun obtainRecyclerData() {
        helpAdapter = HelpAdapter(mModel.createHelpTypeData())
        helpAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                when (position) {
                    // Rows 0 to 4 all open the same feedback screen, and the tapped row's title
                    // reaches it through a static field on ReactionActivity rather than through
                    // the intent.
                    0, 1, 2, 3, 4 -> {
                        val data = helpAdapter.data[position]
                        ReactionActivity.type = data.title
                        CoreUtils.startActivity(
                            Intent(mRootView.activity, ReactionActivity::class.java)
                        )
                    }
                    5 -> {
                        val data = helpAdapter.data[position]
                        // The row's description supplies the id placed into the chat URI.
                        val qq = "mqqwpa://im/chat?chat_type=wpa&uin=${data.description}"
                        // Checked first so the VIEW intent is not fired when no installed app can
                        // handle this URI scheme.
                        if (isQQClientAvailable()){
                            CoreUtils.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(qq)
                                )
                            )
                        } else{
                            mRootView.showMessage("您的QQ版本过低或您当前未安装QQ,请安装最新版QQ后再试")
                        }

                    }
                    6 -> {
                        val information = mModel.getAccountCancelInformation(mRootView.activity)
                        // Saved cancellation info overwrites the static fields. With nothing
                        // saved, time keeps whatever value it already held, so an earlier value
                        // stays in effect.
                        if (information != null) {
                            LogoutActivity.time = information.applyTime
                            LogoutActivity.account = information.mobile
                        }
                        // A non-null time means an application is already pending, so the logout
                        // screen is shown; a null time falls through to the confirmation dialog.
                        LogoutActivity.time?.apply {
                            CoreUtils.startActivity(
                                Intent(mRootView.activity, LogoutActivity::class.java).putExtra("account", "")
                            )
                        }?:run {
                            buildDialog()
                        }
                    }
                }
            }
    }

    /**
     * 判断qq是否可用
     *
     */
    private fun isQQClientAvailable(): Boolean {
        val packages = mRootView.activity.packageManager
            .getInstalledPackages(0)
        if (packages != null) {
            // Scans every installed package for an exact match on the package name.
            for (i in packages.indices) {
                val pn = packages[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 构建退订确认弹窗
     */
    private fun buildDialog() {
        val dialog = UnsubscribeDialog(mRootView.activity)
        // The dialog is dismissed before the request starts, so it closes whether or not the
        // request later succeeds.
        dialog.setOnClickListener {
            dialog.dismiss()
            cancelAccount()
        }
        dialog.popupGravity = Gravity.CENTER
        dialog.showPopupWindow()
    }

    /**
     * 注销账号请求
     */
    private fun cancelAccount() {
        // The cancel request sits inside flatMap, so it is sent only when screenNetWork emits.
        val observable = screenNetWork()
            .flatMap { mModel.postCancelAccount(accountId, "", DeviceUtils.getVersionName(mRootView.activity)) }
            .compose(applySchedulers())
        observable.subscribe(object :
            ErrorHandleSubscriber<BaseRequestBean<AccountCancel>>(mErrorHandler) {
            override fun onNext(t: BaseRequestBean<AccountCancel>) {
                if (t.isSuccess) {
                    // Saving the result lets a later tap on row 6 find the pending application
                    // through getAccountCancelInformation.
                    mModel.saveAccountCancelData(t.result, mRootView.activity)
                    mRootView.showMessage("注销已提交")
                } else {
                    mRootView.showMessage(t.errorMsg)
                }
            }
        })
    }

    /**
     * 提交意见反馈信息
     */
    fun submitReaction(type:String,content:String) {
        val observable = Observable.just(content)
            .filter {
                // For example, "abc" has length 3, so the hint is shown, the filter returns false
                // and the stream completes without sending a request.
                val tooShort = it.isEmpty() || it.length < 4
                if (tooShort){
                    mRootView.showMessage("至少输入4个字符~")
                }
                !tooShort
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap { mModel.submitReaction(accountId, "test", DeviceUtils.getVersionName(mRootView.activity),content,type) }
            .compose(applySchedulers())
        observable.subscribe(object :
            ErrorHandleSubscriber<BaseRequestBean<Any>>(mErrorHandler) {
            override fun onNext(t: BaseRequestBean<Any>) {
                if (t.isSuccess){
                    mRootView.showMessage("提交成功")
                    mRootView.activity.finish()
                }else{
                    val code = t.errorCode
                    // When the error code contains "9990", the same arguments are submitted again
                    // through a fresh call; any other failure shows no message.
                    if (code.contains("9990"))
                        submitReaction(type,content)
                }
            }
        })

    }

    private val accountId: String
        get() {
            val loginBean =
                DataHelper.getDeviceData(mRootView.activity, "ACCOUNT") as LoginBean
            return loginBean.accountId
        }
}
