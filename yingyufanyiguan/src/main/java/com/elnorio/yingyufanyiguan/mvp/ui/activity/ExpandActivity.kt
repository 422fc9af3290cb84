/*
 * Displays a single text passed in through the "content" intent extra, using the expand layout. It
 * reuses AboutPresenter and the AboutView contract, but setupActivityComponent is empty, so
 * nothing is injected here.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.AboutPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils

class ExpandActivity : NormalActivity<AboutPresenter>(), AboutContract.AboutView {


    fun onClick(v: View?) {
        when(v?.id){

        }
    }


    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.colorMain)

        // getStringExtra returns null when the extra is absent, and the TextView then shows no
        // text.
        findViewById<TextView>(R.id.tv_text).text = intent.getStringExtra("content")

        mPresenter?.let {

        }
    }


    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(), message)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_expand
    }

}
