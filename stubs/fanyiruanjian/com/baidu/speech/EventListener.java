// Stands in for EventListener of the Baidu speech recognition SDK (com.baidu.speech), which no registry
// serves: receives the recogniser's events (names in SpeechConstant.CALLBACK_EVENT_*, params as JSON).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
