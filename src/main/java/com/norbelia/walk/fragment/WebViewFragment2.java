/*
 * Shows a web page in an AgentWeb-managed WebView under a title bar and exposes a JavaScript
 * bridge named "Android" to the page. newInstance stores the url, title and back-button flag as
 * arguments; onCreateView reads them, configures the WebView, loads the url and installs the
 * bridge. Bridge calls arrive on a background thread, so those that read the WebView are posted
 * through runOnMainThread. There, isOwnPage compares the current page's host with the host of the
 * argument url before login data is sent or a link is opened. mWebViewClient hands links with
 * schemes other than http and https to other apps, and onDetach destroys the WebView.
 */
package com.norbelia.walk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.selberen.library_business.helper.UMengHelper;
import com.norbelia.walk.R;
import com.norbelia.walk.event.Event;
import com.norbelia.walk.event.MyEventBus;
import com.norbelia.walk.util.DeviceUtil;
import com.norbelia.walk.util.JsonUtil;
import com.norbelia.walk.util.PackageUtil;
import com.norbelia.walk.util.SharedPreferencesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment2 extends Fragment {
    private WebView myWebView;
    private TextView statusBarText;
    private ImageButton btnBack;
    /**
     * Address taken from the "url" argument; isOwnPage also uses its host as the reference the
     * current page must match.
     */
    private String url;
    /**
     * Read once in onCreateView from the "device_token" preference, with an empty string if none
     * is saved, and sent to own pages as "token".
     */
    private String deviceToken;


    /**
     * Factory that puts its parameters in the arguments Bundle, so they survive fragment
     * recreation; onCreateView reads them back.
     */
    public static WebViewFragment2 newInstance(String url, String title, boolean showBackButton) {
        WebViewFragment2 fragment = new WebViewFragment2();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("showBack", showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        // 初始化控件
        statusBarText = view.findViewById(R.id.statusBarText);
        btnBack = view.findViewById(R.id.btnBack);
        FrameLayout rootView = view.findViewById(R.id.fl);

        // AgentWeb creates the WebView inside rootView at match-parent size with its progress
        // indicator turned off, and wires in the two clients defined below.
        AgentWeb agent = AgentWeb.with(this)
        .setAgentWebParent(rootView, new LinearLayout.LayoutParams(-1, -1))
        .closeIndicator()
        .setWebChromeClient(mWebChromeClient) // 设置 WebChromeClient 对象
        .setWebViewClient(mWebViewClient) // 设置 WebViewClient 对象
        .createAgentWeb()
        .ready()
        .go(url);

        // The settings below apply to the WebView that AgentWeb created; JavaScript has to be
        // enabled for the bridge added later to be callable.
        myWebView = agent.getWebCreator().getWebView();
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许 JS 自动打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            String title = getArguments().getString("title");
            statusBarText.setText(title);

            // 设置返回按钮的可见性
            boolean showBackButton = getArguments().getBoolean("showBack");
            // The back button is shown here only when the argument asks for it; the page can later
            // toggle it through showHeaderBarBackIcon.
            if (showBackButton && getActivity() != null) {
                getActivity().runOnUiThread(() -> btnBack.setVisibility(View.VISIBLE));
            }
        }

        // Steps back through the WebView's own history first and leaves the screen only when no
        // history is left.
        btnBack.setOnClickListener(v -> {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // 设置透明状态栏，布局延伸到状态栏下
        if (getActivity() != null) {
            // A transparent status bar plus these layout flags let the content draw beneath the
            // status bar; this changes the hosting activity's window, not only this fragment.
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        deviceToken = SharedPreferencesUtils.getInstance(getContext()).getString("device_token", "");

        // 配置 WebView
        myWebView.getSettings().setJavaScriptEnabled(true);  // 开启 JavaScript
        // Lets pages request new windows, together with JavaScriptCanOpenWindowsAutomatically set
        // above.
        myWebView.getSettings().setSupportMultipleWindows(true);
        // Loads the address read from the arguments.
        myWebView.loadUrl(url); // 加载网页

        // 创建 JavaScript 接口对象并添加到 WebView 中
        myWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showHeaderBarBackIcon(boolean displayClose) {

                Log.d("js回调", "显示返回按钮" + displayClose);

                if (getActivity() != null) {
                    if (displayClose) {
                        // The visibility change is posted to the UI thread because this method
                        // runs on the bridge thread.
                        getActivity().runOnUiThread(() -> btnBack.setVisibility(View.VISIBLE));

                    } else {
                        getActivity().runOnUiThread(() -> btnBack.setVisibility(View.GONE));
                    }
                }
            }

            @JavascriptInterface
            public void getLoginInfo() {
                Log.d("js回调", "开始调登陆");
                loginInfoRet();
            }

            @JavascriptInterface
            public void openLink(String url) {
                // 只有本应用打开的页面才能用它打开链接（页面地址在主线程读取）
                WebViewFragment2.this.runOnMainThread(() -> {
                    if (!isOwnPage()) return;
                    try {
                        // 解析并打开 URL
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @JavascriptInterface
            public void backMain() {
                // Posts a WebBackMain event on MyEventBus.
                MyEventBus.post(new Event.WebBackMain(true));

            }

            @JavascriptInterface
            public void onUMEvent(String eventName, String data) {
                try {

                    Context context = getContext();

                    if (context != null) {
                        HashMap<String, Object> hashMap = null;

                        // A non-empty data string must hold a JSON object. A parse failure throws
                        // JSONException, which is caught below, and then no event is sent. An
                        // object with no keys is sent as a null map, the same as missing data.
                        if (data != null && !data.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(data);
                            hashMap = JsonUtil.convertJsonObjectToHashMap(jsonObject);
                            if (hashMap.isEmpty()) {
                                hashMap = null;
                            }

                            // 调用 UMengHelper.onUMEvent
                            UMengHelper.onUMEvent(getContext(), eventName, hashMap);
                            Log.d("上报1", "eventId" + eventName);
                            Log.d("上报1", "jsonObject" + data);
                            Log.d("上报1", "map" + hashMap);
                        } else {
                            // 如果 jsonObject 为空，调用 onUMEvent 方法时仅传递 eventId
                            UMengHelper.onUMEvent(getContext(), eventName, null); // 仅传递 eventId
                            Log.d("上报", "eventId" + eventName);
                            Log.d("上报", "jsonObject" + data);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace(); // 处理异常
                }
            }


            // Replies by calling the page's global loginInfoRet function with a JSON object. When
            // the page fails isOwnPage or the fragment is detached, the object stays empty and the
            // call becomes loginInfoRet({}).
            private void loginInfoRet() {

                WebViewFragment2.this.runOnMainThread(() -> {
                    try {
                        // 创建一个JSONObject用于存储登录信息
                        JSONObject loginInfo = new JSONObject();

                        // 登录信息（token、设备信息）只交给本应用打开的页面
                        if (getContext() != null && getActivity() != null && isOwnPage()) {

                            // 添加登录信息
                            loginInfo.put("packageName", getActivity().getPackageName());
                            loginInfo.put("channel", PackageUtil.getUmengChannelName(getContext())); // 渠道号
                            loginInfo.put("token", deviceToken); // device_token
                            loginInfo.put("devicePlatform", "android"); // 平台

                            // 隐私弹窗展示过后才附带设备信息
                            boolean agreedToTerms = SharedPreferencesUtils.getInstance(getContext()).getBoolean("privacy_dialog_shown", false);

                            if (agreedToTerms) {
                                loginInfo.put("deviceSystem", DeviceUtil.getOSVersion()); // 系统版本
                                loginInfo.put("deviceBrand", DeviceUtil.getPhoneBrand()); // 品牌
                                loginInfo.put("deviceModel", DeviceUtil.getPhoneModel()); // 机型
                                loginInfo.put("deviceId", DeviceUtil.getDeviceUniqueId(getContext())); // 设备ID
                                loginInfo.put("version", DeviceUtil.getAppVersion(getContext())); // 应用版本
                            }
                        }

                        String loginInfoJson = loginInfo.toString();

                        // 使用 WebView 执行 JavaScript 函数
                        Log.d("JS Code", "Executing: javascript:loginInfoRet");

                        if (myWebView != null) {
                            // The JSON text is spliced into the call as an object literal; the
                            // result callback only logs what the page function returns.
                            myWebView.evaluateJavascript("javascript:loginInfoRet(" + loginInfoJson + ");",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            Log.d("JS Result", "Result from JS: " + value);
                                        }
                                    });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

        }
        , "Android"); // "Android" 是 JavaScript 中访问这个对象的名字

        return view;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() { };

    /**
     * Keeps http and https navigation inside the WebView and hands links with other schemes to an
     * external app.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        /**
         * @param view    WebView
         * @param request 包括访问 URI
         * @return true 该请求是否被拦截, false otherwise.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            String scheme = url.getScheme();

            // 处理非 HTTP/HTTPS 协议
            if (!scheme.equals("http") && !scheme.equals("https")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    if (getContext() != null) {
                        // resolveActivity guards startActivity, which would throw
                        // ActivityNotFoundException when no installed app handles the scheme.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Log.e("WebViewFragment", "无法处理的自定义协议: " + scheme);
                        }
                    }
                } catch (Exception e) {
                    Log.e("WebViewFragment", "处理自定义协议时发生错误: " + e.getMessage());
                }
                return true; // 确保返回 true 以阻止默认处理
            }
            return false; // 处理 HTTP/HTTPS 请求
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            Uri url = Uri.parse(uri);
            String scheme = url.getScheme();

            // 处理非 HTTP/HTTPS 协议
            if (!scheme.equals("http") && !scheme.equals("https")) {
                try {
                    if (getContext() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 确保可以从一个非 Activity 上下文启动

                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Log.e("WebView", "无法处理的自定义协议: " + scheme);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("WebView", "处理自定义协议时发生错误: " + e.getMessage());
                }
                return true; // 返回 true 以阻止默认处理
            }
            return false; // 处理 HTTP/HTTPS 请求
        }

        // These three overrides only call the base class and add no behaviour.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();

        // Destroys the WebView when the fragment leaves its activity; a recreated view gets a new
        // WebView from AgentWeb in onCreateView.
        if (myWebView != null) {
            myWebView.destroy();
        }
    }

    /**
     * 当前页面与打开时传入的地址同域，才是本应用的页面；只有它能取登录信息、打开链接。在主线程调用。
     */
    private boolean isOwnPage() {
        // Returns false if anything is missing: the WebView, the current page, its host or the
        // argument url. Pages on the same host match whatever their path or scheme, while a
        // different host, subdomains included, does not.
        String page = myWebView == null ? null : myWebView.getUrl();
        String host = page == null ? null : Uri.parse(page).getHost();
        return host != null && url != null && host.equals(Uri.parse(url).getHost());
    }

    public void runOnMainThread(Runnable task) {
        // Posts to the main looper's queue even when the caller is already on the main thread, so
        // the task always runs later and never inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
