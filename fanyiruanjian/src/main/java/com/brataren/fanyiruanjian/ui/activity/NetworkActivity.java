/*
 * Shows either the user agreement or the privacy policy from a bundled HTML asset in a WebView.
 * Callers start it through launch with a type code, and initData reads that code to choose the
 * title and the asset.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;

/**
 * 用户协议 / 隐私政策（本地 assets 页面）
 */
public class NetworkActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.load_network)
    WebView mWeb;

    /**
     * @param type 0：用户协议；1：隐私政策
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NetworkActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_network;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so starting this screen without launch shows the user
        // agreement.
        if (getIntent().getIntExtra("type", 0) == 0) {
            mTitle.setText("用户协议");
            mWeb.loadUrl("file:///android_asset/network.html");
        } else {
            mTitle.setText("隐私政策");
            mWeb.loadUrl("file:///android_asset/privacy.html");
        }
    }

    @Override
    protected void finishModule() {

    }
}
