/*
 * Downloads a URL into a file on OkHttp's background thread and reports to a listener on the main
 * thread. start captures the current listener, enqueues the request, and in onResponse streams the
 * body into the file in 8 KB chunks. It posts a percent each time the whole percentage changes and
 * posts the absolute path once the stream ends. A network failure, a non-2xx status, a missing
 * body or an I/O error goes to failed, which logs and posts a short toast. One shared instance
 * holds the client, the main-thread handler and the listener.
 */
package com.brataren.fanyiruanjian.core.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载。下载在 OkHttp 的线程进行，进度与完成回调在主线程。
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls receive the
     * same object.
     */
    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs callbacks off the main thread, and posting through this handler lets listener
     * methods and the toast touch the UI.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressListener listener;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Applies to the downloads started after this call.
     */
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 把 url 下载为 dirPath/fileName（已存在则覆盖）；失败时提示
     */
    public void start(Context context, String url, String dirPath, String fileName) {
        // Copied at call time, so a later setProgressListener does not redirect a download that is
        // already running.
        final ProgressListener progressListener = listener;
        // The application context is kept instead of the caller's, so the pending callback does
        // not hold on to an Activity that may be gone when it runs.
        final Context appContext = context.getApplicationContext();
        final File file = new File(dirPath, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(appContext, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A failed status such as 404 becomes an IOException, so it takes the same
                    // catch path as read errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then the total > 0
                    // check below skips progress so only completion is posted.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // Multiplying before dividing keeps precision, and long arithmetic
                                // avoids overflow on large files; for example, done = 4096 and
                                // total = 10000 gives 409600 / 10000 = 40.
                                final int percent = (int) (done * 100 / total);
                                // lastPercent starts at -1, so the first chunk always posts, and
                                // after that a post happens only on a change, which caps the posts
                                // at 101 (0 to 100) whatever the file size.
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mainHandler.post(() -> progressListener.progressChanged(percent));
                                }
                            }
                        }
                    }
                    // This runs after try-with-resources has closed both streams, so the file is
                    // fully written when the listener gets the path.
                    mainHandler.post(() -> progressListener.progressCompleted(file.getAbsolutePath()));
                } catch (IOException e) {
                    failed(appContext, e);
                }
            }
        });
    }

    private void failed(Context context, IOException e) {
        Log.e(TAG, "download failed", e);
        mainHandler.post(() -> Toast.makeText(context, "文档下载失败，请稍后重试", Toast.LENGTH_SHORT).show());
    }

    public interface ProgressListener {
        /**
         * @param percent 0-100
         */
        void progressChanged(int percent);

        void progressCompleted(String filePath);
    }
}
