/*
 * Startup screen whose only work is in initData: after Dagger injection it has the presenter load
 * the saved settings and then call skipActivity, while the other overrides supply the layout id,
 * the activity reference and message display the presenter can use.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.di.component.DaggerInitialComponent
import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.InitialPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils

class InitialActivity : NormalActivity<InitialPresenter>(),InitialContract.InitialView{

   
    override fun setupActivityComponent(appComponent: AppComponent) {
        // Binds this activity as the InitialView for the injected InitialPresenter.
        DaggerInitialComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // If mPresenter is null, nothing runs and the screen stays open.
        mPresenter?.let {
            // Settings are loaded before skipActivity runs.
            it.loadSettingData()
            it.skipActivity()
        }
    }
    

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(), message)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Returns the layout resource id instead of inflating the view here.
        return R.layout.activity_initial
    }
}
