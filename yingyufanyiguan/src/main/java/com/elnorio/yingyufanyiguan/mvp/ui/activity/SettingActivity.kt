/*
 * Runs the translation settings screen, where the user opens the text-size screen or flips
 * auto-translation. The flag lives in the injected presenter's settingData, which this class edits
 * directly before asking the presenter to save and reload it. The presenter then calls viewUpload
 * to redraw the switch image from settingData, so the image always follows the stored state rather
 * than the tap. Every presenter call is skipped while mPresenter is null.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerSettingComponent
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.SettingPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
/**
 * Each access runs findViewById again, so these work only after the layout returned by initView is
 * in place.
 */
private val SettingActivity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
private val SettingActivity.iv_auto_translation get() = findViewById<android.widget.ImageView>(R.id.iv_auto_translation)

class SettingActivity : NormalActivity<SettingPresenter>(), SettingContract.SettingView {

    fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_text_size ->{
                // TextSizeActivity edits and saves languageTextSize through its own
                // SettingPresenter.
                CoreUtils.startActivity(Intent(getActivity(),TextSizeActivity::class.java))
            }
            // The flag is flipped in the presenter's in-memory settings, saved, and only then is
            // loadSettingData called. Without a presenter, the tap does nothing.
            R.id.iv_auto_translation -> {
                if(mPresenter != null){
                    // For example, true becomes false; the image changes only when loadSettingData
                    // leads to viewUpload.
                    mPresenter!!.settingData.autoTranslate = !mPresenter!!.settingData.autoTranslate
                    mPresenter!!.saveSettingData()
                    mPresenter!!.loadSettingData()
                }
            }
        }
    }

    // Redraws the switch from settingData.autoTranslate, using the "on" image when true and the
    // "off" image otherwise.
    override fun viewUpload() {
        if(mPresenter != null){
            iv_auto_translation.setImageResource(if(mPresenter!!.settingData.autoTranslate) R.mipmap.setting_button_on else R.mipmap.setting_button_off)
        }
    }


    override fun setupActivityComponent(appComponent: AppComponent) {
        // This injection is what fills mPresenter; every null check in this class guards against
        // it not having run.
        DaggerSettingComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }


    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        titleConfig = (TitleConfig.builder()
            .setTitle("翻译设置")
            .build())
        rebuildToolbar(toolbar)

        // Settings are requested once at start; the switch image changes only through viewUpload.
        if(mPresenter != null){
            mPresenter!!.loadSettingData()
        }

    }

    override fun getActivity(): Activity {
       return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(),message)
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting
    }
}
