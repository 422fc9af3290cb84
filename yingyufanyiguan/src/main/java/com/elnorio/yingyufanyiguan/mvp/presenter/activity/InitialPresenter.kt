/*
 * Drives the startup screen: three seconds after skipActivity is called, it either shows an
 * agreement dialog on first launch or moves straight on. Leaving the screen opens LoginActivity
 * when no account object is stored under "ACCOUNT" and MainActivity otherwise, then finishes this
 * activity. loadSettingData must run before the timer fires, because the callback reads
 * settingData. Accepting the dialog sets isFirst to false and saves it, so later launches skip the
 * dialog.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.content.Intent
import android.view.Gravity
import android.view.View

import com.elnorio.yingyufanyiguan.app.MainApplication
import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.AgreementDialog
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DataHelper

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class InitialPresenter @Inject constructor(
        model: InitialContract.InitialModel,
        rootView: InitialContract.InitialView
) : NormalPresenter<InitialContract.InitialModel, InitialContract.InitialView>(model, rootView) {

    /**
     * Must be loaded by loadSettingData before the timer in skipActivity fires, or reading
     * isFirst throws.
     */
    lateinit var settingData: SettingGlobalBean

    @Inject
    lateinit var settingModel: SettingContract.SettingModel

    fun skipActivity() {
        Observable.timer(3, TimeUnit.SECONDS).compose(applySchedulers())
                .subscribe {

                    // First launch: show the agreement dialog before moving on
                    if (settingData.isFirst) {
                        // On first launch appInit runs before the dialog is shown; in the other
                        // branch it runs after navigation has been started.
                        MainApplication.getInstance().appInit()
                        val dialog = AgreementDialog(mRootView.activity)
                        dialog.setOnClickListener(View.OnClickListener {
                            // The flag is cleared and stored before navigating, and this happens
                            // only through the dialog's click listener.
                            settingData.isFirst = false
                            saveSettingData()
                            doSkipActivity()
                        })
                        dialog.setPopupGravity(Gravity.CENTER)
                        dialog.showPopupWindow()
                    } else {
                        doSkipActivity()
                        MainApplication.getInstance().appInit()
                    }
                }
    }

    fun doSkipActivity() {
        if (getAccountData() == null) CoreUtils.startActivity(Intent(mRootView.activity, LoginActivity::class.java))
        else CoreUtils.startActivity(Intent(mRootView.activity, MainActivity::class.java))
        // Finishing here means the startup screen is not left behind whichever activity is opened.
        mRootView.activity.finish()
    }

    /**
     * The cast is nullable, so a missing entry yields null, but a stored object of another type
     * would throw ClassCastException.
     */
    private fun getAccountData(): LoginBean? = DataHelper.getDeviceData(mRootView.activity, "ACCOUNT") as LoginBean?

    fun loadSettingData() {
        settingData = settingModel.getSettingData(mRootView.activity)
    }


    fun saveSettingData() {
         // Saves through SettingGlobalDaoOpe directly rather than through settingModel, writing
         // back the same settingData instance that was loaded.
         SettingGlobalDaoOpe.updateData(mRootView.activity, settingData)
     }
}
