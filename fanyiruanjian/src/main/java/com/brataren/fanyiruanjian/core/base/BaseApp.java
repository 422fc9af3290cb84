package com.brataren.fanyiruanjian.core.base;

import android.os.Bundle;

/**
 * What every screen base (BaseActivity, BaseFragment) offers its subclasses.
 */
public interface BaseApp {

    void showToast(String msg);

    /**
     * 状态栏字体颜色：黑色就是true，白色就是false
     */
    void statusBar(boolean fontBlack);

    void loadFailureOrEmpty();

    void launch(Class cls);

    void launch(Class cls, Bundle bundle);

    void showLoading(String msg);

    void hideLoading();

    boolean isNetWork();
}
