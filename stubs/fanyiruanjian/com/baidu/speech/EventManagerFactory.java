// Stands in for EventManagerFactory of the Baidu speech recognition SDK (com.baidu.speech), which no registry
// serves. The only engine of this stand-in is the recogniser ("asr").
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new AsrEventManager();
    }
}
