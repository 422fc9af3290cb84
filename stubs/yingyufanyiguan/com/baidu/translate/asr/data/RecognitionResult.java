// Stands in for the recognition result of the Baidu speech translation SDK (com.baidu.translate.asr), which no
// registry serves: what was said, its translation, and the error code (0 when both succeeded).
package com.baidu.translate.asr.data;

public class RecognitionResult {
    private final int error;
    private final String asrResult;
    private final String transResult;

    public RecognitionResult(int error, String asrResult, String transResult) {
        this.error = error;
        this.asrResult = asrResult;
        this.transResult = transResult;
    }

    /**
     * 0: recognised and translated; 7001: no speech recognised; otherwise the translation server's error_code,
     * or -1 when the translation server could not be reached.
     */
    public int getError() {
        return error;
    }

    public String getAsrResult() {
        return asrResult;
    }

    public String getTransResult() {
        return transResult;
    }
}
