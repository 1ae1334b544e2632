/*
 * Drives the app under Robolectric through AppHost to check the weather tab and the step tab's
 * weather card. Each test first clears Global.weatherTabRequest and LocationHelper's static
 * locationManager, because both outlive a single AppHost. Each UI test then opens the weather tab
 * through openWeatherTab. After the location permission is granted, either a GPS fix or, with no
 * fix, an IP lookup five seconds later fills the weather panel, and the step tab shows the same
 * place and readings. A denied permission leaves the panel hidden and is not asked for again. The
 * distance and route checks need no UI.
 */
package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbelia.walk.common.Global;
import com.selberen.library_business.helper.LocationHelper;
import com.selberen.module_weather.ui.fragment.weather.WeatherFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 9, 20, 25: the weather tab (location, IP fallback, weather from the backend), the step tab's card, the route. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * One AppHost per test, created in setUp and closed in tearDown; every helper below goes
     * through it.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Static state, so a value left by an earlier test in the same JVM would otherwise carry
        // over into this one.
        Global.weatherTabRequest = false;
        // LocationHelper keeps the LocationManager of the first phone it saw; each test has a new phone
        Field manager = LocationHelper.class.getDeclaredField("locationManager");
        // setAccessible lets reflection write the field whatever its visibility; passing null as
        // the target works because the field is static.
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Main screen, weather tab picked for the first time (it asks for location). */
    private void openWeatherTab() {
        // Marks the privacy dialog as already shown; commit, not apply, writes it synchronously so
        // the flag is stored before launch reads it.
        AppHost.app().getSharedPreferences("walk_config", 0).edit().putBoolean("privacy_dialog_shown", true).commit();
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
        host.tap("tab_weather");
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    private List<String> texts(String... idNames) {
        // Reads the views in the order given, so each assertion compares the texts position by
        // position with the id list.
        return Arrays.asList(Arrays.stream(idNames).map(this::text).toArray(String[]::new));
    }

    @Test
    public void gpsFixShowsNearestPlaceOnWeatherTabAndStepCard() {
        openWeatherTab();
        host.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        host.gps(39.99, 116.31); // nearest data place: 北京市
        // The weather arrives asynchronously, so the test waits for the panel to be shown before
        // reading any text.
        host.waitFor(() -> host.view("ll_weather_content").isShown());
        assertEquals(Arrays.asList("北京市", "12°", "晴", "湿度 28%", "西北风 4级"),
                texts("tv_weather_place", "tv_weather_temperature", "tv_weather_skycon", "tv_weather_humidity", "tv_weather_wind"));
        host.tap("tab_step_counting");
        // The step tab formats the same data differently: "12" with no degree sign, "28%" with no
        // humidity label, and no space inside the wind text.
        assertTrue(host.view("fl_weather_all").isShown());
        assertEquals(Arrays.asList("北京市", "12", "晴", "28%", "西北风4级"),
                texts("tv_address", "tv_temperature", "tv_weather_hot", "tv_wet", "tv_wind_spend"));
    }

    // LocationHelper.api_ip is built once per run from S.BASE_URL_IP2 (this server): keep this the only test reaching it
    @Test
    public void noFixFallsBackToIpLocationAfterFiveSeconds() {
        openWeatherTab();
        host.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // At 4000 ms of virtual time the panel is still hidden; the next 1000 ms reach the
        // five-second mark that starts the IP lookup.
        host.advance(4000);
        assertEquals(View.GONE, host.view("ll_weather_content").getVisibility());
        host.advance(1000);
        host.waitFor(() -> host.view("ll_weather_content").isShown());
        // the data file answers 127.0.0.1 with 杭州市, whose weather is then asked for by its coordinates
        assertEquals(Arrays.asList("杭州市", "23°", "多云", "湿度 62%"),
                texts("tv_weather_place", "tv_weather_temperature", "tv_weather_skycon", "tv_weather_humidity"));
    }

    @Test
    public void deniedShowsNoWeatherAndAsksOnlyOnFirstPick() {
        openWeatherTab();
        // Robolectric records the permission request instead of showing a system dialog; the same
        // object is compared again at the end.
        ShadowActivity.PermissionsRequest request = shadowOf(host.activity()).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Calling onRequestPermissionsResult directly plays the user's refusal back into the
        // activity.
        host.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        host.gps(39.99, 116.31);
        // A fix plus six seconds, past the five-second IP fallback, must still leave the panel
        // hidden.
        host.advance(6000);
        assertEquals(View.GONE, host.view("ll_weather_content").getVisibility());
        host.tap("tab_step_counting");
        host.tap("tab_weather");
        // assertSame shows that no newer request was made when the weather tab was picked a second
        // time.
        assertSame(request, shadowOf(host.activity()).getLastRequestedPermission());
    }

    @Test
    public void distanceAndRoute() {
        // One degree of latitude on LocationHelper's sphere comes out as 111194 m, and identical
        // points give 0.
        assertEquals(111194, LocationHelper.calculateDistanceByCoordinate(30.0, 120.0, 31.0, 120.0));
        assertEquals(0, LocationHelper.calculateDistanceByCoordinate(30.0, 120.0, 30.0, 120.0));
        // ARouter must resolve this path to a WeatherFragment instance, so the route table has to
        // be registered under Robolectric.
        assertTrue(ARouter.getInstance().build("/weather/WeatherFragment").navigation() instanceof WeatherFragment);
    }
}
