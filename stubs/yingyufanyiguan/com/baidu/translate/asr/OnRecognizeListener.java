// Stands in for the recognition callback of the Baidu speech translation SDK (com.baidu.translate.asr), which no
// registry serves.
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {
    /**
     * Called on the main thread once an utterance ended. resultType is 0 for the utterance's final result;
     * result.getError() then tells whether it was recognised and translated (0) or not.
     */
    void onRecognized(int resultType, RecognitionResult result);
}
