/*
 * Reads locale, Android ID, camera support and Build fields, and keeps a device identifier stored
 * both in SharedPreferences under UUID_STR and in a file on shared storage. initUUID reconciles
 * the two stores. An existing preference value wins and is rewritten to the file; otherwise the
 * file's content is adopted; otherwise a new MD5 of getPhoneDetail is generated. The private file
 * helpers also write the preference, so each path ends with UUID_STR set, and initUUID reads that
 * back as its return value.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Device 设备相关工具类
 */
public class DeviceUtil {

    private static final String TAG = DeviceUtil.class.getSimpleName();

    //***********************
    //** 语言、区域 **
    //***********************


    /**
     * 获取系统语言
     * @return java.lang.String
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList(){
        return Locale.getAvailableLocales();
    }

    //***********************************
    //** 获取设备相关信息 **
    //***********************************

    /**
     * 获取 Android ID
     * @return java.lang.String
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 是否支持摄像头
     */
    public static boolean isSupportCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    //************************
    //** 获取硬件相关信息 **
    //************************

    /**
     * 获取 手机品牌
     */
    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取 手机型号
     */
    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取 Android系统版本号
     */
    public static String getVersionRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取 设备名称
     */
    public static String getDeviceName() {
        return android.os.Build.DEVICE;
    }

    /**
     * Joins brand, device, model and release with underscores, then appends the current time in
     * milliseconds with no separator, for example B_d_M_10 followed by the millisecond digits.
     * Because of the time part, two calls give different strings.
     */
    public static  String getPhoneDetail(){
        return getPhoneBrand()+"_"+getDeviceName()+"_"+getPhoneModel()+"_"+getVersionRelease()+ System.currentTimeMillis();
    }

    /**
     * 获取 设备主板
     */
    public static String getDeviceBoard() {
        return android.os.Build.BOARD;
    }

    /**
     * 获取 设备制造商
     */
    public static String getDeviceManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取UUID 如果前期获取到的ID为空则尝试从本地的文件中获取
     */
    public static String initUUID(Context context) {
        String uuidStr="";
        try {
            uuidStr= SPUtil.getString(context,"UUID_STR","");

            File uuidFile = new File("/storage/emulated/0/.uuid.ini");
            /*
             * 如果uuidStr不为空说明是从sp中拿到的，这种情况删除uuid文件后重新写入
             */
            if(!TextUtils.isEmpty(uuidStr)){
                if(uuidFile.exists()){
                    uuidFile.delete();
                }
                //写入id
                writeUUIDToFile(context, uuidStr, uuidFile);
            }else{
                // No stored value, so a fresh detail string is hashed. If the file already holds a
                // value, readUUIDFromFile stores that value in the preference, and it is returned
                // instead of this hash.
                uuidStr=MD5Util.getMD5String(getPhoneDetail());

                if(!uuidFile.exists()) { 	//若文件不存在 则写入
                    writeUUIDToFile(context, uuidStr, uuidFile);
                }else{
                    String idFromFile=readUUIDFromFile(context, uuidFile);
                    // The file exists but is empty, so the new hash is kept instead.
                    if(TextUtils.isEmpty(idFromFile)){
                        SPUtil.putString(context,"UUID_STR",uuidStr);
                    }
                }
            }
        }catch (Exception e){
            // On any failure, the value found so far is stored; if there is none, a newly
            // generated hash is stored, so the preference is not left empty.
            SPUtil.putString(context,"UUID_STR", TextUtils.isEmpty(uuidStr)?MD5Util.getMD5String(getPhoneDetail()):uuidStr);
            e.printStackTrace();
        }finally {
            SPUtil.getString(context,"UUID_STR","");
        }

        //返回得到的UUID 如果为空则生成一个并保存到SP中。
        uuidStr=SPUtil.getString(context,"UUID_STR","");
        if(TextUtils.isEmpty(uuidStr)){

            SPUtil.putString(context,"UUID_STR",uuidStr=MD5Util.getMD5String(getPhoneDetail()));
        }
        return uuidStr;
    }

    /**
     * 将产生的uuid写到指定的文本文件中
     */
    private static void writeUUIDToFile(Context context, String uuid, File uuidFile) throws Exception{
        // The preference is written before the file, so the value is kept even if creating or
        // writing the file throws.
        SPUtil.putString(context,"UUID_STR",uuid);
        uuidFile.createNewFile();
        FileWriter fw = new FileWriter(uuidFile);
        fw.write(uuid);
        fw.close();
    }

    /**
     * 读取写到文件中的uuid
     */
    private static String readUUIDFromFile(Context context, File uuidFile) throws Exception {
        String strLine = "";
        String uuid = "";
        InputStream instream = new FileInputStream(uuidFile);
        InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
        BufferedReader buffreader = new BufferedReader(inputreader);
        // Lines are joined without separators, so a file with the lines ab and cd yields abcd.
        while (( strLine = buffreader.readLine()) != null) {
            uuid += strLine;
        }
        inputreader.close();
        instream.close();
        SPUtil.putString(context,"UUID_STR",uuid);
        return uuid;
    }
}
