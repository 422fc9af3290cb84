/*
 * VIP membership screen. It shows the presenter's products in a three-column grid, with a price
 * label, a purchase button and a link to a payment FAQ. The presenter drives the view through
 * setPrice, getPriceTextView and showLoading/hideLoading. The purchase button passes whatever the
 * price label currently shows into getPaymentWay. The FAQ link opens a bundled HTML asset in
 * LocalWebActivity, passing "url" and "title" extras.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerVipComponent
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.custom.GridSpacingItemDecoration
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.NormalProgressLoading
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
private val VipActivity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
private val VipActivity.rv_recycler get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recycler)
private val VipActivity.tv_price get() = findViewById<TextView>(R.id.tv_price)

class VipActivity : NormalActivity<VipPresenter>(), VipContract.VipView {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVipComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    fun onClick(v: View?){
        when(v?.id){
            R.id.tv_open -> {
                if(mPresenter != null){
                    // The argument is the label's current text, for example the last string given
                    // to setPrice, not a value looked up from the selected product.
                    mPresenter!!.getPaymentWay(tv_price.text.toString())
                }
            }
            R.id.tv_question -> {
                // Opens a page packaged in the app's assets rather than a remote one; the title
                // extra labels that screen.
                CoreUtils.startActivity(
                    Intent(getActivity(),LocalWebActivity::class.java)
                        .putExtra("url","file:///android_asset/html/payment.html")
                        .putExtra("title","付费常见问题")
                )

            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorMain)
        titleConfig = (TitleConfig.builder()
            .setTitle("Vip会员")
            .build())
        rebuildToolbar(toolbar)

        // Three items per row; the decoration below is also told 3 so its spacing matches this
        // span count.
        rv_recycler.layoutManager = GridLayoutManager(getActivity(),3)
        // dip2px turns 25 dp into pixels for the current screen density before the decoration uses
        // it.
        rv_recycler.addItemDecoration(GridSpacingItemDecoration(3, CoreUtils.dip2px(getActivity(),25F),false))

        // Products are requested before the adapter is attached, and the adapter object itself is
        // owned by the presenter.
        if(mPresenter != null){
            mPresenter!!.getProductList()
            rv_recycler.adapter = mPresenter!!.vipAdapter
        }
    }

    override fun setPrice(price: String) {
        tv_price.text = price
    }

    // Hands the label view itself to the presenter, which can then change it directly.
    override fun getPriceTextView(): TextView {
        return tv_price
    }

    override fun getActivity(): Activity {
       return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(),message)
    }

    override fun showLoading() {
        // The dialog comes from getInstance(), and hideLoading dismisses that same instance; it is
        // shown under the tag "loading".
        NormalProgressLoading.getInstance().show(supportFragmentManager,"loading")
    }

    override fun hideLoading() {
        NormalProgressLoading.getInstance().dismiss()
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_vip
    }


}
