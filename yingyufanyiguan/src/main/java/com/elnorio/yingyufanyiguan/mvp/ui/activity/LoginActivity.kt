/*
 * Login screen for a phone number plus a verification code. initData has the presenter load
 * settings and set up login. It then gives the presenter a countdown bound to the code button.
 * onClick sends each clicked view by id: it requests a code, logs in only while the agreement
 * checkbox is ticked, opens either agreement page in LocalWebActivity, or leaves for MainActivity.
 * Loading shows and hides through the instance returned by NormalProgressLoading.getInstance().
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.di.component.DaggerLoginComponent
import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LoginPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.NormalProgressLoading
import com.elnorio.yingyufanyiguan.utils.TimeCount
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
private val LoginActivity.tv_code get() = findViewById<android.widget.TextView>(R.id.tv_code)
private val LoginActivity.et_phone get() = findViewById<android.widget.EditText>(R.id.et_phone)
private val LoginActivity.et_code get() = findViewById<android.widget.EditText>(R.id.et_code)
private val LoginActivity.checkbox get() = findViewById<android.widget.CheckBox>(R.id.checkbox)

/**
 * 登录
 *
 */
class LoginActivity : NormalActivity<LoginPresenter?>(), LoginContract.LoginView {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        mPresenter?.loadSettingData()
        mPresenter?.initLogin()
        // 60000 ms in 1000 ms steps gives 60 one-second ticks shown on tv_code.
        mPresenter?.timeCount = TimeCount(60000, 1000, tv_code)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(activity, message)
    }

    override fun showLoading() {
        // show and dismiss both go through getInstance(), so they pair only if it returns the same
        // dialog each time.
        NormalProgressLoading.getInstance().show(supportFragmentManager, "loading")
    }

    override fun hideLoading() {
        NormalProgressLoading.getInstance().dismiss()
    }

    // A null view or an id not listed here does nothing.
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_code -> mPresenter?.getCode(et_phone.text.toString())
            // Phone and code text are passed exactly as typed, untrimmed; an unticked box only
            // shows a message.
            R.id.tv_login -> if (checkbox.isChecked) mPresenter?.doLogin(et_phone.text.toString(), et_code.text.toString()) else showMessage("请先勾选隐私协议与用户协议")
            R.id.iv_cancel -> {
                CoreUtils.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing after starting MainActivity keeps the login screen off the back stack.
                finish()
            }
            R.id.tv_user_agreement -> CoreUtils.startActivity(Intent(activity, LocalWebActivity::class.java).putExtra("url", "file:///android_asset/html/network.html").putExtra("title", "用户协议"))
            R.id.tv_privacy_police -> CoreUtils.startActivity(Intent(activity, LocalWebActivity::class.java).putExtra("url", "file:///android_asset/html/privacy.html").putExtra("title", "隐私政策"))
            // Tapping this label toggles the checkbox just like tapping the box itself.
            R.id.tv_check -> checkbox.isChecked = !checkbox.isChecked
        }
    }
}
