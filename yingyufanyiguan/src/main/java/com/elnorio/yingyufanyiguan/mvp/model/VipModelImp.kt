/*
 * Builds request parameter maps for the VIP product, payment-way and order endpoints, and passes
 * each map to the matching AppService call from the repository manager. Most methods start from
 * getNormalMap, which supplies account, channel, version and device fields, and then add their own
 * keys. postOrder instead sends a smaller map without device or version fields. Every method
 * returns the service's Observable through the same just-then-flatMap wrapper, so subscribers
 * receive the service's emissions directly. No state is kept between calls, and each map is built
 * fresh.
 */
package com.elnorio.yingyufanyiguan.mvp.model

import android.os.Build
import com.elnorio.yingyufanyiguan.mvp.contract.VipContract
import com.elnorio.yingyufanyiguan.mvp.model.api.AppService
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderInformationBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderStateBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.PaymentWayBean
import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean
import com.example.core_framwork.integration.IRepositoryManager
import com.example.core_framwork.model.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

class VipModelImp @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), VipContract.VipModel {
    override fun createOrder(
        accountId: String,
        channel: String,
        projectID: String,
        version: String
    ): Observable<BaseRequestBean<String>> {
         val map :HashMap<String,Any> = getNormalMap(accountId,channel,version)
          // projectID is sent under the productId key.
          map.set("productId",projectID)

        // The service lookup and the createOrder call run here, when the method is invoked.
        // Observable.just wraps the returned Observable and flatMap flattens it, so the result
        // emits the service's response items rather than a nested Observable.
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java)
                .createOrder(map)
        ).flatMap { it }
    }

    override fun postOrder(
        accountId: String,
        orderId: String,
        payChannel: String
    ): Observable<BaseRequestBean<PayOrderInformationBean>> {
        // Only four keys are sent here, so brand, model, channel and version are absent from this
        // request.
        val map :HashMap<String,Any> = HashMap()
        map["accountId"] = accountId
        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["orderId"] = orderId
        map["payChannel"] = payChannel
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java)
                .postOrder(map)
        ).flatMap { it }

    }

    override fun getProductList(
        accountId: String,
        channel: String,
        version: String
    ): Observable<BaseRequestBean<List<ProductListInformationBean>>> {
        val map = getNormalMap(accountId,channel,version)
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java)
                .getProductList(map)
        ).flatMap { it }
    }

    override fun gainPaymentWay(
        accountId: String,
        channel: String,
        version: String
    ): Observable<BaseRequestBean<List<PaymentWayBean>>> {
        val map = getNormalMap(accountId,channel,version)
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java)
                .getPaymentWay(map)
        ).flatMap { it }
    }

    override fun queryOrderState(
        accountId: String,
        channel: String,
        version: String,
        orderId: String
    ): Observable<BaseRequestBean<PayOrderStateBean>> {
        val map = getNormalMap(accountId,channel,version)
        // orderId is added on top of the common fields to name the order whose state is requested.
        map["orderId"] = orderId
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(AppService::class.java)
                .queryPayOrder( map)
        ).flatMap { it }
    }


    /** Builds the common request parameters shared by the VIP endpoints. */
    fun getNormalMap(accountId:String,channel:String,version: String):HashMap<String,Any>{
        // A new map is built on each call, so keys that callers such as createOrder add do not
        // carry into other requests.
        val map = HashMap<String,Any>()
        map["accountId"] = accountId

        map["appName"] = "YINGYUFANYIGUAN_ELNORIO"
        map["brand"] = Build.BRAND
        map["channel"] = channel
        map["deviceModel"] = Build.MODEL
        map["deviceType"] = "ANDROID"
        // The uuid value comes from Build.ID, not from a generated identifier.
        map["uuid"] = Build.ID
        map["version"] = version
        return map

    }

}
