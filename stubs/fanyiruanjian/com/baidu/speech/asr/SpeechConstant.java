// Stands in for SpeechConstant of the Baidu speech recognition SDK (com.baidu.speech), which no registry
// serves: command and event names and the start parameters the recogniser reads.
package com.baidu.speech.asr;

public class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";

    public static final String CALLBACK_EVENT_ASR_READY = "asr.ready";
    public static final String CALLBACK_EVENT_ASR_BEGIN = "asr.begin";
    public static final String CALLBACK_EVENT_ASR_END = "asr.end";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
    public static final String CALLBACK_EVENT_ASR_FINISH = "asr.finish";
    public static final String CALLBACK_EVENT_ASR_EXIT = "asr.exit";
    public static final String CALLBACK_EVENT_ASR_VOLUME = "asr.volume";
    public static final String CALLBACK_EVENT_ASR_AUDIO = "asr.audio";
    public static final String CALLBACK_EVENT_ASR_LONG_SPEECH = "asr.long-speech.finish";
    public static final String CALLBACK_EVENT_ASR_LOADED = "asr.loaded";
    public static final String CALLBACK_EVENT_ASR_UNLOADED = "asr.unloaded";

    /** "touch": recognition runs until ASR_STOP; otherwise it ends by itself when the speaker stops. */
    public static final String VAD = "vad";
    public static final String VAD_TOUCH = "touch";
}
