/*
 * Drives the VIP purchase screen: it loads products into the adapter, preselects the FOREVER one
 * and pushes its discount price to the view, then on request fetches payment ways and shows a
 * bottom dialog to pick one. Picking a way creates an order, then asks for pay info for that order
 * and channel, and hands it to the WeChat or Alipay SDK. productListInformationBean is the shared
 * selection that postOrder reads, so getProductList must have set it before an order is placed.
 * After Alipay reports success, queryOrderState asks the server about the order and opens
 * MainActivity once it is confirmed.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alipay.sdk.app.PayTask
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.AliPayBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderInformationBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderStateBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PaymentWayBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.VipAdapter
import com.elnorio.yingyufanyiguan.mvp.ui.dialog.TopUpDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.core_framwork.utils.CoreUtils
import com.example.core_framwork.utils.DataHelper
import com.example.core_framwork.utils.DeviceUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class VipPresenter @Inject constructor(model: VipContract.VipModel, rootView: VipContract.VipView) :
    NormalPresenter<VipContract.VipModel, VipContract.VipView>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    var vipAdapter: VipAdapter= VipAdapter()
    lateinit var productListInformationBean:ProductListInformationBean
    companion object{
        var accountId=""
        // Kept for WXPayEntryActivity, which WeChat starts with the pay result.
        var orderId=""
        /**
         * Set from the pay info's appid each time a WeChat payment starts; null until then.
         */
        var wxAppId: String? = null
    }

    fun getProductList(){
        // Every request sends the stored account id, the literal "test" and the app's version
        // name.
        mModel.getProductList(getAccountId(), "test", DeviceUtils.getVersionName(mRootView.getActivity()))
            .compose(applySchedulers())
            .subscribe(object : ErrorHandleSubscriber<BaseRequestBean<List<ProductListInformationBean>>>(mErrorHandler) {
                override fun onNext(t: BaseRequestBean<List<ProductListInformationBean>>) {
                    if(t.isSuccess){
                        vipAdapter.setNewData(t.getResult())
                        // Each item whose type is FOREVER is selected and priced; with several,
                        // the last one wins, and with none the selection stays unset until the
                        // user taps an item.
                        for (i in t.getResult().indices){
                            if (t.getResult().get(i).type=="FOREVER"){
                                productListInformationBean=vipAdapter.selectItem(i)
                                mRootView.setPrice(productListInformationBean.discountPrice)
                            }
                        }
                        // The listener is attached again on every successful load; a tap replaces
                        // the shared selection that postOrder will order.
                        vipAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                            override fun onItemClick(
                                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                view: View,
                                i: Int
                            ) {
                                productListInformationBean=vipAdapter.selectItem(i)
                                mRootView.setPrice(productListInformationBean.discountPrice)
                            }

                        })
                    }else{
                        mRootView.showMessage(t.getErrorMsg())
                    }
                }

            })
    }





    fun getPaymentWay(money:String){
        mModel.gainPaymentWay(getAccountId(), "test", DeviceUtils.getVersionName(mRootView.getActivity()))
            .compose(notLoadingSchedulers())
            .subscribe(object :ErrorHandleSubscriber<BaseRequestBean<List<PaymentWayBean>>>(mErrorHandler){
                override fun onNext(t: BaseRequestBean<List<PaymentWayBean>>) {
                    if (t.isSuccess){
                        // The payment ways are handed to the dialog so that its chosen position
                        // can be mapped back to a channel type.
                        buildDialog(money, t.getResult())
                    }else{
                        mRootView.showMessage(t.getErrorMsg())
                    }
                }

            })
    }


    @SuppressLint("CheckResult")
    fun buildDialog(money: String,result: List<PaymentWayBean>) {
        val topUpDialog: TopUpDialog = TopUpDialog(mRootView.getActivity())
        topUpDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                topUpDialog.dismiss()
                // position is treated as one-based: position 1 picks result[0]. The dialog is
                // dismissed before the order request starts.
                postOrder(result[topUpDialog.position-1].type)
            }

        })
        topUpDialog.setMoney(money)
        topUpDialog.setPopupGravity(Gravity.BOTTOM)
        topUpDialog.setAlignBackgroundGravity(Gravity.CENTER)
        topUpDialog.showPopupWindow()
    }

    /**
     * Counts RETRY answers for this presenter instance; it is not reset between queries, so the
     * three-retry limit is shared by all orders queried here.
     */
    var retryCount=0
    fun queryOrderState(orderId:String){
        mModel.queryOrderState(getAccountId(), "test", DeviceUtils.getVersionName(mRootView.getActivity()), orderId)
            .compose(applySchedulers())
            .subscribe(object :ErrorHandleSubscriber<BaseRequestBean<PayOrderStateBean>>(mErrorHandler){
                override fun onNext(t: BaseRequestBean<PayOrderStateBean>) {
                    if (t.isSuccess){
                        // Only SUCCESS, RETRY and FAIL are acted on; any other code shows nothing.
                        when(t.result.resultCode){
                            "SUCCESS"->{
                                mRootView.showMessage("开通成功")
                                CoreUtils.startActivity(Intent(mRootView.getActivity(), MainActivity::class.java))
                            }
                            "RETRY"->{
                                // With retryCount at 0, 1 and 2 a new query is sent at once, with
                                // no delay; on the fourth RETRY the count is 3 and the timeout
                                // message is shown instead.
                                if (retryCount<3){
                                    // orderId here is the parameter, which shadows the companion
                                    // field.
                                    queryOrderState(orderId)
                                    retryCount++
                                }else{
                                    mRootView.showMessage("查询超时")
                                }
                            }
                            "FAIL"->{
                                mRootView.showMessage(t.result.resultMsg)
                            }
                            else->{

                            }

                        }
                    }else{
                        mRootView.showMessage(t.getErrorMsg())
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)

                }

            })
    }

    fun postOrder(payChannel: String) {
        // Reads the current selection; createOrder returns the new order id as its result.
        mModel.createOrder(getAccountId(), "test", productListInformationBean.productId, DeviceUtils.getVersionName(mRootView.getActivity()))
            .filter {
                // A failed or empty create response is filtered out, so no pay info is requested
                // and the subscriber receives no item.
                if (it.isSuccess && !TextUtils.isEmpty(it.result)) {
                    true
                } else {
                    false
                }
            }.flatMap(Function<BaseRequestBean<String>,
                    ObservableSource<out BaseRequestBean<PayOrderInformationBean>>> {
                // The new order id is saved before the second request, which asks for pay info for
                // that id and the chosen channel.
                orderId = it.result
                return@Function mModel.postOrder(getAccountId(), it.result, payChannel)
            }).compose(applySchedulers())
            .subscribe(object :ErrorHandleSubscriber<BaseRequestBean<PayOrderInformationBean>>(mErrorHandler){
                override fun onNext(t: BaseRequestBean<PayOrderInformationBean>) {
                    if (t.isSuccess){
                        // Channel names come from PaymentWayBean.type; any other channel does
                        // nothing.
                        when(payChannel){
                            "WECHAT_PAY"->{
                                // payInfo is a JSON object string; Gson turns it into a map whose
                                // values are read as strings by key.
                                var hashMap: HashMap<String, String> =Gson().fromJson(t.result.payInfo, HashMap::class.java) as HashMap<String, String>
                                payInWeiXin(hashMap)
                            }
                            "ALIPAY"->{
                                payInAliPay(t.result.payInfo)
                            }

                        }
                    }else{
                        mRootView.showMessage(t.getErrorMsg())
                    }
                }

            })
    }

    /**
     * 微信支付
     */
    private fun payInWeiXin(data: HashMap<String,String>) {
        val apiWX: IWXAPI = WXAPIFactory.createWXAPI(mRootView.getActivity(), null)
        // The app is registered with the appid sent by the server before the request is sent, and
        // the same id is kept in wxAppId.
        apiWX.registerApp(data["appid"])
        wxAppId = data["appid"]
        val req = PayReq()
        req.appId = data["appid"]
        req.partnerId = data["partnerid"]
        req.prepayId = data["prepayid"]
        req.packageValue = data["packageValue"]
        req.nonceStr = data["noncestr"]
        req.timeStamp = data["timestamp"]
        req.sign = data["sign"]
        // sendReq only hands the request to WeChat; the pay result arrives later, outside this
        // presenter.
        apiWX.sendReq(req)
    }

    /**
     * 支付宝支付
     */
    private fun payInAliPay(data:String) {
        // A Handler built with no arguments binds to the calling thread's Looper, so handleMessage
        // runs on that thread, not on the pay thread.
        val mHandler=object :Handler() {
            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                var  result:Map<String, String> =msg.obj as Map<String, String>
                mRootView.showMessage(result.toString())
                // An absent or empty result entry is reported as cancelled; otherwise it holds the
                // JSON that is parsed into AliPayBean.
                if(null!=result&&result["result"] != null && !result["result"]!!.equals("")){
                   var payInformationBean=Gson().fromJson(result["result"], AliPayBean::class.java)
                    // Only a response msg equal to Success counts as paid; the server is then
                    // asked about out_trade_no, the order number returned in the Alipay response.
                    if (payInformationBean.alipay_trade_app_pay_response.msg == "Success"){
                        mRootView.showMessage("支付成功")
                        queryOrderState(payInformationBean.alipay_trade_app_pay_response.out_trade_no)
                    }else{
                        mRootView.showMessage("支付失败")
                    }
                }else{
                    mRootView.showMessage("支付取消")
                }
            }

        }

        // payV2 blocks until the payment flow finishes, so it runs on a new thread and posts its
        // result map back through mHandler.
        var payRunnable:Runnable= Runnable(fun (){
            val aliPay: PayTask = PayTask(mRootView.getActivity())
            // 调用支付接口，获取支付结果
            val result: Map<String, String> = aliPay.payV2(data, true)
            var msg = Message()
            msg.what = 0
            msg.obj = result
            mHandler.sendMessage(msg)
        })
        var payThread:Thread= Thread(payRunnable)
        payThread.start()
    }

    private fun getAccountId():String{
       // Account id of the saved login, read from device data under the ACCOUNT key and cast to
       // LoginBean.
       return  (DataHelper.getDeviceData(mRootView.getActivity(),"ACCOUNT") as LoginBean).accountId
    }
}
