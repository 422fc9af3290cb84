/*
 * Collects static helpers: links that open NetworkActivity, package and market queries, launching
 * market and settings pages, clipboard copy, AES decryption of Base64 text, click throttling, time
 * formatting, copying a content Uri into the cache directory, and dp/sp to pixel conversion. The
 * helpers do not depend on one another. Only isFastClick keeps state, a single static timestamp
 * shared by every caller.
 */
package com.brataren.fanyiruanjian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.ui.activity.NetworkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MyUtils {

    /**
     * 协议文字中的链接：0 用户协议，1 隐私政策
     */
    public static ClickableSpan getClickSpan(final Context context, final int type) {
        // type is passed unchanged to NetworkActivity.launch; updateDrawState draws the link in
        // colorPrimary and turns off the default underline.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NetworkActivity.launch(context, type);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 渠道名：清单 meta-data UMENG_CHANNEL，没有时为 ""
     */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without the flag it stays
            // null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString is used because the platform stores a purely numeric meta-data
                    // value as an Integer rather than a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package with no versionName gives "" so callers never receive null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Only NameNotFoundException counts as not installed; from Android 11, a package
            // hidden by package visibility rules also throws it and so reads as absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 在指定应用市场打开应用详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用市场包名
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // An empty or null marketPkg leaves the intent implicit, so the system picks any app that
        // handles market links; an ActivityNotFoundException here reaches the caller.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets a non-Activity context such as the application start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 去应用市场给本应用评分
     */
    public static void praiseWelcome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void toSelfSetting(Activity activity) {
        // The "package" scheme Uri picks this app's own details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * AES/CBC/PKCS5Padding（全零 IV）解密 Base64 密文，key 为 16 字节
     */
    public static String decrypt(String data, String key) {
        try {
            // AES accepts keys of 16, 24 or 32 bytes, counted after UTF-8 encoding; any other
            // length makes init throw.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, from malformed Base64 to a bad key length or invalid padding, comes
            // out as this one RuntimeException with the cause attached.
            throw new RuntimeException("AES解密异常", e);
        }
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last click let through; it starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * 防止连点：距上次放行超过 1 秒时返回 true（放行）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a pass at 10,000 ms, a call at 10,600 ms returns false without moving the
        // mark, and a call at 11,000 ms returns true because 1000 >= 1000.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 时间戳格式化，format 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStampDate(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A new SimpleDateFormat is made for each call, so no formatter state is shared between
        // threads; the default locale and time zone apply, and an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * Android Q 起相册给的是 content Uri：把内容复制到 cache 目录得到文件；file Uri 或路径直接返回
     */
    public static File uriToFileApiQ(Context context, Uri uri) {
        // A null scheme means uri holds a bare path, which is returned as a File without checking
        // that it exists.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The timestamp name is kept only when the provider reports no display name.
        String name = "IMG_" + System.currentTimeMillis();
        // Exceptions from this query are not caught here, so they reach the caller.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = cursor.getString(index);
                }
            }
        }
        // The copy sits directly in the cache directory under the display name, so a later copy
        // with the same name overwrites the earlier one.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A failed copy, including a null stream from openInputStream, is only printed; the
            // File is still returned and may be empty, partial or missing.
            e.printStackTrace();
        }
        return file;
    }

    public static class Custom {

        public static int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding as AppUtil.dip2px, but it takes a float dp.
            return (int) (dpValue * scale + 0.5f);
        }

        public static int sp2px(Context context, float spValue) {
            // scaledDensity includes the user's font size setting, so sp sizes follow that
            // setting.
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }
    }
}
