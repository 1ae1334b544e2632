/*
 * Static mutable state shared by the whole app, reset each time the process starts: an analytics
 * key, agreement addresses, and per-process flags for the location request and page ads.
 */
package com.norbelia.walk.common;

/**
 * 全局变量
 */
public class Global {
    /**
     * 友盟 AppKey
     */
    public static String umKey = "walk_umeng_app_key";
    /**
     * 隐私政策地址（配置类型 100）
     */
    public static String privacyAgreement;
    /**
     * 用户协议地址（配置类型 101）
     */
    public static String userAgreement;
    /**
     * 天气页是否已经申请过定位权限
     */
    public static boolean weatherTabRequest = false;
    /**
     * 各页面的广告是否已经加载过
     */
    public static boolean showStepFragmentAd = false;
    public static boolean showMyFragmentAd = false;
    public static boolean showWeekFragmentAd = false;
    public static boolean showMonFragmentAd = false;
}
