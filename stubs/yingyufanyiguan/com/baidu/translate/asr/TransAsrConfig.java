// Stands in for TransAsrConfig of the Baidu speech translation SDK (com.baidu.translate.asr), which no registry
// serves: the account (app id and secret key of the translation API) and whether the translation is read aloud.
package com.baidu.translate.asr;

public class TransAsrConfig {
    final String appId;
    final String secretKey;
    boolean autoPlayTts;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** true: the client plays the translation's speech when it arrives. */
    public void setAutoPlayTts(boolean autoPlayTts) {
        this.autoPlayTts = autoPlayTts;
    }
}
