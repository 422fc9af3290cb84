/*
 * Shows a language list whose title depends on an int extra: TOGETHER gives "目标语言" and any other
 * value gives "源语言". initData sets titleConfig before rebuildToolbar, because the toolbar builders
 * read it. It then passes the extra to the presenter, asks the presenter for the list data and
 * attaches the presenter's adapter to a vertical recycler with divider lines.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerLanguageComponent
import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LanguagePresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
/**
 * The view is looked up again on every access, not cached.
 */
private val LanguageActivity.rv_recycler get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recycler)

/**
 * desc   :
 * 语言
 */
class LanguageActivity : NormalActivity<LanguagePresenter?>(), LanguageContract.LanguageView {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLanguageComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_language
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        // A missing extra gives -1, which is not TOGETHER, so the title falls back to "源语言".
        val tag = intent.getIntExtra(intentName, -1)
        titleConfig = TitleConfig.builder().setTitle(if (tag == TOGETHER) "目标语言" else "源语言").build()
        //toolbar默认只显示标题部分需要额外添加可参考如下方法
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        rebuildToolbar(toolbar)
        rv_recycler.layoutManager = LinearLayoutManager(activity)
        rv_recycler.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(activity, R.color.colorThin)))
        // With a null presenter, no adapter is set and the list stays empty.
        mPresenter?.run {
            this.tag = tag
            obtainRecyclerData()
            rv_recycler.adapter = languageAdapter
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(activity, message)
    }

    // intentName is the extra key, and TOGETHER and SOURCE are the values compared against it.
    companion object {
        var TOGETHER = 2001
        var SOURCE = 2002
        var intentName = "TAG"
    }
}
