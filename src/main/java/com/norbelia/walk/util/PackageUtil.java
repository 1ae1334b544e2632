/*
 * Finds the analytics channel name from the app's manifest meta-data and falls back to the build
 * flavor.
 */
package com.norbelia.walk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norbelia.walk.BuildConfig;

/**
 * 包信息工具
 */
public class PackageUtil {

    /**
     * 友盟渠道名：清单里的 UMENG_CHANNEL，没有时用构建渠道
     */
    public static String getUmengChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, so it is checked before the key. A
            // failed package lookup also ends at the flavor.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.FLAVOR;
    }
}
