/*
 * Loads the URL from the "url" extra into the inherited web view, with the title from the "title"
 * extra, reloading and rebuilding the toolbar on every resume.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig

class LocalWebActivity : WebActivity(){

    override fun onResume() {
        super.onResume()
        val title = intent.getStringExtra("title")
        val localUrl = intent.getStringExtra("url")
        titleConfig = TitleConfig.builder().setTitle(title).build()
        findViewById<WebView>(R.id.webView).loadUrl(localUrl)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        rebuildToolbar(toolbar)
    }

}
