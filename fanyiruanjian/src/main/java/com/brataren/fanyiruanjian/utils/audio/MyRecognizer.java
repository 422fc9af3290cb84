/*
 * Wraps the Baidu speech SDK's event-based "asr" engine. getInstance keeps one recognizer per
 * Context in a static map. start creates the engine lazily and sends ASR_START with the parameter
 * map as JSON, while stop and cancel send their commands only when an engine exists. SDK callbacks
 * reach eventListener, and dispatch turns each known event name into one IRecogListener call,
 * parsing the event JSON with RecogResult. release cancels, detaches the listener, drops the
 * engine and removes the map entry, so a later getInstance for that Context builds a new
 * recognizer. setEventListener must be called before start, because dispatch calls the listener
 * for every handled event.
 */
package com.brataren.fanyiruanjian.utils.audio;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;
import com.brataren.fanyiruanjian.utils.audio.listener.IRecogListener;
import com.brataren.fanyiruanjian.utils.audio.listener.RecogResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音识别。每个页面（Context）一个识别器：getInstance 返回该页面的识别器，
 * 识别 SDK 的事件转成 IRecogListener 回调。release 后识别器仍可再次 start（重新创建引擎），监听保留。
 */
public class MyRecognizer {

    private static final String TAG = "MyRecognizer";

    /**
     * Keyed by the exact Context passed to getInstance. An entry, and with it a reference to that
     * Context, stays until that recognizer's release runs.
     */
    private static final Map<Context, MyRecognizer> INSTANCES = new HashMap<>();

    private final Context owner;
    private final Context appContext;
    private EventManager asr;
    private IRecogListener listener;

    /**
     * A single listener object, so that the same reference can be unregistered in release.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            dispatch(name, params, data, offset, length);
        }
    };

    private MyRecognizer(Context context) {
        owner = context;
        appContext = context.getApplicationContext();
    }

    public static synchronized MyRecognizer getInstance(Context context) {
        MyRecognizer recognizer = INSTANCES.get(context);
        if (recognizer == null) {
            recognizer = new MyRecognizer(context);
            INSTANCES.put(context, recognizer);
        }
        return recognizer;
    }

    public void setEventListener(IRecogListener listener) {
        this.listener = listener;
    }

    /**
     * 开始识别，params 为识别参数（pid、vad 等），以 json 传给 SDK
     */
    public void start(Map<String, Object> params) {
        // Runs on the first start and again after each release; each new engine gets eventListener
        // registered exactly once.
        if (asr == null) {
            asr = EventManagerFactory.create(appContext, "asr");
            asr.registerListener(eventListener);
        }
        // new JSONObject(params) serializes the map, so a nested Map or Collection value becomes a
        // JSON object or array.
        asr.send(SpeechConstant.ASR_START, new JSONObject(params).toString(), null, 0, 0);
    }

    /**
     * 停止录音，等待最终结果
     */
    public void stop() {
        if (asr != null) {
            asr.send(SpeechConstant.ASR_STOP, "{}", null, 0, 0);
        }
    }

    /**
     * 取消本次识别，不要结果
     */
    public void cancel() {
        if (asr != null) {
            asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
        }
    }

    /**
     * 取消识别并释放引擎
     */
    public void release() {
        if (asr != null) {
            // Called while asr is still set, since cancel sends only when an engine exists.
            cancel();
            asr.unregisterListener(eventListener);
            asr = null;
        }
        // Locks the class, the same monitor that the static synchronized getInstance uses, so a
        // removal and a lookup never interleave.
        synchronized (MyRecognizer.class) {
            INSTANCES.remove(owner);
        }
    }

    private void dispatch(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case SpeechConstant.CALLBACK_EVENT_ASR_READY:
                listener.onAsrReady();
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_BEGIN:
                listener.onAsrBegin();
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_END:
                listener.onAsrEnd();
                break;
            // One event name carries several result kinds, told apart by result_type. For
            // nlu_result the text comes in the data bytes, not in params.
            case SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL: {
                RecogResult result = RecogResult.parseJson(params);
                if ("final_result".equals(result.getResultType())) {
                    listener.onAsrFinalResult(result.getResultsRecognition(), result);
                } else if ("partial_result".equals(result.getResultType())) {
                    listener.onAsrPartialResult(result.getResultsRecognition(), result);
                } else if ("nlu_result".equals(result.getResultType())) {
                    listener.onAsrOnlineNluResult(new String(data, offset, length));
                }
                break;
            }
            // Reported as an error unless the error field is exactly 0; a missing field or
            // unparsable JSON leaves -1, which also counts as an error.
            case SpeechConstant.CALLBACK_EVENT_ASR_FINISH: {
                RecogResult result = RecogResult.parseJson(params);
                if (result.hasError()) {
                    listener.onAsrFinishError(result.getError(), result.getSubError(), result.getDesc(), result);
                } else {
                    listener.onAsrFinish(result);
                }
                break;
            }
            case SpeechConstant.CALLBACK_EVENT_ASR_LONG_SPEECH:
                listener.onAsrLongFinish();
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_EXIT:
                listener.onAsrExit();
                break;
            // Both "volume-percent" and "volume" must be present as ints. If either is missing or
            // not numeric, the event is logged and no callback is made.
            case SpeechConstant.CALLBACK_EVENT_ASR_VOLUME:
                try {
                    JSONObject volume = new JSONObject(params);
                    listener.onAsrVolume(volume.getInt("volume-percent"), volume.getInt("volume"));
                } catch (JSONException e) {
                    Log.e(TAG, "asr.volume: " + params, e);
                }
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_AUDIO:
                listener.onAsrAudio(data, offset, length);
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_LOADED:
                listener.onOfflineLoaded();
                break;
            case SpeechConstant.CALLBACK_EVENT_ASR_UNLOADED:
                listener.onOfflineUnLoaded();
                break;
            // Event names not listed here are ignored.
            default:
                break;
        }
    }
}
