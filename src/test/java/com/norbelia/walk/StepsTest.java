/*
 * Exercises step counting, the goal screen, the month and week statistics and the permission
 * screen, each on a fresh AppHost. setUp pre-sets consent, so every launch goes straight to main.
 * Steps live in the StepData preferences keyed by LocalDate.toString(), and the goal lives in
 * walk_config under run_goal_num, so tests seed and read those files directly. Custom views are
 * checked by drawing them onto a recording Canvas. All expected texts fit 0.0007 km and 0.04 kcal
 * per step; for example, 28000 steps give 19.6 km and 1120 kcal.
 */
package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbelia.walk.activity.PermissionSettingsActivity;
import com.norbelia.walk.activity.RunGoalSet;
import com.norbelia.walk.fragment.StepCountFragment;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5-8 and 15: step counting, the goal, the month and week statistics, the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class StepsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppHost.app().getSharedPreferences("walk_config", 0).edit().putBoolean("privacy_dialog_shown", true).commit();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void launchMain() {
        host.launch();
        host.waitFor(() -> host.activity() instanceof MainActivity);
    }

    private static SharedPreferences steps() {
        return AppHost.app().getSharedPreferences("StepData", 0);
    }

    /**
     * The default of 0 is what the test reads when no goal has been saved. The manual-goal test
     * relies on it to show that refused input wrote nothing.
     */
    private static int goal() {
        return AppHost.app().getSharedPreferences("walk_config", 0).getInt("run_goal_num", 0);
    }

    private String text(String idName) {
        return ((TextView) host.view(idName)).getText().toString();
    }

    private List<String> texts(String... idNames) {
        List<String> out = new ArrayList<>();
        for (String id : idNames) out.add(text(id));
        return out;
    }

    /** What a view draws: its texts, and the sweep of each arc. */
    private List<Object> drawn(String idName) {
        View v = host.view(idName);
        List<Object> out = new ArrayList<>();
        // Draws the view once into a bitmap of its own size, through a Canvas that records instead
        // of painting. Each drawArc adds its sweep as a Float and each drawText adds its String,
        // in drawing order; other draw calls are not recorded. createBitmap throws when the width
        // or height is 0, so the view must already be laid out.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                out.add(sweep);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        });
        return out;
    }

    private float arcSweep() {
        // Index 1 must hold the progress arc's sweep, so exactly one recorded draw call is
        // expected before it. If that slot held a text, the cast to Float would fail.
        List<Object> arcs = drawn("arcProgressBar");
        return (Float) arcs.get(1);
    }

    @Test
    public void stepEventsAddToTodayTextsAndArcWithoutPhantomStepOnReturn() {
        launchMain();
        host.walk(26); // the first callback only reports the counter at registration
        String today = LocalDate.now().toString();
        // 26 events count as 25 because the first event only sets the base. Against the default
        // goal of 10000, 25 steps show 1 kcal and 0.0175 km, rounded to 0.02.
        assertEquals(25, steps().getInt(today, 0));
        assertEquals(Arrays.asList("25", "1", "0.02", "10000"),
                texts("stepCountTextView", "large_calorie", "kilometre", "run_goal_num"));
        // The arc sweeps steps / goal of 288 degrees: 25 * 288 / 10000 = 0.72.
        assertEquals(25 * 288f / 10000, arcSweep(), 0.001f);

        host.tap("goal_set_enter");
        assertTrue(host.activity() instanceof RunGoalSet);
        host.back();
        // After coming back from the goal screen, the first event again only sets the base, so
        // today stays at 25. The next event counts.
        host.walk(1);
        assertEquals(25, steps().getInt(today, 0));
        host.walk(1);
        assertEquals("26", text("stepCountTextView"));
        // Five steps reported together add five, taking the count from 26 to 31.
        host.walkTogether(5);
        assertEquals("31", text("stepCountTextView"));
    }

    @Test
    public void stepTabCountsAgainAfterItsViewIsRecreated() throws Exception {
        // The step tab is hosted on its own. Detaching and attaching it rebuilds its view, and
        // after that 3 events must still count as 2, because the first sets the base.
        FragmentActivity a = (FragmentActivity) host.start(StepCountFragment.class.getName());
        Fragment stepTab = a.getSupportFragmentManager().getFragments().get(0);
        a.getSupportFragmentManager().beginTransaction().detach(stepTab).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(stepTab).commitNow();
        host.walk(3);
        assertEquals("2", text("stepCountTextView"));
    }

    @Test
    public void seekBarMovesBy500Within2000To20000AndSaveStoresIt() {
        launchMain();
        host.tap("goal_set_enter");
        // The default goal of 10000 shows 400 kcal and 7.0 km.
        assertEquals(Arrays.asList("10000", "400 kcal", "7.0 Km"), texts("goal_num", "tv_calories", "tv_kilometre"));
        View bar = host.view("customSeekBar");
        // The x assumes a track inset 30 px on each side that spans 18000 steps from 2000. At
        // 9180/18000 of the track the value is 2000 + 9180 = 11180, the nearest multiple of 500 is
        // 11000, and that goal shows 440 kcal and 7.7 km.
        touch(bar, 30 + (bar.getWidth() - 60) * 9180f / 18000); // 11180 rounds to 11000
        assertEquals(Arrays.asList("11000", "440 kcal", "7.7 Km"), texts("goal_num", "tv_calories", "tv_kilometre"));
        // Touches beyond either end of the bar clamp to 2000 and 20000.
        touch(bar, -50);
        assertEquals("2000", text("goal_num"));
        touch(bar, bar.getWidth() + 50);
        assertEquals("20000", text("goal_num"));
        // Saving stores the goal, shows the toast and returns to main.
        host.tap("bt_save_data");
        assertEquals(20000, goal());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.activity() instanceof MainActivity);
    }

    private void touch(View bar, float x) {
        // Only an ACTION_DOWN is sent, so the bar is expected to move on the press alone. The host
        // then settles for 50 ms before the texts are read.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        host.settle(50);
    }

    @Test
    public void manualGoalRefusesOutOfRangeSaves2500AndTheArcFollows() {
        // 1000 steps today against the default goal of 10000 give 1000 * 288 / 10000 = 28.8
        // degrees.
        steps().edit().putInt(LocalDate.now().toString(), 1000).commit();
        launchMain();
        assertEquals(1000 * 288f / 10000, arcSweep(), 0.001f);
        host.tap("goal_set_enter");
        host.tap("tv_handle");
        Dialog dialog = host.dialog();
        // One value just below 2000 and one just above 50000 must each put the expected error on
        // the field. Saving must then keep the dialog open and leave the goal unsaved at 0. The
        // manual range goes up to 50000, above the seek bar's 20000.
        String[][] refused = {{"1999", "最小值为 2000"}, {"50001", "最大值为 50000"}};
        for (String[] r : refused) {
            host.type("ed_high_input", r[0]);
            assertEquals(r[1], String.valueOf(((EditText) host.view("ed_high_input")).getError()));
            host.tap("bt_save");
            assertTrue(dialog.isShowing());
            assertEquals(0, goal());
        }
        // 2500 is inside the range, so the dialog closes and the goal screen shows the new value.
        host.type("ed_high_input", "2500");
        host.tap("bt_save");
        assertFalse(dialog.isShowing());
        assertEquals(2500, goal());
        assertEquals("2500", text("goal_num"));
        host.back();
        assertTrue(host.activity() instanceof MainActivity);
        // Back on main, the arc follows the new goal: 1000 * 288 / 2500 = 115.2 degrees.
        assertEquals(1000 * 288f / 2500, arcSweep(), 0.001f);
    }

    @Test
    public void monthShowsTheStepsOfAPickedSingleDigitDay() throws Exception {
        // The stored key has the zero-padded day 05, while the picked day arrives as the int 5.
        // The month page must therefore pad the day to find the 1234 steps.
        steps().edit().putInt("2026-03-05", 1234).commit();
        launchMain();
        host.tap("tab_statistics");
        CalendarView calendar = (CalendarView) host.view("calendarView");
        // the calendar reports the picked day to the listener the month page set on it
        Object delegate = field(calendar, "mDelegate");
        ((CalendarView.OnDateChangeListener) field(delegate, "mOnDateChangeListener")).onSelectedDayChange(calendar, 2026, 2, 5);
        // CalendarView months start at 0, so the 2 above is March. 1234 steps give 1234 * 0.0007 =
        // 0.8638 km, shown as 0.86, and 1234 * 0.04 = 49.36 kcal, shown as 49.
        assertEquals(Arrays.asList("3月5日", "1234", "0.86", "49"),
                texts("month_date", "tv_run_num", "tv_kilometre_num", "tv_calories_num"));
    }

    /**
     * Searches for the field from the object's own class up through each superclass, because the
     * platform may declare it on a parent. Once a class with no superclass has been tried, the
     * NoSuchFieldException is rethrown.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    @Test
    public void weekShowsMondayToSundayAndMovesOneWeekEachWay() {
        // The seeded week runs Monday to Sunday with 1000 to 7000 steps, 28000 in all. The 700
        // steps on the Sunday before belong to the previous week.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        SharedPreferences.Editor e = steps().edit();
        for (int i = 0; i < 7; i++) e.putInt(monday.plusDays(i).toString(), 1000 * (i + 1));
        e.putInt(monday.minusDays(1).toString(), 700).commit();
        launchMain();
        host.tap("tab_statistics");
        host.tap("btnWeek");
        // The host settles for 500 ms after switching to the week view, before anything is read.
        host.settle(500);
        assertEquals(range(monday), text("tvDateRange"));
        // 28000 steps give 19.6 km and 1120 kcal, and each day's count must be among the bar
        // chart's drawn texts.
        assertEquals(Arrays.asList("28000", "19.6", "1120"), texts("tv_run_num", "tv_kilometre_num", "tv_calories_num"));
        assertTrue(drawn("barChartView").containsAll(Arrays.asList("1000", "2000", "3000", "4000", "5000", "6000", "7000")));

        host.tap("btnPreviousWeek");
        assertEquals(range(monday.minusWeeks(1)), text("tvDateRange"));
        // The previous week holds only the 700-step Sunday, which gives 0.49 km and 28 kcal.
        assertEquals(Arrays.asList("700", "0.49", "28"), texts("tv_run_num", "tv_kilometre_num", "tv_calories_num"));
        // The first forward tap returns to this week and the second goes one week past it. Nothing
        // is stored for that week, so its total is 0.
        host.tap("btnNextWeek");
        host.tap("btnNextWeek");
        assertEquals(range(monday.plusWeeks(1)), text("tvDateRange"));
        assertEquals("0", text("tv_run_num"));
    }

    /**
     * The expected text is the Monday and the Sunday, each formatted as yyyy.MM.dd, joined by ~.
     */
    private static String range(LocalDate monday) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return f.format(monday) + "~" + f.format(monday.plusDays(6));
    }

    @Test
    public void permissionScreenOpensFromStepAndMineTabsAndItsControlsWork() {
        // The permission screen must open both from the step tab's tv_run_no and from the mine
        // tab's ly_permission.
        launchMain();
        host.tap("tv_run_no");
        assertTrue(host.activity() instanceof PermissionSettingsActivity);
        host.tap("run_permission");
        // The run button must request only ACTIVITY_RECOGNITION. The self-start button must fire
        // an application-details settings Intent for this package, read as the last entry of
        // host.external.
        assertEquals(Arrays.asList(Manifest.permission.ACTIVITY_RECOGNITION),
                Arrays.asList(shadowOf(host.activity()).getLastRequestedPermission().requestedPermissions));
        host.tap("bt_self_start");
        Intent settings = host.external.get(host.external.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", AppHost.app().getPackageName(), null), settings.getData());
        host.tap("permission_back");
        assertTrue(host.activity() instanceof MainActivity);

        host.tap("tab_my");
        host.tap("ly_permission");
        assertTrue(host.activity() instanceof PermissionSettingsActivity);
    }
}
