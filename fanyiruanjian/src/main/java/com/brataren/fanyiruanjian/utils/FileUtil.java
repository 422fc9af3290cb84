/*
 * Turns a Uri into an absolute file path by trying, in order, the path of a file-scheme Uri, the
 * id of a primary-volume external storage document, and the DATA column of a content query. It
 * returns null when none of these yields a path.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtil {

    /**
     * 由 Uri 得到文件的绝对路径；得不到时返回 null（调用方再把内容复制出来）
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // 外部存储的文档："primary:Download/a.docx"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Only ids of the form "primary:relative/path" with exactly one colon map to a path;
            // other volumes, or ids with more colons, give null.
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no DATA column; that case, an
                    // empty cursor and any query exception all end at the final null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
