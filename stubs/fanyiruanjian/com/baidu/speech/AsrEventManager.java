// Stands in for the recogniser engine of the Baidu speech recognition SDK (com.baidu.speech), which no
// registry serves. There is no microphone: what is said is the next unread line of the text file named by
// the system property stub.microphone.file (a cursor per file). Events go to the listeners on the main
// thread, in the SDK's order:
//   asr.start: asr.ready, then for a line: asr.begin and asr.partial (partial_result) growing word by word
//     (character by character for text without spaces);
//   end of speech (at once, or at asr.stop when the start params have "vad":"touch"): asr.end, asr.partial
//     {"results_recognition":[text],"best_result":text,"result_type":"final_result",...}, asr.finish
//     {"error":0,...}, asr.exit; with no line (no file, end of file, blank line): asr.finish
//     {"error":7,"sub_error":7001,"desc":"No recognition result match"}, asr.exit;
//   asr.cancel: the events not yet delivered are dropped, then asr.exit.
// Only text is heard, so no asr.volume / asr.audio events are sent.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class AsrEventManager implements EventManager {
    /** Lines already heard, per microphone file. */
    private static final Map<String, Integer> linesRead = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean listening;
    private String heard;

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case SpeechConstant.ASR_START:
                start(params);
                break;
            case SpeechConstant.ASR_STOP:
                if (listening) {
                    finish();
                }
                break;
            case SpeechConstant.ASR_CANCEL:
                if (listening) {
                    listening = false;
                    main.removeCallbacksAndMessages(null);
                    emit(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
                }
                break;
            default:
                break;
        }
    }

    private void start(String params) {
        boolean touch;
        try {
            touch = SpeechConstant.VAD_TOUCH.equals(new JSONObject(params).optString(SpeechConstant.VAD));
        } catch (JSONException e) {
            throw new IllegalArgumentException("asr.start params are not JSON: " + params, e);
        }
        listening = true;
        heard = nextLine();
        emit(SpeechConstant.CALLBACK_EVENT_ASR_READY, "{}");
        if (heard != null) {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_BEGIN, "{}");
            boolean words = heard.indexOf(' ') >= 0;
            for (int i = 1; i < heard.length(); i++) {
                if (words ? heard.charAt(i) == ' ' : !Character.isLowSurrogate(heard.charAt(i))) {
                    emit(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(heard.substring(0, i), "partial_result"));
                }
            }
            emit(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(heard, "partial_result"));
        }
        if (!touch) {
            finish();
        }
    }

    private void finish() {
        listening = false;
        if (heard != null) {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_END, "{}");
            emit(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(heard, "final_result"));
            emit(SpeechConstant.CALLBACK_EVENT_ASR_FINISH,
                    "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}");
        } else {
            emit(SpeechConstant.CALLBACK_EVENT_ASR_FINISH,
                    "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
        }
        emit(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
    }

    private static String result(String text, String type) {
        String quoted = JSONObject.quote(text);
        return "{\"results_recognition\":[" + quoted + "],\"best_result\":" + quoted
                + ",\"result_type\":\"" + type + "\",\"origin_result\":{\"err_no\":0,\"result\":{\"word\":["
                + quoted + "]}},\"error\":0}";
    }

    /** The next unread line of the microphone file, or null when nothing (more) is said. */
    private static String nextLine() {
        String path = System.getProperty("stub.microphone.file");
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int next = linesRead.getOrDefault(path, 0);
        if (next >= lines.size()) {
            return null;
        }
        linesRead.put(path, next + 1);
        String line = lines.get(next).trim();
        return line.isEmpty() ? null : line;
    }

    private void emit(String name, String params) {
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        });
    }
}
