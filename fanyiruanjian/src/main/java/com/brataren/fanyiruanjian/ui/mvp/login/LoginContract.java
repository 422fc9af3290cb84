/*
 * Groups the model, view, callback and presenter types of the code-login flow. LoginModel's two
 * calls each take a parameter map and a LoginCallBack, whose two methods carry the same CodeBean
 * and LoginBean types that LoginView's two methods accept. LoginPresenter joins a LoginModel and a
 * LoginView through BasePresenter.
 */
package com.brataren.fanyiruanjian.ui.mvp.login;

import com.brataren.fanyiruanjian.core.mvp.BasePresenter;
import com.brataren.fanyiruanjian.entity.bean.common.CodeBean;
import com.brataren.fanyiruanjian.entity.bean.common.LoginBean;

import java.util.HashMap;

/**
 * 验证码登录
 */
public interface LoginContract {

    interface LoginModel {
        void initGetCode(HashMap<String, Object> parameters, LoginCallBack loginCallBack);

        void initStartLogin(HashMap<String, Object> parameters, LoginCallBack loginCallBack);
    }

    interface LoginView {
        void resultCode(CodeBean codeBean);

        void resultLogin(LoginBean loginBean);
    }

    interface LoginCallBack {
        void onCodeSuccess(CodeBean codeBean);

        void onLoginSuccess(LoginBean loginBean);
    }

    abstract class LoginPresenter extends BasePresenter<LoginModel, LoginView> {

        @Override
        public LoginModel getModel() {
            // Hands back the mModel field held by BasePresenter.
            return mModel;
        }

        public abstract void requestCode(HashMap<String, Object> parameters);

        public abstract void requestLogin(HashMap<String, Object> parameters);
    }
}
