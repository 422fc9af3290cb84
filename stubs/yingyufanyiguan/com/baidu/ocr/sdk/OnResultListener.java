// Stands in for OnResultListener of the Baidu OCR SDK (com.baidu.ocr.sdk), which no registry serves: the
// callback of every OCR request, called on the main thread.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
