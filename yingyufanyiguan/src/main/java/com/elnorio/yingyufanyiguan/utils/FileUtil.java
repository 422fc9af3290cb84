package com.elnorio.yingyufanyiguan.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The file the camera writes its picture to and OCR reads it from.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
