/*
 * Declares the app's back-end calls as a Retrofit interface. Eleven POST methods each send their
 * String-to-Object map as the request body, converted by whatever converter the Retrofit instance
 * was built with. They return an Observable of BaseRequestBean wrapping a typed payload, such as
 * account data, product and payment-channel lists, login results or order details. The verify-code
 * and feedback calls use the bare BaseRequestBean. downloadApk instead performs a GET on a URL
 * supplied at call time and returns the unparsed ResponseBody.
 */
package com.elnorio.yingyufanyiguan.mvp.model.api;

import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.AccountCancel;
import com.elnorio.yingyufanyiguan.mvp.model.entity.BaseRequestBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderInformationBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.PayOrderStateBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.PaymentWayBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean;
import com.elnorio.yingyufanyiguan.mvp.model.entity.UpdateVersionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Paths begin with a slash, so Retrofit resolves them from the root of the base URL's host and
 * drops any path the base URL carries. Each returned Observable sends its request only when
 * subscribed, and sends it again on every new subscription.
 */
public interface AppService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * 更新
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/common/base")
    Observable<BaseRequestBean<UpdateVersionBean>> getCommonBase(@Body Map<String,Object> parameterList);

    /**
     * 获取验证码
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/account/sendVerifyCode")
    Observable<BaseRequestBean> getCode(@Body Map<String,Object> parameterList);

    /**
     * 获取用户信息
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/account/getAccountInfo")
    Observable<BaseRequestBean<AccountBean>> getAccountInformation(@Body Map<String,Object> parameterList);

    /**
     * 获取套餐列表
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/product/productList")
    Observable<BaseRequestBean<List<ProductListInformationBean>>> getProductList(@Body Map<String,Object> parameterList);

    /**
     * 获取支付方式
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/product/payChannel")
    Observable<BaseRequestBean<List<PaymentWayBean>>> getPaymentWay(@Body Map<String, Object> parameterList);

    /**
     * 提交反馈
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/common/addFeedback")
    Observable<BaseRequestBean> postSubmitReaction(@Body Map<String, Object> parameterList);

    /**
     * 登录接口
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/account/login")
    Observable<BaseRequestBean<LoginBean>> doLogin(@Body Map<String,Object> parameterList);

    /**
     * 取消账号
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/account/cancelAccount")
    Observable<BaseRequestBean<AccountCancel>> postCancelAccount(@Body Map<String,Object> parameterList);

    /**
     * 创建订单
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/order/create")
    Observable<BaseRequestBean<String>> createOrder(@Body Map<String,Object> parameterList);

    /**
     * 提交订单
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/order/submitOrder")
    Observable<BaseRequestBean<PayOrderInformationBean>> postOrder(@Body Map<String,Object> parameterList);

    /**
     * 查询订单状态
     */
    @Headers({HEADER_API_VERSION})
    @POST("/standard/order/queryPayOrder")
    Observable<BaseRequestBean<PayOrderStateBean>> queryPayOrder(@Body Map<String,Object> parameterList);

    /**
     * 下载apk
     */
    @Headers({HEADER_API_VERSION})
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);
}
