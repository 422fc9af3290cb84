/*
 * Shows the help and feedback screen as a vertical list. initData sets the status bar and toolbar,
 * gives the RecyclerView a linear layout and a thin-colored divider, then asks the injected
 * HelpPresenter to build its data and attaches the presenter's helpAdapter. All list content comes
 * from that adapter.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerHelpComponent
import com.elnorio.yingyufanyiguan.mvp.contract.HelpContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HelpPresenter
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class HelpActivity : NormalActivity<HelpPresenter>(), HelpContract.HelpView{

    override fun setupActivityComponent(appComponent: AppComponent) {
      DaggerHelpComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.colorMain)

        titleConfig = (TitleConfig.builder().setTitle("帮助与反馈").build())
        rebuildToolbar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<RecyclerView>(R.id.rv_recycler).layoutManager = LinearLayoutManager(getActivity())
        // The divider color is resolved from the colorThin resource using this activity as the
        // context.
        findViewById<RecyclerView>(R.id.rv_recycler).addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(getActivity(),R.color.colorThin)))

        mPresenter?.let {
            // obtainRecyclerData runs before the adapter is attached, so helpAdapter is read only
            // after the presenter has been asked to fill it. If mPresenter is null, the list never
            // gets an adapter.
            it.obtainRecyclerData()

            findViewById<RecyclerView>(R.id.rv_recycler).adapter = it.helpAdapter
        }
    }


    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(), message)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_help
    }

}
