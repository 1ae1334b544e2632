package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.walk.activity.AboutMyActivity;
import com.norbelia.walk.splash.PrivacyWebActivity;
import com.norbelia.walk.util.DeviceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Jobs 10-14 and 17: mine tab and its dialogs, about screen, agreement and measure pages with the JS bridge, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics.MobclickAgent")
public class MineTest {
    private AppHost host;

    /** Umeng's analytics as the test sees it: the events that reach it. */
    @Implements(className = "com.umeng.analytics.MobclickAgent", isInAndroidSdk = false)
    public static class ShadowMobclickAgent {
        /**
         * Static because the shadowed methods are static; setUp clears it, so each test sees only
         * its own events.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId) {
            events.add(eventId);
        }

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> map) {
            // The map's toString is appended, so measure_start with a map holding level 2 is
            // recorded as measure_start{level=2}.
            events.add(eventId + map);
        }
    }

    @Before
    public void setUp() throws Exception {
        ShadowMobclickAgent.events.clear();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private SharedPreferences prefs() {
        return AppHost.app().getSharedPreferences("walk_config", 0);
    }

    /** A later launch (consent and token stored) to the main screen, then a tap on a bottom tab. */
    private void openTab(String tab) {
        host.server.tokens.put(DeviceUtil.getDeviceUniqueId(AppHost.app()), "tok-1");
        prefs().edit().putBoolean("privacy_dialog_shown", true).putString("device_token", "tok-1").commit();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
        host.tap(tab);
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    private static int res(ImageView v) {
        // Compares drawables by the resource id Robolectric recorded when each drawable was
        // created from a resource.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The page's WebView in the top activity (AgentWeb puts it into `fl`). */
    private WebView webView() {
        return (WebView) ((ViewGroup) host.activity().findViewById(R.id.fl)).getChildAt(0);
    }

    /** The page calls a method of the `Android` object the fragment registered. */
    private void js(String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView()).getJavascriptInterface("Android");
        // Every public method with that name is invoked with the given arguments. settle then lets
        // any work the call posted run before the test checks the result.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        host.settle(50);
    }

    /** The page asks for the login info; the answer is the argument of loginInfoRet(...). */
    private JSONObject loginInfo() throws Exception {
        js("getLoginInfo");
        String script = shadowOf(webView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:loginInfoRet({"));
        // Keeps the text between the first '(' and the last ')' and drops the '(', so
        // javascript:loginInfoRet({"a":1}) yields {"a":1}.
        return new JSONObject(script.substring(script.indexOf('('), script.lastIndexOf(')')).substring(1));
    }

    /** The agreement page in front has the title and the URL, and closes on the page's backMain(). */
    private void checkAgreementPage(String title, String path) throws Exception {
        Activity page = host.activity();
        assertTrue(page instanceof PrivacyWebActivity);
        assertEquals(title, text("statusBarText"));
        assertEquals(host.server.url() + path, shadowOf(webView()).getLastLoadedUrl());
        js("backMain");
        // After backMain the page has finished, so a different activity is in front.
        assertNotSame(page, host.activity());
    }

    private static ClickableSpan link(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(word);
        // Takes the first ClickableSpan that covers the first character of the word's first
        // occurrence.
        return text.getSpans(at, at + 1, ClickableSpan.class)[0];
    }

    @Test
    public void editDialogBirthdayGenderAndRule() {
        openTab("tab_my");
        assertEquals("偏低 | BMI指数：0.0", text("tv_bmi"));
        host.tap("ly_edit");
        Dialog edit = host.dialog();
        host.type("ed_high_input", "170");
        // A save with only the height filled in keeps the dialog open and leaves self_high at its
        // default "0".
        host.tap("bt_save");
        assertTrue(edit.isShowing());
        assertEquals("0", prefs().getString("self_high", "0"));

        host.tap("ed_bir_input");
        DatePickerDialog picker = (DatePickerDialog) host.dialog();
        // DatePicker months start at 0, so month 4 is May and the field shows 1990-05-06.
        picker.updateDate(1990, 4, 6);
        host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-05-06", text("tv_date"));
        assertEquals(View.GONE, host.view("tv_hint_bir").getVisibility());

        ImageView male = (ImageView) host.view("iv_unselected_male"), female = (ImageView) host.view("iv_unselected_female");
        // Each tap on a gender row must swap which of the two icons shows the selected drawable.
        host.tap("ll_female");
        assertEquals(R.drawable.ic_sex_selected, res(female));
        assertEquals(R.drawable.ic_sex_unselected, res(male));
        host.tap("ll_male");
        assertEquals(R.drawable.ic_sex_unselected, res(female));
        assertEquals(R.drawable.ic_sex_selected, res(male));

        host.type("ed_weight_input", "65");
        host.tap("bt_save");
        assertFalse(edit.isShowing());
        assertEquals("170", text("tv_height"));
        // the weight's id large_calorie is also the step tab's kcal
        View mine = ((MainActivity) host.activity()).getSupportFragmentManager().findFragmentByTag("MyFragment").requireView();
        assertEquals("65", ((TextView) mine.findViewById(R.id.large_calorie)).getText().toString());
        // 65 kg at 1.70 m gives 65 / 2.89 = 22.49, shown as 22.5.
        assertEquals("正常 | BMI指数：22.5", text("tv_bmi"));

        host.tap("iv_rule");
        assertEquals(4, text("tv_rule").split("\n").length);
    }

    @Test
    public void agreementPagesFromMineAndAboutHaveTheirTitlesAndCloseOnBackMain() throws Exception {
        openTab("tab_my");
        host.tap("user_agreement");
        checkAgreementPage("用户协议", "/agreement/user.html");
        host.tap("privacy_agreement");
        checkAgreementPage("隐私协议", "/agreement/privacy.html");

        host.tap("about_my");
        assertTrue(host.activity() instanceof AboutMyActivity);
        // The expected version is read from the package manager, so the check follows the build
        // instead of a fixed string.
        String version = AppHost.app().getPackageManager().getPackageInfo(AppHost.app().getPackageName(), 0).versionName;
        assertEquals("当前版本:" + version, text("about_version"));
        TextView agreement = (TextView) host.view("agreement");
        // The about screen opens its agreement pages only through clickable spans; settle lets the
        // started activity come to the front.
        link(agreement, "用户协议").onClick(agreement);
        host.settle(50);
        checkAgreementPage("用户协议", "/agreement/user.html");
        link(agreement, "隐私政策").onClick(agreement);
        host.settle(50);
        checkAgreementPage("隐私协议", "/agreement/privacy.html");
        host.tap("about_back");
        assertTrue(host.activity() instanceof MainActivity);
    }

    @Test
    public void measureTabLoadsConfiguredPageAndBridgeAnswers() throws Exception {
        openTab("tab_measure");
        assertEquals(host.server.url() + "/web/measure.html", shadowOf(webView()).getLastLoadedUrl());
        assertEquals("智商测试", text("statusBarText"));
        JSONObject info = loginInfo();
        assertEquals("com.norbelia.walk", info.getString("packageName"));
        assertEquals("huawei", info.getString("channel"));
        assertEquals("tok-1", info.getString("token"));
        assertEquals("android", info.getString("devicePlatform"));
        assertEquals(DeviceUtil.getDeviceUniqueId(AppHost.app()), info.getString("deviceId"));

        js("openLink", "https://example.org/help");
        // The intent sent by the bridge is the last one the host recorded as going to other apps.
        Intent open = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/help", open.getDataString());

        // As the expected list shows, a JSON argument becomes an event with a map, and an empty
        // argument becomes a plain event.
        js("onUMEvent", "measure_start", "{\"level\":2}");
        js("onUMEvent", "measure_end", "");
        assertEquals(List.of("measure_start{level=2}", "measure_end"), ShadowMobclickAgent.events);
    }

    @Test
    public void aPageFromAnotherSiteGetsNoLoginInfoAndOpensNoLink() throws Exception {
        openTab("tab_measure");
        // Only the WebView's address changes and the bridge stays registered, so the checks below
        // show the bridge answering for the newly loaded page.
        webView().loadUrl("https://example.org/elsewhere.html"); // the measure page linked away
        JSONObject info = loginInfo();
        assertFalse(info.has("token"));
        assertFalse(info.has("deviceId"));
        int opened = host.external.size();
        js("openLink", "https://example.org/help");
        assertEquals(opened, host.external.size());
    }

    @Test
    public void beforeConsentTheAgreementPageGetsNoDeviceFields() throws Exception {
        // No token or consent flag is stored, so launch stops at the consent dialog, whose text
        // view carries the links.
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        TextView consent = (TextView) host.view("textView");
        link(consent, "隐私政策").onClick(consent);
        host.settle(50);
        assertTrue(host.activity() instanceof PrivacyWebActivity);
        JSONObject info = loginInfo();
        // Before consent the token field is present but empty, and deviceId and version are left
        // out.
        assertEquals("", info.getString("token"));
        assertFalse(info.has("deviceId"));
        assertFalse(info.has("version"));
    }

    @Test
    public void measureTabStaysEmptyWithoutConfiguredPage() {
        host.server.setSystemControl(230, "");
        openTab("tab_measure");
        assertEquals(0, ((ViewGroup) host.view("fragment_measure_container")).getChildCount());
    }

    @Test
    public void feedbackSendsTextClosesOnSuccessOnlyAndSendsNothingEmpty() {
        openTab("tab_my");
        host.tap("feedback");
        Dialog sheet = host.dialog();
        host.type("et_feedback", "步数偶尔不准");
        host.tap("bt_feed");
        host.waitFor(() -> !sheet.isShowing());
        assertEquals(List.of("步数偶尔不准"), host.server.feedback);

        AtomicInteger calls = new AtomicInteger();
        host.server.handle("/api/token/addFeedback", r -> {
            calls.incrementAndGet();
            return BackendServer.fail(500, "busy");
        });
        host.tap("feedback");
        Dialog again = host.dialog();
        // A tap with the field still empty must send nothing, so calls stays at 0 until text is
        // typed.
        host.tap("bt_feed");
        host.type("et_feedback", "再试一次");
        host.tap("bt_feed");
        host.waitFor(() -> calls.get() > 0);
        // Gives the failure answer time to arrive, so a sheet that would close on it has done so
        // before the check.
        host.settle(300);
        assertTrue(again.isShowing());
        // Exactly one request shows that the empty tap sent nothing and that the failed send was
        // not repeated.
        assertEquals(1, calls.get());
    }
}
