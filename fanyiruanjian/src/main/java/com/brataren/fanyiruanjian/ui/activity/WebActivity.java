/*
 * Shows a page whose title and url come from intent extras. The WebView runs with JavaScript on
 * and exposes an object named "android", through which the page can report codes, open another
 * WebActivity with built query parameters, or close the screen. The url is loaded again on every
 * onResume. The toolbar back button and the system back key both step through WebView history
 * before leaving. finishModule destroys the WebView and sets the field to null, which later
 * callbacks check for.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.params.InfoParams;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView web;
    private String title = "";
    private String url = "";
    /**
     * Written by refreshUserId and by its request callbacks.
     */
    private boolean isRefresh;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        // Missing extras become empty strings, so setText and loadUrl never receive null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        //注入H5
        web.addJavascriptInterface(new JsInteration(), "android");

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");//设置字符编码

        //文件处理
        settings.setAllowFileAccess(true);//是否允许访问文件
        settings.setAllowFileAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取其他的本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript可以访问其他的源，包括其他的文件和http,https等其他的源
        settings.setAllowContentAccess(true);
        //DomStorage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        //保存密码数据库
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        mTitle.setText(title);
        rlBack.setOnClickListener(v -> {
            if (web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
        });
    }


    @Override
    protected void finishModule() {
        if (web != null) {
            web.destroy();
            web = null;
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the page from its start
        // url.
        reloadUrl(title, url);
    }

    public class JsInteration {
        @JavascriptInterface
        public void h5ResCode(String obj) {
            if (TextUtils.isEmpty(obj)) {
                return;
            }
            if (obj.contains("9990")) {
                // refreshUserId always starts when the message contains "9990", because it is
                // evaluated first; a message that also contains "9991" reloads the page at once.
                if (refreshUserId() || obj.contains("9991")) {
                    runOnUiThread(() -> web.reload());
                }
            }
        }

        @JavascriptInterface
        public void startNewActivity(String jsonString) { //跳转提现中心页面
            Bundle bundle = new Bundle();
            bundle.putString("title", "提现中心");
            StringBuffer buffer = new StringBuffer();
            buffer.append("?");
            String params = buffer.append("aid=")
                    .append(SPUtil.getAssId(WebActivity.this))
                    .append("&")
                    .append("appName=")
                    .append("YINGYUFANYIGUAN_ELNORIO").toString();
            // Every "{params}" in the passed string is replaced, e.g. "page{params}" becomes
            // "page?aid=" followed by the stored id and then "&appName=YINGYUFANYIGUAN_ELNORIO".
            String url = jsonString.replace("{params}", params);
            bundle.putString("url", url);
            launch(WebActivity.class, bundle);
        }

        @JavascriptInterface
        public void closeWebView() {//关闭webView
            finish();
        }

        @JavascriptInterface
        public void watchVideoByAd(String ss) {

        }

        @JavascriptInterface
        public void acceptH5TaskParams(String param) {
            Log.e("aaaaaaaaaaaaa", param);
        }
    }

    /**
     * Posted to the UI thread so it can be called from any thread; it also keeps the title field
     * in step with the label.
     */
    private void reloadUrl(String title, String url) {
        runOnUiThread(() -> {
            this.title = title;
            mTitle.setText(title);
            web.loadUrl(url);
        });
    }


    /**
     * Asks the server for a new account id using an InfoParams body; on success it stores the id
     * with putAssId and reloads the page so the page can pick up the new id.
     */
    private boolean refreshUserId() {
        isRefresh = false;
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", SPUtil.getString(this, "mobile", "mobile_null"));
        map.put("timestamp", System.currentTimeMillis());
        map.put("token", SPUtil.getToken(this));
        Map<String, Object> p = new HashMap<>();
        p.put("vs", 0);
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class).GET_NEW_ACCOUNT(new InfoParams(this).toBody())
                .compose(RxSchedulers.io_main())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        isRefresh = true;
                        SPUtil.putAssId(WebActivity.this, bean.getResult());
                        // The WebView may already be destroyed by finishModule when the response
                        // arrives.
                        if (web != null) {
                            web.reload();
                        }
                    }
                }, e -> isRefresh = false);
        return isRefresh;
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and leaves the screen only when there is none.
        if (web.canGoBack()) {
            web.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
