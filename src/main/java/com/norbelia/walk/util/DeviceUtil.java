/*
 * Collects device and app values for request headers. Strings read from the device pass through
 * ascii, so a brand or model with non-ASCII letters still gives a valid header.
 */
package com.norbelia.walk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.norbelia.walk.BuildConfig;

import java.util.UUID;

/**
 * 设备信息工具，返回值都用作请求头，只含可打印的 ASCII 字符
 */
public class DeviceUtil {

    /**
     * 设备唯一 id：ANDROID_ID，取不到时生成一次并保存
     */
    public static String getDeviceUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is null or empty, the stored id is used. A random 32-character UUID
        // without dashes is created and saved only when nothing is stored, so later calls return
        // the same value.
        if (id == null || id.isEmpty()) {
            SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(context);
            id = sp.getString("device_unique_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.putString("device_unique_id", id);
            }
        }
        return ascii(id);
    }

    public static String getAppVersion(Context context) {
        try {
            // A null versionName becomes an empty string through ascii. The build's version name
            // is used only when the package lookup fails.
            return ascii(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDevicePlatform() {
        return "android";
    }

    public static String getHostAppName() {
        // Takes the text after the last dot, so a.b.walk gives walk. With no dot, lastIndexOf
        // returns -1 and the whole id is kept.
        return BuildConfig.APPLICATION_ID.substring(BuildConfig.APPLICATION_ID.lastIndexOf('.') + 1);
    }

    public static String getOSVersion() {
        return ascii(Build.VERSION.RELEASE);
    }

    public static String getPhoneBrand() {
        return ascii(Build.BRAND);
    }

    public static String getPhoneModel() {
        return ascii(Build.MODEL);
    }

    /**
     * 请求头只能是可打印的 ASCII，其它字符换成下划线
     */
    private static String ascii(String value) {
        // Each character outside space..tilde becomes one underscore, so the length is kept. A
        // null value becomes an empty string.
        return value == null ? "" : value.replaceAll("[^\\x20-\\x7E]", "_");
    }
}
