// Stands in for EventManager of the Baidu speech recognition SDK (com.baidu.speech), which no registry
// serves: takes commands (SpeechConstant.ASR_*, params as JSON) and reports events to its listeners.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
