/*
 * Open base activity that hosts a single WebView and does no dependency injection. initData sets
 * the status bar colour and configures the WebView. The client keeps every link inside this
 * WebView, and after each page finishes it runs the page's setAppName script with the app's name.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elnorio.yingyufanyiguan.R
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.presenter.IPresenter
private val WebActivity.webView get() = findViewById<WebView>(R.id.webView)

open class WebActivity : NormalActivity<IPresenter>() {


    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        webSetting()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
       return R.layout.activity_web
    }

    // Protected, so subclasses can run the same setup. JavaScript must stay enabled, or the
    // javascript: call in replaceLicenseAppName would not run.
    protected fun webSetting() {
        val ws = webView.settings
        ws.javaScriptEnabled = true
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.loadWithOverviewMode = true
        ws.builtInZoomControls = false
        ws.setSupportZoom(false)
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView,
                                                  url: String): Boolean {
                webView.loadUrl(url)
                // Handled here: returning false would have the WebView load the link a second time.
                return true
            }

            // Runs after every page load, so each page in turn is sent the app name.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                replaceLicenseAppName(webView)
            }
        })
    }

    // Passes the app name to the page's setAppName() script
    fun replaceLicenseAppName(webView: WebView) {
           // getString resolves the app name from resources, and the name is placed inside single
           // quotes as the script argument.
           webView.loadUrl("javascript:setAppName('"+getString(R.string.app_name)+"')");
    }

}
