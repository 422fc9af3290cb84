/*
 * Sends two kinds of remote requests and reports the results through listener callbacks. textOcr
 * encodes a bitmap and posts it to an OCR endpoint on its own thread. startTranslation builds a
 * signed parameter map with getTranMap and sends it through a Retrofit service as an RxJava
 * stream. Each listener interface pairs a success callback with onFail, which carries an error
 * message.
 */
package com.brataren.fanyiruanjian.core.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.brataren.fanyiruanjian.accurate.Base64Util;
import com.brataren.fanyiruanjian.accurate.GsonUtils;
import com.brataren.fanyiruanjian.accurate.HttpUtil;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.entity.bean.common.TextTranslateBean;
import com.brataren.fanyiruanjian.entity.bean.fun.TextRecognitionBean;
import com.brataren.fanyiruanjian.utils.MD5Utils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils2;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class RequestMap {

    /**
     * Used only to read the OCR access token from shared preferences.
     */
    private Context mContext;

    public RequestMap(Context context) {
        mContext = context;
    }

    public void textOcr(final Bitmap bmp, final String oType, final OCRListener listener){
        // A new plain thread is started for each call, so both listener callbacks run on that
        // worker thread and not on the main thread; callers that touch views must switch threads
        // themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 gives the largest JPEG. The bytes are Base64-encoded and then
                    // URL-encoded because they go into a form-encoded body as the image value.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] imgData = baos.toByteArray();
                    String imgStr = Base64Util.encode(imgData);
                    String imgParam = URLEncoder.encode(imgStr, "UTF-8");

                    String param = "image=" + imgParam +
                            "&language_type="+oType;

                    // The token is read from preferences under "baidu_ai_token"; if none was
                    // saved, an empty string is passed.
                    String result = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", SPUtil.getString(mContext,"baidu_ai_token",""), param);
                    TextRecognitionBean resultBean = GsonUtils.fromJson(result,TextRecognitionBean.class);
                    if (listener != null){
                        // A null bean from parsing leads to a generic busy message through onFail
                        // instead of a call to onOcr.
                        if (resultBean != null){
                            listener.onOcr(resultBean);
                        }else {
                            listener.onFail("系统繁忙，请稍后重试！");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null){
                        // Any exception from compressing, encoding, posting or parsing ends up
                        // here; getMessage() may be null.
                        listener.onFail(e.getMessage());
                    }
                }
            }
        }).start();
    }


    /**
     * Unlike textOcr, this method calls the listener without a null check, so the listener must be
     * non-null.
     */
    public void startTranslation(String q ,String from,String to,final TranslationListener listener,boolean isDict){
        HashMap<String,Object> tranMap = getTranMap(q,from,to,isDict);

        RetrofitUtils2.getInstance().netCreate(ApiService.user.class)
                .TRANSLATE(tranMap)
                .compose(RxSchedulers.io_main())
                .subscribe(new Consumer<TextTranslateBean>() {
                    @Override
                    public void accept(TextTranslateBean bean) throws Exception {
                        listener.onTran(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * from	源语言
     * q   请求翻译query	UTF-8编码
     * appid   APP ID
     * salt	随机数
     * sign	签名	appid+q+salt+密钥 的MD5值
     * to	目标语言
     * @return
     */
    private HashMap<String, Object> getTranMap(String q,String from,String to,boolean isDict) {

        HashMap<String,Object> map = new HashMap<>();

        // The salt is computed once because the same value must appear both in the map and inside
        // the string that sign covers.
        String salt = String.valueOf(System.currentTimeMillis());
        String wordToTranslate = toUtf8(q);
        // The signed text is the app id, then the raw query, then the salt, then the key, in that
        // order. For query "hi" and salt "123", the MD5 input is the app id followed by "hi123"
        // and then the key.
        String strTemp = "YOUR_BAIDU_APP_ID"
                + q + salt
                + "YOUR_BAIDU_SECRET_KEY";
        String sign = MD5Utils.encode(strTemp);

        map.put("q",wordToTranslate);
        map.put("from",from);
        map.put("to",to);
        map.put("appid","YOUR_BAIDU_APP_ID");
        map.put("salt",salt);
        map.put("sign",sign);
        // tts is always sent as 0; dict is added as 0 only when isDict is true and is left out
        // otherwise.
        map.put("tts",0);

        if (isDict){
            map.put("dict",0);
        }

        return map;
    }

    private String toUtf8(String srcString) {
        String nString = null;
        try {
            // Encodes to UTF-8 bytes and decodes them back, so for ordinary text the result equals
            // the input; it returns null only if the charset lookup throws.
            nString = new String(srcString.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return nString;
    }

    public interface OCRListener {
        /**
         * 识别结果
         * @param data
         */
        void onOcr(TextRecognitionBean data);
        /**
         * 失败
         */
        void onFail(String msg);
    }

    public interface TranslationListener{
        /**
         * 翻译结果
         * @param data
         */
        void onTran(TextTranslateBean data);
        /**
         * 失败
         */
        void onFail(String msg);
    }

}
