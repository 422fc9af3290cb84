/*
 * Derives a lowercase file extension from a path and ensures a TbsReaderTemp directory exists
 * under the cache directory.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * 文件后缀（不含"."，小写），没有后缀时返回 ""
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the last name segment is searched, so "/a.b/c" gives "" while "x.tar.GZ" gives
        // "gz"; a name ending in a dot gives "" too.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 文档阅读器的临时目录
     */
    public static String createCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "TbsReaderTemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
