/*
 * Declares the purchase view and model. getProductList and gainPaymentWay load products and
 * payment ways, and createOrder returns a String. postOrder takes an orderId with a pay channel
 * and gives PayOrderInformationBean, and queryOrderState reads a PayOrderStateBean for an orderId.
 * The view exposes a possibly null price TextView and a setter for the price text.
 */
package com.elnorio.yingyufanyiguan.mvp.contract

import android.widget.TextView

import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderInformationBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderStateBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PaymentWayBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean
import com.example.core_framwork.model.IModel
import com.example.core_framwork.view.base.IView

import io.reactivex.Observable

/**
 *  会员购买
 */
interface VipContract {

    interface VipView : IView {
        fun getPriceTextView(): TextView?
        fun setPrice(price: String)
    }

    interface VipModel : IModel {
        fun getProductList(accountId: String, channel: String, version: String): Observable<BaseRequestBean<List<ProductListInformationBean>>>
        fun gainPaymentWay(accountId: String, channel: String, version: String): Observable<BaseRequestBean<List<PaymentWayBean>>>
        fun createOrder(accountId: String, channel: String, projectID: String, version: String): Observable<BaseRequestBean<String>>
        fun postOrder(accountId: String, orderId: String, payChannel: String): Observable<BaseRequestBean<PayOrderInformationBean>>
        fun queryOrderState(accountId: String, channel: String, version: String, orderId: String): Observable<BaseRequestBean<PayOrderStateBean>>

    }

}
