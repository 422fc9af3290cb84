/*
 * Lazily creates one shared helper that passes image files to the Baidu OCR SDK. initOCR stores
 * the Application and requests the SDK access token. getIDInfo and recognizeAccurateBasic then
 * build request parameters from an image path and hand the caller's listener straight to the SDK,
 * which delivers the result. Both recognition methods pass the stored Application to
 * OCR.getInstance, so initOCR has to run first.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.app.Application;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class OCRUtil {
    private Application application;
    private volatile static OCRUtil singleton;
    private String TAG = "OCRUtil";

    private OCRUtil() {
    }

    public void initOCR(Application application) {
        this.application = application;
        OCR.getInstance(application).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // A failed token request is only logged; nothing is reported to callers.
                Log.e(TAG, "onError: ", error);
            }
        }, application);

    }

    public void getIDInfo(String path, boolean isFront, OnResultListener<IDCardResult> listener) {
        IDCardParams param = new IDCardParams();
        param.setIdCardSide(isFront ? "front" : "back");
        param.setImageFile(new File(path));
        OCR.getInstance(application).recognizeIDCard(param, listener);
    }

    public void recognizeAccurateBasic(String path, OnResultListener<GeneralResult> listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(path));
        // Asks the SDK to detect the image's text direction as well.
        param.setDetectDirection(true);

        OCR.getInstance(application).recognizeAccurateBasic(param, listener);
    }

    public static OCRUtil getInstance() {
        if (singleton == null) {
            synchronized (OCRUtil.class) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance; volatile makes the new object visible to other threads.
                if (singleton == null) {
                    singleton = new OCRUtil();
                }
            }
        }
        return singleton;
    }
}
