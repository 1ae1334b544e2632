package com.norbelia.walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbelia.walk.common.Global;
import com.norbelia.walk.httpUtil.api;
import com.selberen.library_business.api.S;
import com.selberen.library_business.config.NetworkConfig;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The host's part for tests and the launcher: the backend stand-in in-process with the app's base URLs pointed at
 * it, the phone's activity stack (started activities are created, finished ones removed), its touch screen and
 * sensors. Not a test itself.
 */
public class AppHost {
    public final BackendServer server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (a browser, the system settings). */
    public final List<Intent> external = new ArrayList<>();
    /** Set when the app ended its process (System.exit). */
    public boolean exited;

    public AppHost() throws Exception {
        // the phone's clock shows today (Robolectric's starts in 1970)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = BackendServer.start(0);
        api.requestUrl = server.url();
        NetworkConfig.Companion.setBASE_URL(server.url());
        S.BASE_URL_IP2 = server.url();
        // RxAndroid keeps its main-thread Handler in a static; each test has a new main looper
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // the phone has a step counter
        shadowSensorManager().addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    public void close() {
        for (ActivityController<?> c : stack) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // work queued by the teardown (e.g. Compose) still runs
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the launcher icon; after the app has ended its process, a new process starts (see newProcess). */
    public Activity launch() {
        if (exited) newProcess();
        Context app = app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * A new process of the app: nothing of the old one stays but the phone's storage. The app's statics go back to
     * their declared values (Global) and MyApplication.onCreate runs again (ARouter starts afresh, see ShadowARouter).
     */
    private void newProcess() {
        exited = false;
        Global.privacyAgreement = null;
        Global.userAgreement = null;
        Global.weatherTabRequest = false;
        Global.showStepFragmentAd = Global.showMyFragmentAd = false;
        Global.showWeekFragmentAd = Global.showMonFragmentAd = false;
        app().onCreate();
    }

    /**
     * Starts the activity of the code with that class name, or hosts the fragment of the code with that class name in
     * a plain activity (the library screens and those that nothing in the app opens yet).
     */
    public Activity start(String className) throws Exception {
        Class<?> c = Class.forName(className);
        if (Activity.class.isAssignableFrom(c)) return start(new Intent(app(), c));
        FragmentActivity a = (FragmentActivity) start(new Intent(app(), AppCompatActivity.class));
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (Fragment) c.getDeclaredConstructor().newInstance()).commitNow();
        return a;
    }

    /** Starts an activity of the app as the system would. */
    public Activity start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<?> c : stack) c.pause().stop().destroy();
            stack.clear();
        } else if (!stack.isEmpty()) {
            top().pause().stop();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /**
     * The dialog in front, if any (the last shown that still shows: a date picker closes back to its dialog), unless
     * it belongs to an activity behind the top one.
     */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == activity())) return shown.get(i);
        }
        return null;
    }

    /** What is in front: the dialog or the top activity. */
    public View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** Runs the main looper and the activity stack for a while (phone time stands still: see advance). */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds (network replies arrive on other threads); fails after 10 s. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; on screen: " + texts());
            step();
        }
    }

    /** Lets phone time pass at once (delayed work becomes due). */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        step();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        if (position != null) fix(true);
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                start(next);
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                external.add(next); // the permission dialog is the system's, answered by grant()
            }
        }
        while (!stack.isEmpty() && top().get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) top().restart().resume();
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Intent nextStarted() {
        for (ActivityController<?> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(app()).getNextStartedActivity();
    }

    public List<String> texts() {
        return ScreenProbe.texts(screen());
    }

    /** Finds a view of the screen in front by its id name. */
    public View view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View v = id == 0 ? null : screen().findViewById(id);
        if (v == null) throw new AssertionError("no view '" + idName + "' on screen: " + texts());
        return v;
    }

    /** Finds a view of the screen in front by the text it shows. */
    public View viewWithText(String text) {
        ArrayList<View> found = new ArrayList<>();
        screen().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no '" + text + "' on screen: " + texts());
        return found.get(0);
    }

    /** The views that show on the screen in front (visible up to the root), in the tree's order. */
    private List<View> shown() {
        List<View> out = new ArrayList<>();
        addShown(screen(), out);
        return out;
    }

    private static void addShown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) addShown(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Taps where a finger on the text lands: the link (ClickableSpan) that covers it, or the nearest clickable view
     * that shows it, or the clickable Compose node that shows it; a text that is exactly it before a longer one.
     */
    public void tapText(String text) {
        List<View> shown = shown();
        for (boolean exact : new boolean[] {true, false}) {
            for (View v : shown) {
                Runnable compose = ScreenProbe.click(v, text, exact);
                if (compose != null) {
                    runCatchingExit(compose);
                    advance(300); // e.g. an answer's 200 ms fill animation
                    return;
                }
                CharSequence t = v instanceof TextView ? ((TextView) v).getText() : "";
                int at = t.toString().indexOf(text);
                if (exact ? !t.toString().equals(text) : at < 0) continue;
                ClickableSpan[] links = t instanceof Spanned
                        ? ((Spanned) t).getSpans(at, at + text.length(), ClickableSpan.class) : new ClickableSpan[0];
                if (links.length > 0) {
                    runCatchingExit(() -> links[0].onClick(v));
                    settle(50);
                    return;
                }
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable()) {
                        tap(p);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap at '" + text + "' on screen: " + texts());
    }

    /** The addresses that the WebViews on screen loaded (the host draws no web content). */
    public List<String> webPages() {
        List<String> urls = new ArrayList<>();
        for (View v : shown()) {
            if (v instanceof WebView) urls.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        return urls;
    }

    public void tap(String idName) {
        tap(view(idName));
    }

    public void tap(View v) {
        runCatchingExit(() -> v.performClick());
        settle(50);
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle(50);
    }

    /** The back key: the dialog in front takes it first. */
    public void back() {
        Dialog d = dialog();
        runCatchingExit(() -> {
            if (d != null) d.onBackPressed();
            else activity().onBackPressed();
        });
        settle(50);
    }

    /** Steps the counter has counted since boot. */
    private int stepsCounted;

    /** The step counter reports n steps, one event each. */
    public void walk(int n) {
        Sensor sensor = ((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        for (int i = 0; i < n; i++) {
            stepsCounted++;
            SensorEvent e = SensorEventBuilder.newBuilder(sensor, new float[] {stepsCounted})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
            shadowSensorManager().sendSensorEventToListeners(e);
        }
        settle(50);
    }

    /** The step counter reports n steps in one event, as it does when it holds steps back and reports them together. */
    public void walkTogether(int n) {
        stepsCounted += n - 1;
        walk(1);
    }

    /** Where the phone is since the last GPS fix: later location requests are answered with it. */
    private double[] position;

    /** A GPS (and network) fix arrives. */
    public void gps(double latitude, double longitude) {
        position = new double[] {latitude, longitude};
        fix(false);
        settle(50);
    }

    /** Gives the position to the providers (only to those with a pending request when onlyRequested). */
    private void fix(boolean onlyRequested) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (onlyRequested && shadowOf(lm).getLocationRequests(provider).isEmpty()) continue;
            Location l = new Location(provider);
            l.setLatitude(position[0]);
            l.setLongitude(position[1]);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** The user allows the permission: granted, and the app's pending request (if any) is answered. */
    public void grant(String permission) {
        shadowOf(app()).grantPermissions(permission);
        Activity a = activity();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r != null) {
            int[] results = new int[r.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = a.checkSelfPermission(r.requestedPermissions[i]);
            }
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        }
        settle(50);
    }

    private ShadowSensorManager shadowSensorManager() {
        return shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The app ends its process with System.exit; here that only marks it as exited. */
    @SuppressWarnings("removal")
    private void runCatchingExit(Runnable r) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
        } catch (SecurityException e) {
            if (!String.valueOf(e.getMessage()).startsWith("exit")) throw e;
            exited = true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
