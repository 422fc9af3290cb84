/*
 * Translation-setting screen where a seek bar sets the text size of a sample TextView. The size is
 * held in the presenter's settingData.languageTextSize. initData asks the presenter to load
 * settings, and viewUpload copies the stored size into both the sample and the seek bar. Dragging
 * updates the setting and the preview live. The setting is saved only when the finger lifts, so
 * one drag writes once.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.widget.SeekBar

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerTextSizeComponent
import com.elnorio.yingyufanyiguan.mvp.contract.SettingContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.SettingPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
private val TextSizeActivity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
private val TextSizeActivity.tv_text get() = findViewById<android.widget.TextView>(R.id.tv_text)
private val TextSizeActivity.seek_bar get() = findViewById<SeekBar>(R.id.seek_bar)

class TextSizeActivity : NormalActivity<SettingPresenter>(), SettingContract.SettingView, SeekBar.OnSeekBarChangeListener {

    // fromUser is not checked, so progress set from code also lands here once the listener is
    // registered. For example, progress 18 becomes textSize 18f, which TextView reads as 18 sp.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if(mPresenter != null){
              mPresenter!!.settingData.languageTextSize = seekBar.progress
              tv_text.textSize = mPresenter!!.settingData.languageTextSize.toFloat()
          }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    // Saving happens here and not in onProgressChanged, so a drag through many values saves only
    // the final one.
    override fun onStopTrackingTouch(seekBar: SeekBar) {
            if(mPresenter != null){
                mPresenter!!.settingData.languageTextSize = seekBar.progress
                mPresenter!!.saveSettingData()
            }
    }

    // Setting seek_bar.progress fires onProgressChanged if the listener is already set, which
    // writes the same value back.
    override fun viewUpload() {
        if(mPresenter != null){
            tv_text.textSize = mPresenter!!.settingData.languageTextSize.toFloat()
            seek_bar.progress =  mPresenter!!.settingData.languageTextSize
        }
    }


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTextSizeComponent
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

        if(mPresenter != null){
            mPresenter!!.loadSettingData()
        }

        // The listener is registered after loadSettingData, so only progress changes after this
        // point reach the callbacks.
        seek_bar.setOnSeekBarChangeListener(this)
    }

    override fun getActivity(): Activity {
       return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(),message)
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_text_size
    }
}
