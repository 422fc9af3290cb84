/*
 * Sends the verification-code request and the login request through a Retrofit service, and hands
 * each outcome back through a LoginContract.LoginCallBack. Both methods create the shared login
 * service on first use and then reuse it, so either method may be called first. Failures are not
 * reported separately: the error is logged, and a bean carrying the network message goes to the
 * same success callback. Callers can tell a failure apart only by the contents of the bean.
 */
package com.brataren.fanyiruanjian.ui.mvp.login;

import android.util.Log;

import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.entity.bean.common.CodeBean;
import com.brataren.fanyiruanjian.entity.bean.common.LoginBean;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginModelImpl implements LoginContract.LoginModel {

    /**
     * Message asking the user to check that the network is available; it is wrapped in a CodeBean
     * or LoginBean whenever a request fails.
     */
    private static final String NETWORK_FAILED = "请检查您的网络是否可用";

    /**
     * Built lazily from RetrofitUtils on the first call of either method, then shared by both.
     */
    private ApiService.login login;

    @android.annotation.SuppressLint("CheckResult")
    @Override
    public void initGetCode(final HashMap<String, Object> parameters, final LoginContract.LoginCallBack loginCallBack) {
        if (login == null) {
            login = RetrofitUtils.getInstance(false).netCreate(ApiService.login.class);
        }
        login.SEND_CODE(GsonUtils.toRequestBody(parameters)).compose(RxSchedulers.io_main())
                .subscribe(loginCallBack::onCodeSuccess, e -> {
                    Log.e("loginModel", e.getMessage());
                    loginCallBack.onCodeSuccess(new CodeBean(NETWORK_FAILED));
                });
    }

    @android.annotation.SuppressLint("CheckResult")
    @Override
    public void initStartLogin(final HashMap<String, Object> parameters, final LoginContract.LoginCallBack loginCallBack) {
        if (login == null) {
            login = RetrofitUtils.getInstance(false).netCreate(ApiService.login.class);
        }
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, so the callback may touch views.
        login.LOGIN(GsonUtils.toRequestBody(parameters)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginCallBack::onLoginSuccess, e -> {
                    Log.e("loginModel", e.getMessage());
                    loginCallBack.onLoginSuccess(new LoginBean(NETWORK_FAILED));
                });
    }
}
