package com.elnorio.yingyufanyiguan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.elnorio.yingyufanyiguan.di.component.DaggerWXPayComponent
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.NormalActivity
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调. WeChat starts this screen with the result of the PayReq that VipPresenter sent;
 * it has no layout of its own.
 */
class WXPayEntryActivity : NormalActivity<VipPresenter>(), VipContract.VipView, IWXAPIEventHandler {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWXPayComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        WXAPIFactory.createWXAPI(this, VipPresenter.wxAppId).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, VipPresenter.wxAppId).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            // Paid on WeChat's side: the server decides whether the membership is open.
            BaseResp.ErrCode.ERR_OK -> mPresenter?.queryOrderState(VipPresenter.orderId)
            BaseResp.ErrCode.ERR_USER_CANCEL -> showMessage("支付取消")
            else -> showMessage("支付失败")
        }
    }

    override fun getPriceTextView(): TextView? {
        return null
    }

    override fun setPrice(price: String) {
    }

    override fun getActivity(): Activity {
        return this
    }

    // Every outcome, including the order query's, ends in a message; the screen closes with it.
    override fun showMessage(message: String) {
        CoreUtils.makeText(this, message)
        finish()
    }
}
