/*
 * Builds the language list adapter from the model's data and handles taps on it. Taps on positions
 * 0–2 always save the chosen language and close the activity. Taps on 3–7 do the same only when
 * Constant.isVip is true; otherwise they show a VipDialog that leads to VipActivity. Saving loads
 * the current settings, sets the source or target language depending on tag, and writes them back.
 * Both tag and the adapter must be set before any tap is handled.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.content.Intent
import android.view.Gravity
import android.view.View

import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LanguageActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.LanguageAdapter
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.VipDialog
import com.example.core_framwork.utils.CoreUtils

import javax.inject.Inject

class LanguagePresenter @Inject constructor(model: LanguageContract.LanguageModel, rootView: LanguageContract.LanguageView) : NormalPresenter<LanguageContract.LanguageModel, LanguageContract.LanguageView>(model, rootView) {
    @Inject
    lateinit var settingModel: SettingContract.SettingModel

    /**
     * With the default -1, neither branch in saveData matches, so the settings are written back
     * unchanged.
     */
    var tag = -1

    lateinit var languageAdapter: LanguageAdapter
    /**
     * Must run before any tap, because saveData reads languageAdapter.data, and reading the
     * lateinit adapter earlier throws.
     */
    fun obtainRecyclerData() {
        languageAdapter = LanguageAdapter(mModel.createLanguageTypeData())
        languageAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0, 1, 2 -> {
                    saveData(position)
                    mRootView.activity.finish()
                }
                // these entries are only selectable for VIP users
                3, 4, 5, 6, 7 -> if (Constant.isVip) {
                    saveData(position)
                    mRootView.activity.finish()
                } else {
                    // Nothing is saved here and the list stays open; the dialog's button dismisses
                    // it before starting VipActivity.
                    val vipDialog = VipDialog(mRootView.activity)
                    vipDialog.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            vipDialog.dismiss()
                            CoreUtils.startActivity(Intent(mRootView.activity, VipActivity::class.java))
                        }
                    })
                    vipDialog.setPopupGravity(Gravity.CENTER)
                    vipDialog.showPopupWindow()
                }
            }
        }
    }

    private fun saveData(position: Int) {
        // Loading the stored settings first means only one language field changes before the whole
        // object is saved again.
        val settingData = settingModel.getSettingData(mRootView.activity)
        // For example, with tag equal to SOURCE and position 4, data[4].languageName becomes
        // sourceLanguage.
        if (tag == LanguageActivity.TOGETHER) {
            settingData.targetLanguage = languageAdapter.data[position].languageName
        } else if (tag == LanguageActivity.SOURCE) {
            settingData.sourceLanguage = languageAdapter.data[position].languageName
        }
        settingModel.saveSettingData(settingData, mRootView.activity)
    }
}
