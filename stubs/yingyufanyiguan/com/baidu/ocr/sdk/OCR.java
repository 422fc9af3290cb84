// Stands in for the entry point of the Baidu OCR SDK (com.baidu.ocr.sdk.OCR), which no registry serves. It sends
// the requests the SDK sends to its server (aip.baidubce.com: the OAuth token, then the recognitions with that
// token) and answers the listener on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run in order on one daemon worker thread, and results and OCRErrors are posted to the
 * main looper. initAccessToken has to succeed first, because it stores the token in a volatile
 * field; a recognition made with no token fails at once with an OCRError. A non-200 status, a
 * network failure, an unparsable body, or a JSON error or error_code field becomes an OCRError.
 * recognizeAccurateBasic turns each words_result entry into a WordSimple. recognizeIDCard checks
 * the answer only for error_code and then drops it, so callers get an empty IDCardResult rather
 * than parsed card fields.
 */
public class OCR {
    private static final String SERVER = "https://aip.baidubce.com";
    private static OCR instance;

    /** One worker thread, so a recognition asked for after initAccessToken runs after the token arrived. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ocr");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Licence-file mode: the client id and secret are the first two lines of the asset aip.license; without
     * that asset, placeholders are sent.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        String[] keys = {"YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY"};
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("aip.license"), StandardCharsets.UTF_8))) {
            keys[0] = reader.readLine().trim();
            keys[1] = reader.readLine().trim();
        } catch (IOException e) {
            // no licence asset: the placeholders stay
        }
        worker.execute(() -> {
            try {
                JSONObject json = post(SERVER + "/oauth/2.0/token?grant_type=client_credentials&client_id="
                        + encode(keys[0]) + "&client_secret=" + encode(keys[1]), "");
                if (json.has("error")) {
                    throw new OCRError(json.optString("error") + ": " + json.optString("error_description"));
                }
                accessToken = json.getString("access_token");
                AccessToken token = new AccessToken(accessToken);
                deliver(() -> listener.onResult(token));
            } catch (OCRError e) {
                deliver(() -> listener.onError(e));
            } catch (JSONException e) {
                OCRError error = new OCRError("unreadable answer: " + e.getMessage());
                deliver(() -> listener.onError(error));
            }
        });
    }

    /** General text recognition, high accuracy: the lines of text in the image file. */
    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        worker.execute(() -> {
            try {
                JSONObject json = recognize("/rest/2.0/ocr/v1/accurate_basic", params.getImageFile(),
                        "&detect_direction=" + params.getDetectDirection());
                JSONArray lines = json.getJSONArray("words_result");
                List<WordSimple> words = new ArrayList<>();
                for (int i = 0; i < lines.length(); i++) {
                    words.add(new WordSimple(lines.getJSONObject(i).getString("words")));
                }
                GeneralResult result = new GeneralResult(words);
                deliver(() -> listener.onResult(result));
            } catch (OCRError e) {
                deliver(() -> listener.onError(e));
            } catch (JSONException e) {
                OCRError error = new OCRError("unreadable answer: " + e.getMessage());
                deliver(() -> listener.onError(error));
            }
        });
    }

    /** ID card recognition of one side of the card. */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        worker.execute(() -> {
            try {
                recognize("/rest/2.0/ocr/v1/idcard", params.getImageFile(),
                        "&id_card_side=" + encode(params.getIdCardSide()));
                IDCardResult result = new IDCardResult();
                deliver(() -> listener.onResult(result));
            } catch (OCRError e) {
                deliver(() -> listener.onError(e));
            }
        });
    }

    /** Posts the image base64-encoded as the form field image, plus the other fields, with the token. */
    private JSONObject recognize(String path, File image, String fields) throws OCRError {
        if (accessToken == null) {
            throw new OCRError("no access token: initAccessToken has not succeeded");
        }
        String base64;
        try {
            base64 = Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new OCRError("image file unreadable: " + e);
        }
        JSONObject json = post(SERVER + path + "?access_token=" + encode(accessToken), "image=" + encode(base64) + fields);
        if (json.has("error_code")) {
            throw new OCRError(json.optString("error_code") + ": " + json.optString("error_msg"));
        }
        return json;
    }

    private static JSONObject post(String url, String form) throws OCRError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new OCRError("HTTP " + status + ": " + body.toString("UTF-8"));
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new OCRError("no answer from " + url.replaceFirst("\\?.*", "") + ": " + e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
