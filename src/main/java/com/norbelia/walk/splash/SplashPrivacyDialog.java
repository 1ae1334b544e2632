/*
 * Shows a privacy consent dialog that back presses and outside taps cannot close, with two spans
 * in its text that open PrivacyWebActivity for the privacy policy or user agreement. Cancel ends
 * the process. Confirm either closes at once when a device token is already stored, or first
 * fetches one through deviceLogin, which retries after failures. closeDialogToMain initialises the
 * Umeng SDK, records consent in shared preferences, enables device access on the interceptor,
 * calls the callback set through setDialogCallback, and dismisses the dialog.
 */
package com.norbelia.walk.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selberen.library_business.api.MyInterceptor;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.norbelia.walk.R;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.httpUtil.HttpUtil;
import com.norbelia.walk.httpUtil.api;
import com.norbelia.walk.interfaces.DialogCallback;
import com.norbelia.walk.model.TokenModel;
import com.norbelia.walk.util.CustomClickableSpan;
import com.norbelia.walk.util.DeviceUtil;
import com.norbelia.walk.util.PackageUtil;
import com.norbelia.walk.util.SharedPreferencesUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class SplashPrivacyDialog extends Dialog {

    /**
     * When this is null, closeDialogToMain still records consent and dismisses, but nobody is
     * notified.
     */
    private DialogCallback dialogCallback;
    /**
     * True only while a device-login request is in flight or waits for its retry, so repeated taps
     * on confirm start no second request.
     */
    private boolean hasPressConfirm =false;
    private static final int MAX_RETRY_COUNT = 3; // 设置最大重试次数
    /**
     * This is reset to 1 by every failure of a first request, so the retry limit applies per tap
     * rather than over the dialog's lifetime.
     */
    private int retryCount = 0; // 本次点击后的重试次数

    public SplashPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_privacy);


        // Together with the empty onBackPressed, this leaves the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_background_blue));
        ScrollView scrollView = findViewById(R.id.scrollView);
        TextView textView = findViewById(R.id.textView);
        Button cancelButton = findViewById(R.id.cancelButton);
        Button confirmButton = findViewById(R.id.confirmButton);
        // 创建一个SpannableString对象，其中包含可以点击的文本链接
        SpannableString spannableString = new SpannableString("欢迎使用天天走路计步器APP。我们非常重视您的个人信息和隐私保护，在您使用天天走路计步器服务之前，请您务必审慎阅读《隐私政策》和《用户协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。现向您做如下说明:           \n"
                +"1.为给您提供服务，我们会申请手机存储权限，用于数据采集存储和图片存储；\n"
                +"2.我们会根据业务场景需要申请系统设备权限收集设备信息、日志信息，其中包括：安卓ID、运营商信息、应用列表、软件安装列表、特定传感器列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、SIM卡IMSI信息、地理位置。用于统计API的使用情况、定位错误问题和不断提供APP稳定性、安全性；\n"
                +"3.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n"
                +"4.如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。上述权限以及摄像头、麦克风、相册、存储空间、GPS、日历、传感器等敏感权限均不会默认或强制开启收集信息。");
        // The span covers characters 58 to 62, four characters long. The offsets are fixed, so
        // editing the text before them moves the link onto other characters.
        setTextLink(spannableString, "隐私政策", 58, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开隐私政策页面
                    Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                    intent.putExtra("url", Global.privacyAgreement);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);

            }
        });
        // The span covers characters 65 to 69.
        setTextLink(spannableString, "用户协议", 65, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // 打开用户协议页面
                    Intent intent2 = new Intent(getContext(), PrivacyWebActivity.class);
                    intent2.putExtra("url", Global.userAgreement);
                    intent2.putExtra("type", 2);
                    getContext().startActivity(intent2);

            }
        });
        // 将SpannableString设置给TextView
        textView.setText(spannableString);
        // 设置TextView可以显示链接和点击事件

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setClickable(true);

        cancelButton.setOnClickListener(v -> {
            // This ends the whole app process, not just the dialog.
            System.exit(0);
        });
        confirmButton.setOnClickListener(v -> {
            if (!hasPressConfirm){//防止多次点击
                // A missing key reads as the empty default, so it is treated the same as having no
                // token.
                if(SharedPreferencesUtils.getInstance(getContext()).getString("device_token","").isEmpty()){//没有token就调用设备登录接口获取token
                    //获取新的token再进首页
                    deviceLogin(false);
                    Log.d("token问题","没有token，获取token再进入首页");
                }else{
                    //直接进首页
                    closeDialogToMain();
                    Log.d("token问题","已经有token，直接进入首页");
                }
            }

        });

    }

    /**
     * The end index is exclusive, so the span is exactly as long as text.
     */
    private void setTextLink(SpannableString spannableString,String text,int start,View.OnClickListener listener){
        int end =start+text.length();
        spannableString.setSpan(new CustomClickableSpan(listener),start,end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // 去除返回监听
        // 空处理就可以阻止关闭对话框
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches are reported as not handled, so they never reach the default dialog
        // handling.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // 忽略外部点击
           return false;
        }
        return super.onTouchEvent(event);
    }
    private void deviceLogin(boolean isLoadData){
        // The flag is set before the request starts, so confirm taps during the request are
        // ignored.
        hasPressConfirm =true;
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUniqueId(getContext()));
        HttpUtil.sendGetRequest(getContext(), api.deviceLogin, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The flag is cleared even when no token comes back, so the next tap sends a fresh
                // request.
                hasPressConfirm =false;
                Gson gson = new Gson();
                TokenModel savedTokenModel = gson.fromJson(response, TokenModel.class);
                // A null or empty token saves nothing and leaves the dialog open.
                if (savedTokenModel.getData() != null && !savedTokenModel.getData().isEmpty()) {
                    SharedPreferencesUtils.getInstance(getContext()).putString("device_token",savedTokenModel.getData());
                    Log.d("token问题","获取到token，是否预加载"+isLoadData);
                    UserInfoManager.saveLogin(savedTokenModel.getData(),false);
                    // Only the request started from a tap closes the dialog. A retry that succeeds
                    // stores the token, and the next confirm tap then takes the stored-token
                    // branch.
                    if (!isLoadData){
                        closeDialogToMain();
                    }
                    Log.d("token获取", "token已保存");
                }

            }

            @Override
            public void onFailure(Exception e) {
                hasPressConfirm =false;
                // 请求失败后重试
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
                // Each tap on confirm gets up to MAX_RETRY_COUNT more requests, 2 s apart, with
                // isLoadData set to true.
                retryCount = isLoadData ? retryCount + 1 : 1;
                if (retryCount <= MAX_RETRY_COUNT) {
                    hasPressConfirm =true;
                    // The retry is posted to the main looper, so it starts from the UI thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> deviceLogin(true), 2000);
                }

            }
        },params);
    }
    private void closeDialogToMain() {
        //友盟初始化
        UMConfigure.init(getContext(),Global.umKey, PackageUtil.getUmengChannelName(getContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 记录隐私弹窗已同意
        SharedPreferencesUtils.getInstance(getContext()).putBoolean("privacy_dialog_shown", true);
        MyInterceptor.Companion.getInstance().setAccessDeviceEnabled(true);
        if (dialogCallback != null) {
            dialogCallback.onDialogClosed();
        }
        // The check guards against dismissing a dialog that is no longer shown or has no window by
        // the time a delayed request completes.
        if (isShowing() && getWindow() != null) {
            dismiss();
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }
}
