/*
 * Reads a text aloud with the platform TextToSpeech engine. createSpeech builds the engine once,
 * with this object as its init listener. When initialization finishes, onInit picks Chinese or
 * English from readOutText and speaks it, or shows a toast when neither fits. readOutText must be
 * set before createSpeech, because onInit passes it to isChinese, which calls length on it.
 * isHasTtsApk separately checks whether one of three speech-engine packages is installed.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import com.example.core_framwork.utils.DeviceUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TtsUtils implements TextToSpeech.OnInitListener {
    private Context mContext;
    private TextToSpeech textToSpeech;//tts朗读
    private String readOutText;

    public TtsUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void createSpeech() {
        // Only the first call builds an engine, so onInit and its automatic reading happen once;
        // later speech goes through getTextToSpeech.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(mContext, this);
        }
    }

    private void setDefaultTtsParam() {
        textToSpeech.setPitch(1.0f);//1.0是常规
        textToSpeech.setSpeechRate(1.0f);
    }


    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    public void setReadOutText(String text) {
        this.readOutText = text;
    }

    /**
     * 是否安装讯飞tts的引擎
     */
    public boolean isHasTtsApk() {
        // Checks the three package names in order and returns true at the first one installed.
        if (DeviceUtils.isPackageExist(mContext, "com.iflytek.speechcloud")) {
            return true;
        } else if (DeviceUtils.isPackageExist(mContext, "com.iflytek.speechsuite")) {
            return true;
        } else if (DeviceUtils.isPackageExist(mContext, "com.iflytek.tts")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = -1;
            if (isChinese(readOutText)) {
                result = textToSpeech.setLanguage(Locale.CHINESE);
            } else if (isEnglish(readOutText)) {
                result = textToSpeech.setLanguage(Locale.ENGLISH);
            } else {
                // TextToSpeech.SUCCESS：0, TextToSpeech.ERROR：-1, LANG_NOT_SUPPORTED：-2
                result = -1;
            }

            // A text that is neither all Chinese nor English leaves result at -1, which equals
            // LANG_MISSING_DATA, so the toast shows; only a result of 0 starts speech.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(mContext, "目前只支持中文和英文朗读", Toast.LENGTH_SHORT).show();
            } else if (result == TextToSpeech.SUCCESS) {
                //开始默认朗读内容
                textToSpeech.speak(readOutText, TextToSpeech.QUEUE_ADD, null);
            }
        } else {
            Log.e("TAG", "初始化失败");
        }
    }

    /**
     * 判断字符串是否全是中文
     */
    public boolean isChinese(String str) {
        // Every character must fall in the range 4E00–9FA5 or be white space or punctuation (a
        // translation ends with a line break), so digits or letters make it false; an empty string returns true.
        String regex = "[\u4e00-\u9fa5\\s\\p{P}]";
        for (int i = 0; i < str.length(); i++) {
            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(String.valueOf(str.charAt(i)));
            if (!m.find()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: "Hello, world!" matches; "Room 2" fails on the digit.
     */
    public boolean isEnglish(String content) {
        // Letters, white space and punctuation only. An empty string also matches, but isChinese catches it first.
        return content.matches("^[a-zA-Z\\s\\p{P}]*");
    }


}
