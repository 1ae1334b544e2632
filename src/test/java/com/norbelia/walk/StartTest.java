/*
 * Drives the app from a cold launch through the consent dialog, device login, remote configuration
 * and splash to the main screen. Each test runs on a fresh AppHost, whose in-process BackendServer
 * answers the app's requests and records tokens and client IPs. setUp builds the host before every
 * test and tearDown closes it afterwards. Tests that pre-set privacy_dialog_shown in walk_config
 * launch without the dialog, and the others tap through it. Time-based behaviour such as login
 * retries is stepped with host.advance inside host.waitFor, not by real waiting.
 */
package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norbelia.walk.common.Global;
import com.selberen.library_business.config.FunctionConfig;
import com.selberen.library_business.config.VarConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4 and 16: the start, consent, device login, config, splash ad, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * This is the preference file that the consent flag, device token and main web URL are checked
     * in; mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return AppHost.app().getSharedPreferences("walk_config", 0);
    }

    @Test
    public void firstLaunchAgreeLogsInStoresConsentAndShowsFiveTabs() {
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        assertTrue(host.texts().toString().contains("《隐私政策》和《用户协议》"));
        host.tap("confirmButton");
        host.waitFor(() -> host.activity() instanceof MainActivity);
        // The server keeps one token per device id. Taking the first key assumes this launch
        // logged in exactly one device, and the locally stored token must equal the one the server
        // issued.
        String deviceId = host.server.tokens.keySet().iterator().next();
        assertEquals(host.server.tokens.get(deviceId), prefs().getString("device_token", ""));
        assertTrue(prefs().getBoolean("privacy_dialog_shown", false));
        // Only one entry is expected on host.stack once the main screen has been reached.
        assertEquals(1, host.stack.size());
        BottomNavigationView nav = host.activity().findViewById(R.id.bottom_navigation);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.tab_step_counting, nav.getSelectedItemId());
    }

    @Test
    public void refuseExitsAndStoresNothing() {
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        host.tap("cancelButton");
        // Cancelling must end the app before any login happens. No consent flag is stored, the
        // token stays at its default, and the server holds no token.
        assertTrue(host.exited);
        assertFalse(prefs().getBoolean("privacy_dialog_shown", false));
        assertEquals("", prefs().getString("device_token", ""));
        assertTrue(host.server.tokens.isEmpty());
    }

    @Test
    public void laterLaunchAppliesConfigLogsInAndGoesToMain() {
        // commit is synchronous, so the flag is already written when launch starts reading
        // preferences.
        prefs().edit().putBoolean("privacy_dialog_shown", true).commit();
        host.launch();
        // The test also waits for a recorded client IP and a stored token, so the config and login
        // requests have finished before the asserts run.
        host.waitFor(() -> host.activity() instanceof MainActivity && !host.server.clientIps.isEmpty()
                && !prefs().getString("device_token", "").isEmpty());
        assertNull(host.dialog());
        // Each expected value is the server's base URL plus a fixed path, so the asserts show that
        // the app stored what the config response carried.
        String base = host.server.url();
        assertEquals(base + "/agreement/privacy.html", Global.privacyAgreement);
        assertEquals(base + "/agreement/user.html", Global.userAgreement);
        assertEquals(base + "/web/measure.html", prefs().getString("main_web_url", ""));
        assertFalse(FunctionConfig.Companion.getIS_ADVERT_ENABLED());
        assertEquals(1, VarConfig.Companion.getADVERT_ALL_TYPE());
        assertEquals("gdt-app", VarConfig.Companion.getADVERT_APP_ID_GDT());
        assertEquals(0, VarConfig.Companion.getADVERT_SPLASH_INFO().getType());
    }

    @Test
    public void consentLoginFailingRetriesThreeTimesThenConfirmWorksAgain() {
        AtomicInteger calls = new AtomicInteger();
        // Every login request answers 500 and is counted.
        host.server.handle("/api/deviceLogin", r -> {
            calls.incrementAndGet();
            return BackendServer.fail(500, "busy");
        });
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        host.tap("confirmButton");
        host.waitFor(() -> calls.get() == 1);
        // Settling for 300 ms without moving the clock shows that the first retry waits for its
        // delay.
        host.settle(300);
        assertEquals(1, calls.get()); // no resend before the delay
        // Each pass moves the clock 1000 ms. Four calls means the first try plus three retries.
        host.waitFor(() -> {
            host.advance(1000);
            return calls.get() == 4;
        });
        // Another 10 s with no new call shows that the retries stop at three. The dialog stays up,
        // and confirming again starts a fifth call.
        host.advance(10000);
        host.settle(300);
        assertEquals(4, calls.get());
        assertNotNull(host.dialog());
        host.tap("confirmButton");
        host.waitFor(() -> calls.get() == 5);
    }

    @Test
    public void configWithoutDataStillAsksConsentThenLaterGoesToMain() {
        // The config endpoint answers success with null data, and the app must still ask for
        // consent and reach main.
        host.server.handle("/api/getSystemControl", r -> BackendServer.ok(null));
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        host.tap("confirmButton");
        host.waitFor(() -> host.activity() instanceof MainActivity);
        // Two backs leave main, as in backTwiceLeavesMain; the second launch must also reach main.
        host.back();
        host.back();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
    }

    @Test
    public void requestLogsHideTheToken() {
        // A token is stored before launch so that requests carry it. The lines logged under the
        // tag HttpRequest must show the masked value and never the stored one.
        prefs().edit().putBoolean("privacy_dialog_shown", true).putString("device_token", "tok-secret").commit();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity && !host.server.clientIps.isEmpty());
        List<String> logged = ShadowLog.getLogsForTag("HttpRequest").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logged.contains("token: ██"));
        assertFalse(logged.toString().contains("tok-secret"));
    }

    @Test
    public void recreatedMainKeepsFiveTabsAndShowsOneAtATime() {
        prefs().edit().putBoolean("privacy_dialog_shown", true).commit();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
        host.tap("tab_statistics");
        host.top().recreate(); // e.g. the phone is turned
        host.settle(50);
        FragmentManager fragments = ((FragmentActivity) host.activity()).getSupportFragmentManager();
        // After recreation exactly five fragments must exist. More than five would mean tabs were
        // added again next to the restored ones.
        assertEquals(5, fragments.getFragments().size());
        host.tap("tab_my");
        List<Fragment> shown = fragments.getFragments().stream().filter(f -> !f.isHidden()).collect(Collectors.toList());
        // Only MyFragment may be visible; every other tab fragment must be hidden.
        assertEquals(List.of(fragments.findFragmentByTag("MyFragment")), shown);
    }

    @Test
    public void serverDownRetriesThenGoesToMain() {
        // With the server stopped every request fails. Moving the clock 1000 ms on each pass lets
        // any delayed retries run, until the app reaches main anyway.
        host.server.stop();
        host.launch();
        host.waitFor(() -> {
            host.advance(1000);
            return host.activity() instanceof MainActivity;
        });
    }

    @Test
    public void adsOnFirstAgreeShowsPlaceholderSplashThatClosesToMainAndWeatherAds() {
        // Two system-control entries are overridden before launch: entry 1 is set to "true", and
        // entry 218 gets a rewritten copy of the configuration text of the default data's seventh
        // entry.
        host.server.setSystemControl(1, "true");
        // The regex turns type 0 into type 1 for the splash, weather_banner and weather_xxl keys,
        // keeping each key through $1. For example, "splash": {"type": 0 becomes "splash":
        // {"type": 1. It matches only that exact spacing, so text formatted any other way is left
        // unchanged.
        host.server.setSystemControl(218, host.server.data.getAsJsonArray("systemControl").get(6).getAsJsonObject()
                .get("configuration").getAsString().replaceAll("\"(splash|weather_banner|weather_xxl)\": \\{\"type\": 0", "\"$1\": {\"type\": 1"));
        host.launch();
        host.waitFor(() -> host.dialog() != null);
        host.tap("confirmButton");
        // The ad container is taken from the activity that is current right after confirm, and the
        // test waits until it has a child.
        ViewGroup ad = host.activity().findViewById(R.id.view_ad);
        host.waitFor(() -> ad.getChildCount() > 0);
        // With ads on, the consent dialog must be gone and the ad's label text must be shown.
        // Tapping the view with the close text must then lead to main.
        assertNull(host.dialog());
        assertTrue(host.texts().contains("广告"));
        host.tap(host.viewWithText("关闭"));
        host.waitFor(() -> host.activity() instanceof MainActivity);
        // Both the banner container and the large ad container on the weather tab must have been
        // filled.
        host.tap("tab_weather");
        assertTrue(((ViewGroup) host.view("weather_ad_banner")).getChildCount() > 0);
        assertTrue(((ViewGroup) host.view("weather_ad_xxl")).getChildCount() > 0);
    }

    @Test
    public void backTwiceLeavesMain() {
        prefs().edit().putBoolean("privacy_dialog_shown", true).commit();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
        // The first back only shows the exit hint toast and keeps the app running; the second back
        // exits.
        host.back();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(host.exited);
        host.back();
        assertTrue(host.exited);
    }
}
