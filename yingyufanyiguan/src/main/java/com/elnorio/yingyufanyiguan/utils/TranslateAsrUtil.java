/*
 * Keeps one shared Baidu speech-translation client and its config, built from the context given to
 * the first getInstance call; later contexts are ignored. setAutoPlayTts changes the config and
 * hands it back to the client, returning this for chaining.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.content.Context;

import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;

public class TranslateAsrUtil {
    private Context mContext;
    private volatile static TranslateAsrUtil singleton;

    private TransAsrConfig config;
    private TransAsrClient client;

    public TransAsrClient getClient() {
        return client;
    }

    private TranslateAsrUtil(Context context) {
        this.mContext = context;
        if (config == null) {
            config = new TransAsrConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
        }
        if (client == null) {
            client = new TransAsrClient(context, config);
        }
    }

    /**
     * 设置是否自动播放翻译语音，false文字，true语音
     *
     * @param autoPlayTts
     * @return
     */
    public TranslateAsrUtil setAutoPlayTts(boolean autoPlayTts) {
        config.setAutoPlayTts(autoPlayTts);
        // The config object is changed in place, and setConfig passes it to the client again so
        // the client receives the changed config.
        client.setConfig(config);
        return this;
    }


    public static TranslateAsrUtil getInstance(Context context) {
        if (singleton == null) {
            synchronized (TranslateAsrUtil.class) {
                if (singleton == null) {
                    singleton = new TranslateAsrUtil(context);
                }
            }
        }
        return singleton;
    }
}
