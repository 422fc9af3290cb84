/*
 * Declares the app's HTTP calls as Retrofit methods in three nested interfaces. Each method
 * returns an RxJava Observable, so no request goes out until something subscribes. Callers in
 * BaseActivity build a service with netCreate on a Retrofit helper and switch threads themselves,
 * through RxSchedulers.io_main or subscribeOn(io) with observeOn(main), before they read results
 * on the UI thread. JSON bodies come from parameter classes such as InfoParams.toBody. The methods
 * that also take appName and params headers are the encrypted ones, and ApiHelper supplies their
 * common device fields and AES keys.
 */
package com.brataren.fanyiruanjian.api;

import com.brataren.fanyiruanjian.entity.bean.BaseBean;
import com.brataren.fanyiruanjian.entity.bean.common.CancelInfoBean;
import com.brataren.fanyiruanjian.entity.bean.common.CodeBean;
import com.brataren.fanyiruanjian.entity.bean.common.CommonBean;
import com.brataren.fanyiruanjian.entity.bean.common.DocCountBean;
import com.brataren.fanyiruanjian.entity.bean.common.DocTranBean;
import com.brataren.fanyiruanjian.entity.bean.common.DocuResultBean;
import com.brataren.fanyiruanjian.entity.bean.common.LoginBean;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.common.TokenBean;
import com.brataren.fanyiruanjian.entity.bean.common.UpdateBean;
import com.brataren.fanyiruanjian.entity.bean.user.ConfigBean;
import com.brataren.fanyiruanjian.entity.bean.user.UserInfoBean;
import com.brataren.fanyiruanjian.pay.entity.PayCannelBean;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;
import com.brataren.fanyiruanjian.pay.entity.QueryOrderBean;
import com.brataren.fanyiruanjian.pay.entity.SubmitOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit 接口。自家服务器（RetrofitUtils）的接口都是 POST json；
 * 百度的接口（RetrofitUtils2）：翻译、文档翻译在 api.fanyi.baidu.com，鉴权 GET_TOKEN 传完整地址。
 * 路径以 "/" 开头，从 baseUrl 的主机根部算起。
 */
public interface ApiService {

    interface user {

        /**
         * 百度通用翻译
         */
        @GET("/api/trans/vip/translate")
        Observable<TextTranslateBean> TRANSLATE(@QueryMap Map<String, Object> params);

        /**
         * 百度AI鉴权 access_token（完整地址）
         */
        @POST
        Observable<TokenBean> GET_TOKEN(@Url String url);

        /**
         * 用户信息
         */
        @POST("/standard/account/getAccountInfo")
        Observable<UserInfoBean> USER_INFO(@Body RequestBody body);

        /**
         * 刷新 accountId（错误码 9990 时）
         */
        @POST("/standard/account/getNewAccountId")
        Observable<BaseBean> GET_NEW_ACCOUNT(@Body RequestBody body);

        /**
         * 版本更新
         */
        @POST("/standard/common/base")
        Observable<UpdateBean> BASE(@Body RequestBody body);

        /**
         * 意见反馈
         */
        @POST("/standard/common/addFeedback")
        Observable<CommonBean> FEED_BACK(@Body RequestBody body);

        /**
         * 申请注销账号
         */
        @POST("/standard/account/cancelAccount")
        Observable<CancelInfoBean> CANCEL_ACCOUNT(@Body RequestBody body);

        /**
         * 撤销注销申请
         */
        @POST("/standard/account/revokeCancel")
        Observable<CommonBean> CANCEL_ACCOUNT_CANCEL(@Body RequestBody body);

        /**
         * 查询注销申请
         */
        @POST("/standard/account/cancelApplyInfo")
        Observable<CancelInfoBean> CANCEL_APPLY_INFO(@Body RequestBody body);

        /**
         * 上传头像，result 为图片地址
         */
        @Multipart
        @POST("/standard/common/uploadFile")
        Observable<BaseBean> REQUEST_HEAD(@Part MultipartBody.Part file, @Query("type") String type, @Query("appName") String appName);

        /**
         * 修改昵称、头像
         */
        @POST("/standard/account/updateInfo")
        Observable<CommonBean> EDIT_USER_INFO(@Body RequestBody body);

        /**
         * 加密接口：文档翻译用的百度 appId / key（各自加密）
         */
        @POST("/standard/common/getConfig")
        Observable<ConfigBean> GET_BAIDU_KEY(@Body RequestBody body, @Header("appName") String appName, @Header("params") String params);

        /**
         * 加密接口：消耗翻译卡次数，result 为 consumeId
         */
        @POST("/standard/doc/consumeInit")
        Observable<BaseBean> CONSUME_INIT(@Body RequestBody body, @Header("appName") String appName, @Header("params") String params);

        /**
         * 加密接口：文档翻译结果，result.fileSrcUrl 为译文下载地址
         */
        @POST("/standard/doc/result")
        Observable<DocuResultBean> DOCCOUNT_RESULT(@Body RequestBody body, @Header("appName") String appName, @Header("params") String params);

        /**
         * 百度文档翻译：上传文件统计字符数，签名参数放在 query
         */
        @Multipart
        @POST("/api/trans/vip/doccount")
        Observable<DocCountBean> DOCCOUNT(@Part MultipartBody.Part file, @QueryMap Map<String, String> params);

        /**
         * 百度文档翻译：按 fileId 申请翻译
         */
        @FormUrlEncoded
        @POST("/api/trans/vip/doctrans")
        Observable<DocTranBean> DOCCOUNT_TRAN(@FieldMap Map<String, String> params);
    }

    /**
     * BaseActivity.phoneNumberLogin sends QUICK_LOGIN with the token from the one-key login SDK.
     * On success it saves the returned token and accountId, and only then requests USER_INFO,
     * since no info request is made without a token.
     */
    interface login {

        /**
         * 闪验一键登录
         */
        @POST("/standard/account/quickLogin")
        Observable<LoginBean> QUICK_LOGIN(@Body RequestBody body);

        /**
         * 发送验证码
         */
        @POST("/standard/account/sendVerifyCode")
        Observable<CodeBean> SEND_CODE(@Body RequestBody body);

        /**
         * 验证码登录
         */
        @POST("/standard/account/login")
        Observable<LoginBean> LOGIN(@Body RequestBody body);

        /**
         * 退出登录
         */
        @POST("/standard/account/logout")
        Observable<CommonBean> LOGIN_OUT(@Body RequestBody body);
    }

    /**
     * Every payment call takes a JSON RequestBody and returns an Observable, so the caller decides
     * the threading. None of them carries the encrypted headers.
     */
    interface pay {

        /**
         * 支付渠道
         */
        @POST("/standard/product/payChannel")
        Observable<PayCannelBean> PAY_CHANNEL(@Body RequestBody body);

        /**
         * 商品列表
         */
        @POST("/standard/product/productList")
        Observable<ProductBean> PRODUCT_LIST(@Body RequestBody body);

        /**
         * 创建订单，result 为订单号
         */
        @POST("/standard/order/create")
        Observable<BaseBean> PAY_CREATE(@Body RequestBody body);

        /**
         * 提交订单，result.payInfo 为支付参数
         */
        @POST("/standard/order/submitOrder")
        Observable<SubmitOrderBean> PAY_SUBMIT_ORDER(@Body RequestBody body);

        /**
         * 查询订单支付状态
         */
        @POST("/standard/order/queryPayOrder")
        Observable<QueryOrderBean> PAY_QUERY_ORDER(@Body RequestBody body);
    }
}
