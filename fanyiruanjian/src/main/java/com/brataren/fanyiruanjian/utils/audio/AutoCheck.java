/*
 * Checks off the main thread whether speech recognition can run: record-audio permission, and also
 * a network when offline recognition is not allowed. The problems found go into a list guarded by
 * this object's monitor. The worker then posts MSG_CHECKED with this object to the handler, and
 * the handler side reads the outcome through the synchronized obtainErrorMessage.
 */
package com.brataren.fanyiruanjian.utils.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brataren.fanyiruanjian.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音识别前的环境自检：录音权限、（在线识别时）网络。
 * 检查在子线程进行，完成后向 handler 发送 what == 100、obj 为本对象的消息，
 * 再由 obtainErrorMessage 取结果（调用方对本对象加锁）。
 */
public class AutoCheck {

    public static final int MSG_CHECKED = 100;

    private final Context context;
    private final Handler handler;
    /**
     * true：允许离线识别，不要求网络
     */
    private final boolean enableOffline;
    private final List<String> errors = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        // Stores the application context, so the worker thread keeps no reference to the context
        // the caller passed in.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(() -> {
            synchronized (AutoCheck.this) {
                // Cleared first, so a repeated check reports only the current problems.
                errors.clear();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    errors.add("缺少录音权限 RECORD_AUDIO");
                }
                if (!enableOffline && !NetUtils.isAvailable(context)) {
                    errors.add("在线识别需要网络，当前无可用网络");
                }
            }
            // Sent after the synchronized block has exited, so obtainErrorMessage, which takes the
            // same lock, sees the finished list.
            handler.sendMessage(handler.obtainMessage(MSG_CHECKED, AutoCheck.this));
        }).start();
    }

    /**
     * 自检结果：没有问题时为"识别环境检查通过"，否则列出每个问题
     */
    public synchronized String obtainErrorMessage() {
        return errors.isEmpty() ? "识别环境检查通过" : TextUtils.join("\n", errors);
    }
}
