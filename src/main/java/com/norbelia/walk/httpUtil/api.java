/*
 * Holds the server addresses and endpoint paths. HttpUtil joins requestUrl with each path.
 */
package com.norbelia.walk.httpUtil;

public class api {
   public static String baseUrl = "https://api-server.example";
    public static String baseUrlTest = "http://192.168.1.8:9000";
    /**
     * The fields are public static and not final, so requestUrl can be reassigned at runtime to
     * change every later request.
     */
    public static String requestUrl = "https://api-server.example";
    /**
     * 获取配置信息
     */
    public static String getSystemControl = "/api/getSystemControl";
    /**
     * 设备登录或获取设备id
     */
    public static String deviceLogin = "/api/deviceLogin";
    /**
     * 提交反馈
     */
    public static String addFeedback = "/api/token/addFeedback";
    /**
     * 更新客户端 IP
     */
    public static String updateClientIp = "/api/token/updateClientIp";

}
