/*
 * Sends asynchronous GET and POST calls to api.requestUrl through one shared client. Each call
 * gets common headers from the device and package helpers plus a token stored in shared
 * preferences. Device-detail headers are added only after the stored "privacy_dialog_shown" flag
 * is true; before that, a GET to the device-login path still carries the device id. Responses are
 * parsed as JSON and handed to an HttpCallback, on OkHttp's background thread rather than the main
 * thread. Success needs both a 2xx status and a body "code" of 200.
 */
package com.norbelia.walk.httpUtil;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.norbelia.walk.util.DeviceUtil;
import com.norbelia.walk.util.LogUtil;
import com.norbelia.walk.util.PackageUtil;
import com.norbelia.walk.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so the two send methods are called without an instance.
 */
public class HttpUtil {

    /**
     * One shared client serves every request. The BODY logging level writes full request and
     * response bodies to Log.d under the tag HttpRequest, with the token header's value hidden.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // The prefix test ignores case and checks only the first six characters. A
                    // logged line "Token: abc" is written as "token: ██", and every other line is
                    // logged as it is.
                    Log.d("HttpRequest", message.regionMatches(true, 0, "token:", 0, 6) ? "token: ██" : message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build();



    /**
     * 发送 GET 请求
     *
     * @param url      请求路径
     * @param callback 回调接口
     * @param params   查询参数
     */
    public static void sendGetRequest(Context context, String url, HttpCallback callback, Map<String, String> params) {
        // This first URL is replaced later by the version that carries the query string, so only
        // that later call decides the address.
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .get();

        // 获取 SharedPreferences 实例
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(context);
        // An empty default means that when no token is stored, the check below sends no token
        // header at all.
        String token = sp.getString("device_token", "");

        // 添加公共请求头
        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename", DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context));
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName());
        // 添加 token 请求头
        if (!token.isEmpty()) {
            // Unlike the POST path, which always adds the header, GET sends a token only when one
            // is stored.
            requestBuilder.addHeader("token", token);
        }

        // 检查是否已经同意协议
        boolean agreedToTerms = sp.getBoolean("privacy_dialog_shown", false);
        // With consent, all four device headers are sent. Without consent, only a request whose
        // path equals the device-login path gets the device id, and any other GET gets none.
        if (agreedToTerms) {
            // 添加其他设备信息请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion());
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand());
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel());
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context));
            Log.d("请求头获取设备信息",  "请求头获取设备信息");
        } else if (url.equals(api.deviceLogin)) {
            // 添加用户同意协议之前的设备信息
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context));
        }

        // 添加查询参数
        if (params == null) {
            // A null map becomes an empty one, so buildUrlWithParams can iterate and returns the
            // base URL unchanged.
            params = new HashMap<>();
        }
        String urlWithParams = buildUrlWithParams(api.requestUrl + url, params);
        requestBuilder.url(urlWithParams);
        Request request = requestBuilder.build();

        // 打印请求头（不含 token）
        Log.d("HttpRequest", "Request URL: " + urlWithParams);
        // The token is removed from a copy of the headers, so the request itself still carries it.
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // enqueue returns at once; the outcome arrives later through exactly one of the two
        // methods below.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string and reused for logging
                // and parsing.
                String responseBody = response.body().string();
                LogUtil.printLog("HTTP Status Code: " + response.code());
                LogUtil.printLog(responseBody);
                if (callback != null) {
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        // A missing or non-numeric "code" becomes -1 and counts as failure.
                        // Example: HTTP 200 with {"code":401,"msg":"expired"} reaches onFailure as
                        // "Business error: expired".
                        int code = json.optInt("code", -1);
                        if (response.isSuccessful() && code == 200) {
                            callback.onSuccess(responseBody);
                        } else {
                            String msg = json.optString("msg", "Unknown error");
                            callback.onFailure(new IOException("Business error: " + msg));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, such as an HTML error page, fails with the raw
                        // text in the message. With a null callback, nothing is parsed at all.
                        callback.onFailure(new IOException("Invalid JSON response: " + responseBody, e));
                    }
                }
            }
        });
    }

    /**
     * 发送 POST 请求
     *
     * @param url      请求路径
     * @param callback 回调接口
     * @param params   查询参数
     * @param bodyData 请求体参数
     */
    public static void sendPostRequest(Context context, String url, HttpCallback callback,
                                       Map<String, String> params, Map<String, String> bodyData) {
        // The JSON body is built before any header is added, from the bodyData map.
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .post(buildJsonRequestBody(bodyData));
        // 获取 SharedPreferences 实例
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(context);
        String token = sp.getString("device_token", "");

        // 添加公共请求头
        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename", DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context));
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName());
        // Added even when no token is stored, in which case its value is the empty string.
        requestBuilder.addHeader("token", token);
        // 检查是否已经同意协议
        boolean agreedToTerms = sp.getBoolean("privacy_dialog_shown", false);
        // POST has no consent exception for the device-login path: without consent, no device
        // header is sent.
        if (agreedToTerms) {
            // 添加其他设备信息请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion());
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand());
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel());
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context));
            Log.d("请求头获取设备信息",  "请求头获取设备信息");
        }

        // 添加查询参数
        if (params == null) {
            params = new HashMap<>();
        }
        String urlWithParams = buildUrlWithParams(api.requestUrl + url, params);
        requestBuilder.url(urlWithParams);
        Request request = requestBuilder.build();

        // 打印请求头（不含 token）
        Log.d("HttpRequest", "Request URL: " + urlWithParams);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // Results go through the same rules as GET: 2xx status plus body code 200 for success,
        // anything else to onFailure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpRequest", "Request failed: " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                LogUtil.printLog("HTTP Status Code: " + response.code());
                LogUtil.printLog(responseBody);
                if (callback != null) {
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        int code = json.optInt("code", -1);
                        if (response.isSuccessful() && code == 200) {
                            callback.onSuccess(responseBody);
                        } else {
                            String msg = json.optString("msg", "Unknown error");
                            callback.onFailure(new IOException("Business error: " + msg));
                        }
                    } catch (JSONException e) {
                        callback.onFailure(new IOException("Invalid JSON response: " + responseBody, e));
                    }
                }
            }
        });
    }

    // 构建带查询参数的 URL
    private static String buildUrlWithParams(String url, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(url);
        // If the URL already has a query string, new pairs are joined to it with '&' instead of a
        // second '?'.
        if (url.indexOf('?') == -1) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are URL-encoded and appended in the map's iteration order, which
            // HashMap does not fix.
            urlBuilder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        // The removed character is either the trailing '&' from the loop or, when the map is
        // empty, the lone separator, which leaves the URL as it was.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    // 构建 JSON 请求体
    private static RequestBody buildJsonRequestBody(Map<String, String> bodyParams) {
        // The body is labeled as UTF-8 JSON, and the string below is encoded with that charset.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Each map entry becomes a string member of one flat JSON object.
        String jsonStr = new JSONObject(bodyParams).toString();
        return RequestBody.create(JSON, jsonStr);
    }

    /**
     * 自定义回调接口，用于处理请求成功和失败的情况
     */
    public interface HttpCallback {
        /**
         * Receives the raw response text, so callers parse the JSON again themselves.
         */
        void onSuccess(String response);

        /**
         * Network errors, business codes other than 200 and unparsable bodies all arrive here as
         * an IOException.
         */
        void onFailure(Exception e);
    }
}
