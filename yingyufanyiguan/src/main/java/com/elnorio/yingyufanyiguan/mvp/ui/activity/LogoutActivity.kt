package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerLogoutComponent
import com.elnorio.yingyufanyiguan.mvp.contract.LogoutContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LogoutPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
private val LogoutActivity.tv_content get() = findViewById<android.widget.TextView>(R.id.tv_content)

/**
 * desc   :账号注销
 */
class LogoutActivity : NormalActivity<LogoutPresenter?>(), LogoutContract.LogoutView {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogoutComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_logout
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        titleConfig = TitleConfig.builder().setTitle("账户注销").build()
        //toolbar默认只显示标题部分需要额外添加可参考如下方法
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        rebuildToolbar(toolbar)
        // A screen restored after its process was killed finds the companion values null again:
        // they come back from the saved state.
        if (account == null) account = savedInstanceState?.getString("account")
        if (time == null) time = savedInstanceState?.getString("time")
        if (mPresenter != null) {
            tv_content.text = String.format(getText(R.string.logout_content).toString(), account)
            // This assignment replaces the one above. The string uses {account} and {time}
            // placeholders, and both companion values must be set by the caller (or come back from
            // the saved state) before this screen starts, or !! throws.
            tv_content.text = getText(R.string.logout_content).toString().replace("{account}", account!!).replace("{time}", time!!)
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(activity, message)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("account", account)
        outState.putString("time", time)
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> finish()
        }
    }

    // These are static, so they outlive this screen. The caller sets them before launching,
    // instead of passing intent extras.
    companion object {
        var account: String? = null
        var time: String? = null
    }
}
