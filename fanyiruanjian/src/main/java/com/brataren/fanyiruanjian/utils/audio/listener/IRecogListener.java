package com.brataren.fanyiruanjian.utils.audio.listener;

/**
 * 语音识别的回调（由 MyRecognizer 从识别 SDK 的事件转换而来，在主线程）
 */
public interface IRecogListener {

    /**
     * 引擎准备就绪，可以开始说话
     */
    void onAsrReady();

    /**
     * 检测到用户已经开始说话
     */
    void onAsrBegin();

    /**
     * 检测到用户已经停止说话
     */
    void onAsrEnd();

    /**
     * 临时识别结果
     */
    void onAsrPartialResult(String[] results, RecogResult recogResult);

    /**
     * 在线语义结果
     */
    void onAsrOnlineNluResult(String nluResult);

    /**
     * 最终识别结果
     */
    void onAsrFinalResult(String[] results, RecogResult recogResult);

    /**
     * 识别结束（成功）
     */
    void onAsrFinish(RecogResult recogResult);

    /**
     * 识别结束（出错）
     */
    void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult);

    /**
     * 长语音识别结束
     */
    void onAsrLongFinish();

    /**
     * 音量
     */
    void onAsrVolume(int volumePercent, int volume);

    /**
     * 音频数据
     */
    void onAsrAudio(byte[] data, int offset, int length);

    /**
     * 引擎完全结束，可以再次开始识别
     */
    void onAsrExit();

    /**
     * 离线命令词资源加载完成
     */
    void onOfflineLoaded();

    /**
     * 离线命令词资源释放
     */
    void onOfflineUnLoaded();
}
