/*
 * Shares one file through the system share sheet. The path becomes a FileProvider content URI, and
 * the MIME type comes from the extension that FileUtils.getFileType returns. The read-permission
 * flag lets the receiving app open that URI.
 */
package com.brataren.fanyiruanjian.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtil {

    /**
     * 通过系统分享发送文档。文件经 FileProvider（authority：包名 + ".fileprovider"）共享
     */
    public static void shareDoc(Activity activity, String path) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileType(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享文档"));
    }
}
