/*
 * Runs the launch screen: it fetches the remote system configuration, applies it to the shared ad
 * and agreement settings, and then either shows the privacy dialog or goes on to the main screen.
 * On a first launch, handleResponse only shows the dialog, and accepting it (dialogInit) decides
 * what comes next; on later launches, handleResponse itself chooses between initAdvertSdk and
 * toMain. The showAd field links the two paths: handleResponse sets it from config type 1 and
 * dialogInit reads it later. Ad SDK setup runs as a chain of callbacks, and every failure along
 * the way ends in toMain, so the screen does not wait on any one step.
 */
package com.norbelia.walk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selberen.library_business.api.MyInterceptor;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.selberen.library_business.config.FunctionConfig;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.selberen.library_business.helper.AdvertHelper;
import com.norbelia.walk.common.Global;
import com.norbelia.walk.httpUtil.HttpUtil;
import com.norbelia.walk.httpUtil.api;
import com.norbelia.walk.model.SystemUrlControlModel;
import com.norbelia.walk.model.TokenModel;
import com.norbelia.walk.splash.SplashPrivacyDialog;
import com.norbelia.walk.util.DeviceUtil;
import com.norbelia.walk.util.PackageUtil;
import com.norbelia.walk.util.SharedPreferencesUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Counts retries only, so getSystemControl is requested at most four times: the first attempt
     * plus three retries.
     */
    private static final int MAX_RETRY_COUNT = 3; // 设置最大重试次数
    /**
     * Container that showSplashAdvert clears and fills with the loaded splash ad; for ad types 2
     * and 3 it is also resized.
     */
    FrameLayout view_ad;

    //是否显示广告
    boolean showAd = false;
    /**
     * Shared by every retry of loadPrivacyAgreement; a successful response sets it back to zero.
     */
    private int retryCount = 0; // 用于跟踪重试次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        view_ad = findViewById(R.id.view_ad);
        ImageView splashImage = findViewById(R.id.splash_image);
        splashImage.setImageResource(R.drawable.bg_splash);
        // When the launcher starts this activity on top of a task that already exists, it closes
        // itself so that no second launch flow runs over the open app.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Runs only when the activity was not closed above.
        checkPrivateDialog();
    }

    private void checkPrivateDialog() {
        // This flag decides between the returning-user path and the first-launch path; nothing in
        // this class writes it.
        boolean privacyShown = SharedPreferencesUtils.getInstance(SplashActivity.this).getBoolean("privacy_dialog_shown", false);
        if (privacyShown) {
            // The calls below all start asynchronous work, so the config fetch, device login and
            // IP report can finish in any order; only the config response decides where the screen
            // goes next.
            loadPrivacyAgreement(false);
            deviceLogin();
            MyInterceptor.Companion.getInstance().setAccessDeviceEnabled(true);
            UMConfigure.init(this, Global.umKey, PackageUtil.getUmengChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
            twoPlaceInit();
        } else {
            // 首次启动显示弹窗
            loadPrivacyAgreement(true);
        }
    }

    private void deviceLogin() {
        Map<String, String> params = new HashMap<>();
        // The device id is the only parameter sent with the device login request.
        params.put("deviceId", DeviceUtil.getDeviceUniqueId(this));

        HttpUtil.sendGetRequest(this, api.deviceLogin, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                TokenModel tokenModel = gson.fromJson(response, TokenModel.class);
                // An empty or missing token leaves the saved "device_token" as it was, so a token
                // from an earlier launch is kept.
                if (tokenModel.getData() != null && !tokenModel.getData().isEmpty()) {
                    // 数据可用，进行后续处理
                    SharedPreferencesUtils.getInstance(SplashActivity.this).putString("device_token", tokenModel.getData());
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed login is only logged and does not block navigation.
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, params);
    }

    /**
     * isShow is true only on a first launch; it is passed through every retry so that the response
     * is handled the same way.
     */
    private void loadPrivacyAgreement(boolean isShow) {
        HttpUtil.sendGetRequest(this, api.getSystemControl, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                retryCount = 0; // 重置重试次数
                handleResponse(response, isShow);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("ContentValues", "Error: " + e.getMessage(), e);
                // 如果请求失败，尝试重试，但不超过最大次数
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    // Handler() binds to the looper of the thread it is created on, so the delayed
                    // retry is set up on the UI thread; each retry waits 2 seconds.
                    runOnUiThread(() -> {
                        // 延迟一段时间后重试
                        new Handler().postDelayed(() -> loadPrivacyAgreement(isShow), 2000); // 延迟 2 秒
                    });
                } else {
                    Log.d("ContentValues", "Reached maximum retry attempts. Going to the main screen.");
                    // Once the retries run out, the app goes straight to the main screen, even on
                    // a first launch, so no privacy dialog is shown.
                    toMain();
                }
            }
        }, null);
    }

    private void handleResponse(String response, boolean isShow) {
        Gson gson = new Gson();
        SystemUrlControlModel model = gson.fromJson(response, SystemUrlControlModel.class);
        // When data or the list is missing, an empty list is put in its place, so every
        // getTypeConfig lookup below returns "" and the flow still reaches a navigation or dialog
        // branch.
        if (model == null || model.getData() == null || model.getData().getSystemControl() == null) {
            // 返回缺少 data 或配置列表时按空配置处理：首次启动照常弹窗，否则进入首页
            model = gson.fromJson("{\"data\":{\"systemControl\":[]}}", SystemUrlControlModel.class);
        }
        if (model != null && model.getData() != null) {
            if (model.getData().getSystemControl() != null) {
                List<SystemUrlControlModel.DataBean.SystemControlBean> systemControlList = model.getData().getSystemControl();

                if (systemControlList != null) {
                    try {
                        // The numbers are config type keys that the server list is matched on;
                        // each lookup returns "" when no entry qualifies.
                        String privacyAgreement = getTypeConfig(100, systemControlList);
                        String userAgreement = getTypeConfig(101, systemControlList);
                        String mainWebUrl = getTypeConfig(230, systemControlList);
                        String isOn = getTypeConfig(1, systemControlList);
                        String allType = getTypeConfig(220, systemControlList);
                        String itemType = getTypeConfig(231, systemControlList);
                        String otherConfig = getTypeConfig(218, systemControlList);


                        // Each setting is applied only when a non-empty value arrived; otherwise
                        // the value already in Global, preferences or the config singletons stays.
                        if (privacyAgreement != null && !privacyAgreement.isEmpty()) {
                            Global.privacyAgreement = privacyAgreement;
                        }
                        if (userAgreement != null && !userAgreement.isEmpty()) {
                            Global.userAgreement = userAgreement;
                        }
                        if (mainWebUrl != null && !mainWebUrl.isEmpty()) {
                            SharedPreferencesUtils.getInstance(SplashActivity.this).putString("main_web_url", mainWebUrl);
                        }
                        if (isOn != null && !isOn.isEmpty()) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case;
                            // "1" or "yes" turn ads off.
                            FunctionConfig.Companion.setIS_ADVERT_ENABLED(Boolean.parseBoolean(isOn));
                            showAd = Boolean.parseBoolean(isOn);
                        }
                        if (allType != null && !allType.isEmpty()) {
                            // Integer.parseInt throws on non-numeric text such as "2a"; that
                            // exception skips the rest of this block and reaches the outer catch,
                            // which only logs it.
                            VarConfig.Companion.setADVERT_ALL_TYPE(Integer.parseInt(allType));
                        }
                        if (itemType != null && !itemType.isEmpty()) {
                            VarConfig.Companion.setADVERT_ALL_COVER_TYPE(Integer.parseInt(itemType));
                        }
                        if (otherConfig != null && !otherConfig.isEmpty()) {
                            try {
                                //处理后台返回的JSON
                                JSONObject advertObject = new JSONObject(otherConfig.replace("\r\n", ""));
                                //开屏
                                JSONObject splash = (JSONObject) advertObject.get("splash");
                                // Each placement below is stored one by one, so if a later key is
                                // missing, the earlier placements keep their new values when the
                                // catch runs.
                                VarConfig.Companion.setADVERT_SPLASH_INFO(new Gson().fromJson(splash.toString(), AdvertInfoBean.class));

                                //三方的APPID
                                JSONObject appid = (JSONObject) advertObject.get("appid");
                                VarConfig.Companion.setADVERT_APP_ID_CSJ(appid.get("csj").toString());
                                VarConfig.Companion.setADVERT_APP_ID_GDT(appid.get("gdt").toString());
                                VarConfig.Companion.setADVERT_APP_ID_KS(appid.get("ks").toString());

                                //插屏
                                Object homeInsertScreen = advertObject.get("home_insert_screen");
                                VarConfig.Companion.setADVERT_HOME_INSERT_SCREEN_INFO(new Gson().fromJson(homeInsertScreen.toString(), AdvertInfoBean.class));

                                //banner
                                Object walkBanner = advertObject.get("walk_banner");
                                VarConfig.Companion.setADVERT_WALK_BANNER_INFO(new Gson().fromJson(walkBanner.toString(), AdvertInfoBean.class));

                                //广告XXL
                                Object statisticsMonthXxl = advertObject.get("statistics_month_xxl");
                                VarConfig.Companion.setADVERT_STATISTICS_MONTH_XXL_INFO(new Gson().fromJson(statisticsMonthXxl.toString(), AdvertInfoBean.class));

                                //广告XXL
                                Object statisticsWeekXxl = advertObject.get("statistics_week_xxl");
                                VarConfig.Companion.setADVERT_STATISTICS_WEEK_XXL_INFO(new Gson().fromJson(statisticsWeekXxl.toString(), AdvertInfoBean.class));

                                //广告XXL
                                Object mineXxl = advertObject.get("mine_xxl");
                                VarConfig.Companion.setADVERT_MINE_XXL_INFO(new Gson().fromJson(mineXxl.toString(), AdvertInfoBean.class));

                                //广告Banner
                                Object weatherBanner = advertObject.get("weather_banner");
                                VarConfig.Companion.setADVERT_WEATHER_BANNER_INFO(new Gson().fromJson(weatherBanner.toString(), AdvertInfoBean.class));

                                //广告XXL
                                Object weatherXxl = advertObject.get("weather_xxl");
                                VarConfig.Companion.setADVERT_WEATHER_XXL_INFO(new Gson().fromJson(weatherXxl.toString(), AdvertInfoBean.class));

                                // On a first launch, navigation is left to the dialog callback;
                                // only returning users move on from here.
                                if (!isShow) {
                                    if (showAd) {
                                        initAdvertSdk();
                                    } else {
                                        toMain();
                                    }
                                }
                            } catch (Exception e) {
                                // Any error in the ad JSON, such as a missing "appid", sends
                                // returning users to the main screen without setting up ads.
                                if (!isShow) {
                                    toMain();
                                }
                            }
                        } else {
                            // No ad JSON (config type 218) means no ad setup, and returning users
                            // go straight to the main screen.
                            if (!isShow) {
                                toMain();
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions here are only logged; no navigation follows from this catch.
                        Log.d("错误", "" + e);
                    }
                }
                if (isShow) {
                    // The dialog is built through runOnUiThread, so it is created on the main
                    // thread whichever thread delivers the HTTP callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 弹窗逻辑
                            SplashPrivacyDialog dialog = new SplashPrivacyDialog(SplashActivity.this);
                            // Accepting the dialog starts the rest of the first-launch flow.
                            dialog.setDialogCallback(() -> dialogInit());
                            dialog.show();
                        }
                    });
                }

                Log.d("ForLoop", "隐私协议" + Global.privacyAgreement + "用户协议" + Global.userAgreement);
            }
        }
    }

    /**
     * Uses the showAd value that handleResponse set before the dialog was shown; if type 1 was
     * missing or not "true", it stays false and the app goes to the main screen.
     */
    private void dialogInit() {
        twoPlaceInit();
        if (showAd) {
            initAdvertSdk();
        } else {
            toMain();
        }
    }

    /**
     * Runs on both the first-launch and returning-user paths.
     */
    private void twoPlaceInit() {
        postIpHttp();
    }

    /**
     * The three SDKs are set up one after another: each next step starts only in the onSuccess of
     * the one before, and any onError ends in toMain.
     */
    private void initAdvertSdk() {
        Log.d("初始化sdk", "");
        AdvertHelper.initAdvert(this, VarConfig.Companion.getADVERT_APP_ID_CSJ(), new AdvertHelper.IOnAdvertInitListener() {
            @Override
            public void onSuccess() {
                AdvertHelper.initAdvert_GDT(SplashActivity.this, VarConfig.Companion.getADVERT_APP_ID_GDT(), new AdvertHelper.IOnAdvertInitListener() {
                    @Override
                    public void onSuccess() {
                        AdvertHelper.initAdvert_KS(SplashActivity.this, VarConfig.Companion.getADVERT_APP_ID_KS(), new AdvertHelper.IOnAdvertInitListener() {
                            @Override
                            public void onSuccess() {
                                // Even after every SDK has been set up, the splash ad is shown
                                // only when ads are still enabled and the splash placement type is
                                // not 0.
                                if (FunctionConfig.Companion.getIS_ADVERT_ENABLED() && VarConfig.Companion.getADVERT_SPLASH_INFO().getType() != 0) {
                                    showSplashAdvert();
                                } else {
                                    toMain();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                toMain();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toMain();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                toMain();
            }
        });
    }

    /**
     * Only one of onClose or onError ends the screen; onShow and onSuccess just display the ad.
     */
    private void showSplashAdvert() {
        // The splash closes through onClose, or at once when the ad fails to load.
        AdvertCoverHelper.loadAdvertByCover(this, 1, VarConfig.Companion.getADVERT_SPLASH_INFO(), 0, null, 0.0F, new AdvertHelper.ILoadAdvertCommonListener() {
            @Override
            public void onShow(int adType) {
            }

            @Override
            public void onClose(int adType) {
                toMain();
            }

            @Override
            public void onError(int adType, String adName, int errorCode, String errorMessage) {
                toMain();
            }

            @Override
            public void onSuccess(int adType, int adHeight, View advertView) {

                // Type 1 is rendered into the container at its current size; types 2 and 3 first
                // resize it to full width and the reported ad height, and only type 3 adds the
                // returned view directly.
                if (adType == 1) {
                    //清除
                    view_ad.removeAllViews();

                    //显示开屏
                    AdvertHelper.showSplashView(view_ad);

                } else if (adType == 2) {
                    //清除
                    view_ad.removeAllViews();

                    //显示开屏
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,  // 宽度
                            adHeight                               // 高度
                    );
                    view_ad.setLayoutParams(layoutParams);
                    AdvertHelper.showSplashAd_GDT(view_ad);

                } else if (adType == 3) {
                    //清除
                    view_ad.removeAllViews();

                    //显示开屏
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,  // 宽度
                            adHeight                               // 高度
                    );
                    view_ad.setLayoutParams(layoutParams);
                    view_ad.addView(advertView);
                }

            }
        });
    }


    /**
     * The flags clear the whole task, so MainActivity becomes its only activity and Back does not
     * come back to the splash screen.
     */
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void testAdvert() {
    }

    //通过读取系统配置得到对应的正常字段返回
    private String getTypeConfig(int configType, List<SystemUrlControlModel.DataBean.SystemControlBean> systemControlList) {
        String aPackageName = this.getPackageName();

        // This is the result when no entry qualifies, and callers treat it as "not configured".
        String config = "";

        for (int i = 0; i < systemControlList.size(); i++) {
            if (systemControlList.get(i).getType() == configType) {
                // 判断包名，未设置包名时直接采用该配置
                if (systemControlList.get(i).getPackageName() != null && !systemControlList.get(i).getPackageName().isEmpty()) {
                    if (!systemControlList.get(i).getPackageName().equals(aPackageName)) {
                        continue;
                    }
                } else {
                    config = systemControlList.get(i).getConfiguration();
                    Log.d("广告设置" + configType, "index" + i + "config" + config);
                    continue;
                }
                // 判断版本号
                if (systemControlList.get(i).getVersions() != null && !systemControlList.get(i).getVersions().isEmpty()) {
                    if (!systemControlList.get(i).getVersions().equals(DeviceUtil.getAppVersion(this))) {
                        continue;
                    }
                }
                // 判断渠道号
                if (systemControlList.get(i).getChannel() != null && !systemControlList.get(i).getChannel().isEmpty()) {
                    if (!systemControlList.get(i).getChannel().equals(PackageUtil.getUmengChannelName(this))) {
                        continue;
                    }
                }

                config = systemControlList.get(i).getConfiguration();
                Log.d("广告设置" + configType, "index" + i + "config" + config);
            }
        }

        return config;
    }

    private void postIpHttp() {
        // The result is not used, and both callbacks ignore what comes back.
        HttpUtil.sendGetRequest(this, api.updateClientIp, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        }, null);
    }
}
