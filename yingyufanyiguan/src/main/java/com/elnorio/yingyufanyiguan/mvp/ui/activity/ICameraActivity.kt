/*
 * Extends the OCR camera screen with language controls. Two buttons open LanguageActivity, one
 * with the SOURCE mode and one with the TOGETHER mode. A switch button swaps the two languages,
 * and a slide button closes the screen. The languages live in the stored SettingGlobalBean for
 * Constant.accountId and are read through SettingGlobalDaoOpe each time they are displayed.
 * Because of that, onResume refreshes the labels from storage, including after the user returns
 * from LanguageActivity.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.baidu.ocr.ui.camera.CameraActivity
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.Constant
import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean
import com.example.core_framwork.utils.CoreUtils

class ICameraActivity : CameraActivity() {

    override fun onClick(view: View) {
        view.let {
           when(it.id){
               R.id.ll_source -> {
                   CoreUtils.startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.intentName,LanguageActivity.SOURCE))
               }
               R.id.ll_target -> {
                   CoreUtils.startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.intentName,LanguageActivity.TOGETHER))
               }
               R.id.iv_slide -> {
                   finish()
               }
               R.id.iv_switch -> { //切换

                   // Reads a fresh bean, swaps the two languages through a temporary, saves the
                   // bean, then re-reads it for display. For example, source A with target B
                   // becomes source B with target A.
                   val settingData = getSettingData()
                   val target = settingData.targetLanguage
                   settingData.targetLanguage = settingData.sourceLanguage
                   settingData.sourceLanguage = target
                   updateSettingData(settingData)

                   setViewData()
               }
           }
        }
    }

    override fun onResume() {
        super.onResume()

        setViewData()

        window.statusBarColor = ContextCompat.getColor(this,R.color.color343D4D)
    }
    
    fun setViewData(){
        val settingData = getSettingData()
        tvSource.text = settingData.sourceLanguage
        tvTarget.text = settingData.targetLanguage
    }

    fun getSettingData(): SettingGlobalBean {
        return SettingGlobalDaoOpe.queryById(this, Constant.accountId)
    }

    private fun updateSettingData(settingData: SettingGlobalBean){
        SettingGlobalDaoOpe.updateData(this, settingData)
    }

}
