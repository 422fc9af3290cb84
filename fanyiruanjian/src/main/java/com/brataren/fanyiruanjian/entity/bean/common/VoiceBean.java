/*
 * Holds best_result, the final recognized text of a speech request.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

/**
 * 百度语音识别最终结果
 */
public class VoiceBean {
    private String best_result;

    public String getBest_result() {
        return best_result;
    }
}
