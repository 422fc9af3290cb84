/*
 * Logs a user in with a phone number and an SMS verification code. Taps on the send-code and login
 * buttons validate the input, build a parameter map and pass it to the presenter, whose results
 * arrive through resultCode and resultLogin. A 60-second countdown keeps the send button disabled
 * between requests and re-enables it when it ends or when the code request fails. initView must
 * attach the presenter before any tap, and finishModule cancels the timer and detaches the
 * presenter.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.CodeBean;
import com.brataren.fanyiruanjian.entity.bean.common.LoginBean;
import com.brataren.fanyiruanjian.ui.mvp.login.LoginContract;
import com.brataren.fanyiruanjian.ui.mvp.login.LoginModelImpl;
import com.brataren.fanyiruanjian.ui.mvp.login.LoginPresenterImpl;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import java.util.HashMap;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    @BindView(R.id.login_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ed_phone)
    EditText mPhone;
    @BindView(R.id.ed_pwd)
    EditText mCode;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.login_check)
    CheckBox mCheck;

    /**
     * Created and attached in initView; both requests go through it.
     */
    private LoginPresenterImpl mPresenter;

    /**
     * 验证码倒计时 60s
     */
    private final CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that onViewClicked disabled when the code was requested.
            mSendCode.setEnabled(true);
            mSendCode.setText("获取验证码");
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mPresenter = new LoginPresenterImpl();
        mPresenter.attach(new LoginModelImpl(), this);
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        paddingTop(this, mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_page_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void finishModule() {
        // Cancelling stops onTick from writing to the view after the screen closes.
        mTimer.cancel();
        mPresenter.detach();
    }

    @OnClick({R.id.send_code, R.id.login_start})
    public void onViewClicked(View view) {
        String phone = mPhone.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass. The check runs before the switch
        // and guards both buttons.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.send_code:
                HashMap<String, Object> codeMap = new HashMap<>();
                codeMap.put("mobile", phone);
                codeMap.put("appName", "YINGYUFANYIGUAN_ELNORIO");
                // Disabling the button and starting the timer before the request stops a second
                // send during the wait, even if the network is slow.
                mSendCode.setEnabled(false);
                mTimer.start();
                mPresenter.requestCode(codeMap);
                break;
            case R.id.login_start:
                String code = mCode.getText().toString().trim();
                // Because the input is trimmed, a code made only of spaces counts as empty.
                if (code.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                // The agreement checkbox is required only for login, not for sending a code.
                if (!mCheck.isChecked()) {
                    showToast("请先阅读并同意用户协议和隐私政策");
                    return;
                }
                HashMap<String, Object> loginMap = new HashMap<>();
                loginMap.put("mobile", phone);
                loginMap.put("verifyCode", code);
                loginMap.put("appName", "YINGYUFANYIGUAN_ELNORIO");
                loginMap.put("brand", Api.BRAND);
                loginMap.put("channel", Api.getChannel(this));
                loginMap.put("deviceModel", Api.DEVICE_MODEL);
                loginMap.put("deviceType", "ANDROID");
                loginMap.put("uuid", Api.UUID);
                loginMap.put("version", MyUtils.getAppVersionName(this));
                mPresenter.requestLogin(loginMap);
                break;
        }
    }

    @Override
    public void resultCode(CodeBean codeBean) {
        if (codeBean.getSuccess()) {
            showToast("验证码已发送");
        } else {
            // Cancelling and then calling onFinish directly re-enables the button at once, so the
            // user can retry without waiting out the 60 s.
            mTimer.cancel();
            mTimer.onFinish();
            showToast(codeBean.getErrorMsg());
        }
    }

    @Override
    public void resultLogin(LoginBean loginBean) {
        if (loginBean.getSuccess()) {
            showToast("登录成功");
            // 与一键登录相同：先保存token和账号id，再刷新用户信息
            SPUtil.putToken(this, loginBean.getResult().getToken());
            SPUtil.putAssId(this, loginBean.getResult().getAccountId());
            getInfo(null);
            finish();
        } else {
            showToast(loginBean.getErrorMsg());
        }
    }
}
