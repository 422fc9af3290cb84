/*
 * Shows the about screen: a titled toolbar, the app's version label, and two links that each open
 * a bundled HTML page in LocalWebActivity. Dagger injects the presenter in setupActivityComponent.
 * initView supplies the layout, and initData fills in the views it contains.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerAboutComponent
import com.elnorio.yingyufanyiguan.mvp.contract.AboutContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.AboutPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DeviceUtils

class AboutActivity : NormalActivity<AboutPresenter>(), AboutContract.AboutView {


    /**
     * Dispatches on the clicked view's id, and a null view or any other id does nothing. Each link
     * passes the asset URL and the page title as the "url" and "title" extras.
     */
    fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_user_agreement -> {
                CoreUtils.startActivity(Intent(getActivity(), LocalWebActivity::class.java)
                        .putExtra("url","file:///android_asset/html/network.html")
                        .putExtra("title","用户协议"))
            }
            R.id.tv_privacy_police -> {
                CoreUtils.startActivity(Intent(getActivity(), LocalWebActivity::class.java)
                        .putExtra("url","file:///android_asset/html/privacy.html")
                        .putExtra("title","隐私政策"))
            }

        }
    }


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAboutComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.colorMain)

        // titleConfig is assigned before rebuildToolbar runs on the layout's toolbar, the same
        // order HelpActivity and HistoryActivity use.
        titleConfig = (TitleConfig.builder().setTitle("关于我们").build())
        rebuildToolbar(findViewById<Toolbar>(R.id.toolbar))

        // Prefixes the version name with "v", so a version name of 1.2.0 is shown as v1.2.0.
        findViewById<TextView>(R.id.tv_version).text = "v${DeviceUtils.getVersionName(getActivity())}"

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
        return R.layout.activity_about
    }


}
