/*
 * Logout parameters add nothing, so the logout body equals the shared account fields.
 */
package com.brataren.fanyiruanjian.entity.params;

import android.content.Context;

/**
 * 退出登录参数，与账号公共参数相同
 */
public class LoginOutParams extends InfoParams {

    public LoginOutParams(Context context) {
        super(context);
    }
}
