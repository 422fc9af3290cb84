/*
 * Forwards view requests to the model and passes each result back to the view, using getModel()
 * and getView() from the base presenter. Each request installs its own callback that relays only
 * the matching result. The other callback method is left empty because the model calls just one of
 * them per request.
 */
package com.brataren.fanyiruanjian.ui.mvp.login;

import com.brataren.fanyiruanjian.entity.bean.common.CodeBean;
import com.brataren.fanyiruanjian.entity.bean.common.LoginBean;

import java.util.HashMap;

public class LoginPresenterImpl extends LoginContract.LoginPresenter {

    @Override
    public void requestCode(final HashMap<String, Object> parameters) {
        getModel().initGetCode(parameters, new LoginContract.LoginCallBack() {
            @Override
            public void onCodeSuccess(CodeBean codeBean) {
                getView().resultCode(codeBean);
            }

            @Override
            public void onLoginSuccess(LoginBean loginBean) {

            }
        });
    }


    @Override
    public void requestLogin(final HashMap<String, Object> parameters) {
        getModel().initStartLogin(parameters, new LoginContract.LoginCallBack() {
            @Override
            public void onLoginSuccess(LoginBean loginBean) {
                getView().resultLogin(loginBean);
            }

            @Override
            public void onCodeSuccess(CodeBean codeBean) {

            }
        });
    }
}
