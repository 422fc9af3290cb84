// Stands in for AccessToken of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which no registry serves: the token
// the OAuth server issued.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
