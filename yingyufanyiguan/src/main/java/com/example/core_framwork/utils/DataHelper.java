package com.example.core_framwork.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps objects across restarts: each key is one file in the app's files dir holding the
 * Java-serialized value (the value must be Serializable).
 */
public final class DataHelper {
    private static final String DEVICE_DATA_DIR = "device_data";

    private DataHelper() {
    }

    /** The value saved under the key, or null when none is (or it can no longer be read). */
    @Nullable
    public static Object getDeviceData(Context context, String key) {
        File file = deviceDataFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Saves the value under the key; a null value removes it. */
    public static void saveDeviceData(Context context, String key, @Nullable Object value) {
        File file = deviceDataFile(context, key);
        if (value == null) {
            file.delete();
            return;
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to save device data " + key, e);
        }
    }

    /** The app's cache dir on external storage, or the internal one when that is unavailable. */
    public static File getCacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static File deviceDataFile(Context context, String key) {
        return new File(new File(context.getFilesDir(), DEVICE_DATA_DIR), key);
    }
}
