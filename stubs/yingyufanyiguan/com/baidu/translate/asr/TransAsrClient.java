// Stands in for TransAsrClient of the Baidu speech translation SDK (com.baidu.translate.asr), which no registry
// serves. The microphone can't be had: the utterance is the next unread line of the text file named by the
// system property stub.microphone.file (one line cursor per file), heard from startRecognize until
// stopRecognize. Its translation comes from the translation server (api.fanyi.baidu.com, general translation,
// signed with the config's app id and secret key); the result reaches the listener on the main thread.
package com.baidu.translate.asr;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.RecognitionResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TransAsrClient {
    /** The SDK's code for an utterance in which no speech was recognised. */
    private static final int ERROR_NO_SPEECH = 7001;
    /** Lines already said, per microphone file. */
    private static final Map<String, Integer> LINES_SAID = new HashMap<>();

    private TransAsrConfig config;
    private OnRecognizeListener listener;
    private boolean listening;
    private String heard;
    private String from;
    private String to;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.config = config;
    }

    public void setConfig(TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /** Starts listening for one utterance in language from, to be translated into to. */
    public void startRecognize(String from, String to) {
        this.from = from;
        this.to = to;
        listening = true;
        heard = null;
        String path = System.getProperty("stub.microphone.file");
        if (path == null) {
            return;
        }
        synchronized (LINES_SAID) {
            try {
                List<String> lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
                int next = LINES_SAID.containsKey(path) ? LINES_SAID.get(path) : 0;
                if (next < lines.size()) {
                    heard = lines.get(next).trim();
                    LINES_SAID.put(path, next + 1);
                }
            } catch (IOException e) {
                // no microphone file: nothing is heard
            }
        }
    }

    /** Ends the utterance; it is recognised and translated, and the listener gets the result. */
    public void stopRecognize() {
        if (!listening) {
            return;
        }
        listening = false;
        String said = heard;
        String source = from;
        String target = to;
        TransAsrConfig account = config;
        OnRecognizeListener callback = listener;
        new Thread(() -> {
            RecognitionResult result;
            String speech = null;
            if (said == null || said.isEmpty()) {
                result = new RecognitionResult(ERROR_NO_SPEECH, "", "");
            } else {
                try {
                    JSONObject json = translate(account, said, source, target);
                    if (json.has("error_code")) {
                        result = new RecognitionResult(json.getInt("error_code"), said, "");
                    } else {
                        JSONArray lines = json.getJSONArray("trans_result");
                        StringBuilder dst = new StringBuilder();
                        for (int i = 0; i < lines.length(); i++) {
                            dst.append(i == 0 ? "" : "\n").append(lines.getJSONObject(i).getString("dst"));
                        }
                        result = new RecognitionResult(0, said, dst.toString());
                        if (account.autoPlayTts && lines.length() > 0) {
                            speech = lines.getJSONObject(0).optString("dst_tts");
                        }
                    }
                } catch (IOException | JSONException e) {
                    result = new RecognitionResult(-1, said, "");
                }
            }
            RecognitionResult recognised = result;
            String tts = speech;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (tts != null && !tts.isEmpty()) {
                    play(tts);
                }
                callback.onRecognized(0, recognised);
            });
        }, "trans-asr").start();
    }

    /** General translation of q, signed md5(appid + q + salt + secret key); tts=1 asks for the speech URLs. */
    private static JSONObject translate(TransAsrConfig config, String q, String from, String to)
            throws IOException, JSONException {
        String salt = String.valueOf(new Random().nextInt(1000));
        String url = "http://api.fanyi.baidu.com/api/trans/vip/translate?q=" + encode(q) + "&from=" + from
                + "&to=" + to + "&appid=" + encode(config.appId) + "&salt=" + salt
                + "&sign=" + md5(config.appId + q + salt + config.secretKey)
                + "&tts=" + (config.autoPlayTts ? "1" : "0");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Reads the translation aloud; a speech file the player cannot open is not played. */
    private static void play(String url) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            player.release();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
