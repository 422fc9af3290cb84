/*
 * Holds fields parsed once from one SDK event JSON: error codes, description, result type and
 * recognized strings. parseJson does not throw on bad JSON. It prints the stack trace and returns
 * an object holding whatever was read before the failure, together with the raw string that
 * getOrigalJson and toString return.
 */
package com.brataren.fanyiruanjian.utils.audio.listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别 SDK 事件 asr.partial / asr.finish 的参数（json）
 */
public class RecogResult {

    private String origalJson;
    private String[] resultsRecognition;
    private String resultType;
    /**
     * -1 stands for "absent or not parsed". hasError treats it as an error, because only 0 counts
     * as success.
     */
    private int error = -1;
    private int subError = -1;
    private String desc;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            result.error = json.optInt("error", -1);
            result.subError = json.optInt("sub_error", -1);
            // optString returns an empty string for a missing key, so after a successful parse
            // desc and resultType are never null. If the JSON itself fails to parse, both stay
            // null.
            result.desc = json.optString("desc");
            result.resultType = json.optString("result_type");
            // Stays null when the key is absent, so getResultsRecognition can return null even
            // without an error.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * SDK 给出的原始 json
     */
    public String getOrigalJson() {
        return origalJson;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public String getResultType() {
        return resultType;
    }

    public boolean hasError() {
        return error != 0;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return origalJson;
    }
}
