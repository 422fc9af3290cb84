/*
 * Holds writeFile, which copies a stream into a file, replacing any earlier file, and returns the
 * new file's absolute path.
 */
package com.elnorio.yingyufanyiguan.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Retrofit;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 15;
    private Retrofit retrofit;
    private String baseUrl;
    private String downloadUrl;


    public static String writeFile(InputStream inputStream, File apkFile) throws IOException {
        if (apkFile.exists()) {
            apkFile.delete();//清除原文件
        }

        FileOutputStream fos = new FileOutputStream(apkFile);
        // Copies in 1 KB chunks, writing only the r bytes each read returned: a 2,500-byte stream
        // goes out as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];
        int r = 0;

        //读取写出
        try {
            while ((r = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, r);
            }
        } finally {
            // Closed also when reading or writing fails midway.
            inputStream.close();
            fos.close();
        }
        return apkFile.getAbsolutePath();
    }


}
