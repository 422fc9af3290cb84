/*
 * Adds nickname and avatar to the account fields for profile updates; a setter left uncalled keeps
 * its field null and out of the JSON.
 */
package com.brataren.fanyiruanjian.entity.params;

import android.content.Context;

/**
 * 修改用户信息参数：昵称、头像
 */
public class UpfileParams extends InfoParams {
    protected String nickname;
    protected String headImg;

    public UpfileParams(Context context) {
        super(context);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
