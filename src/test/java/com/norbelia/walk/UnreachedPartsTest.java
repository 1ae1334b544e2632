/*
 * Covers screens and helpers not reached from the launch flow by hosting each one directly.
 * Fragments go into a bare AppCompatActivity's content, activities are built by Robolectric, and
 * static methods are called through reflection. The main looper is idled by hand after each
 * change, so queued work is done before views are read. System.out is restored and MyEventBus
 * subscribers are unregistered in finally blocks, and TopNotificationManager's static layout is
 * reset before use.
 */
package com.norbelia.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.walk.adapter.StepRankAdapter;
import com.norbelia.walk.customView.TopNotificationManager;
import com.norbelia.walk.demo.StubActivity;
import com.norbelia.walk.event.Event;
import com.norbelia.walk.event.EventListener;
import com.norbelia.walk.event.MyEventBus;
import com.norbelia.walk.event.MySubscribe;
import com.norbelia.walk.fragment.RankFragment;
import com.norbelia.walk.fragment.WeatherPageFragment;
import com.norbelia.walk.gcowov21.StaticLayoutActivity;
import com.norbelia.walk.sample.SampleActivity;
import com.norbelia.walk.sample2.DemoActivityOne;
import com.norbelia.walk.sample2.DemoActivityTwo;
import com.selberen.module_weather.ui.fragment.weather.WeatherFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 18-21, 23: the ranking list, the top banner, the weather page, the filler activities, MyEventBus. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedPartsTest {

    private static AppCompatActivity host() {
        // setup() takes the activity through create, start, resume and visible, so its content
        // view is attached and can host fragments.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The index is the child's index among the attached views, not the adapter position.
     */
    private static String text(RecyclerView rv, int child, int id) {
        return ((TextView) rv.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void rankFragmentShowsTopRowThenRanksFromFourAndNothingForAnEmptyList() {
        AppCompatActivity a = host();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankFragment()).commitNow();
        idle();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // There are 18 items. Position 0 is the top row, showing ranks 2 and 3, and positions 1 to
        // 17 show ranks 4 to 20, so rank = position + 3.
        assertEquals(18, rv.getAdapter().getItemCount());
        assertEquals("2", text(rv, 0, R.id.tv_2));
        assertEquals("3", text(rv, 0, R.id.tv_3));
        assertEquals("4", text(rv, 1, R.id.tv_rank));
        assertEquals("5", text(rv, 2, R.id.tv_rank));
        // After scrolling to the end, the last attached child is position 17, which must read 20.
        rv.scrollToPosition(17);
        idle();
        assertEquals("20", text(rv, rv.getChildCount() - 1, R.id.tv_rank));

        ((StepRankAdapter) rv.getAdapter()).setData(new ArrayList<>());
        // Passing an empty list to setData must leave no rows at all, not even the top row.
        idle();
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void weatherPageHostsWeatherFragmentThroughItsRoute() throws Exception {
        AppHost phone = new AppHost(); // base URLs on the in-process backend
        try {
            AppCompatActivity a = host();
            WeatherPageFragment page = new WeatherPageFragment();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            idle();
            // The page's nested container must hold a WeatherFragment reached through its route.
            // After the page is removed, the activity's manager must list no fragments.
            assertTrue(page.getChildFragmentManager().findFragmentById(R.id.container_for_nested_fragment) instanceof WeatherFragment);
            // the weather fragment goes with its page
            a.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            // The host is closed in finally whatever the asserts do.
            phone.close();
        }
    }

    @Test
    public void topNotificationDoesNothingBeforeInitThenShowsAndHides() {
        // Clearing the static layout returns the manager to its state before init, whatever
        // earlier tests left. show and hide must then do nothing and not throw.
        ReflectionHelpers.setStaticField(TopNotificationManager.class, "topNotificationLayout", null);
        TopNotificationManager.showNotification("x");
        TopNotificationManager.hideNotification();

        AppCompatActivity a = host();
        ViewGroup content = a.findViewById(android.R.id.content);
        int before = content.getChildCount();
        TopNotificationManager.init(a);
        // init must add exactly one view, the banner, which starts GONE. show makes it VISIBLE
        // with the given message, and hide makes it GONE again.
        assertEquals(before + 1, content.getChildCount());
        View banner = a.findViewById(R.id.top_notification_layout);
        assertEquals(View.GONE, banner.getVisibility());
        TopNotificationManager.showNotification("目标已达成");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("目标已达成", ((TextView) a.findViewById(R.id.top_notification_message)).getText().toString());
        TopNotificationManager.hideNotification();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void fillerActivitiesShowTheirLayoutsAndStaticMethodsPrintHello() throws Exception {
        // Each filler activity's content root must be a LinearLayout whose tv_text reads Hello.
        // The class name labels the failure.
        for (Class<? extends Activity> c : List.of(SampleActivity.class, StaticLayoutActivity.class,
                DemoActivityOne.class, DemoActivityTwo.class, StubActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(c.getName(), root instanceof LinearLayout);
            assertEquals("Hello", ((TextView) root.findViewById(R.id.tv_text)).getText().toString());
        }

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        int n = 0;
        // Output is captured as UTF-8 with autoflush, and the finally block restores System.out
        // even if a call throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String pkg : new String[] {"sample", "sample2", "gcowov21", "adipmu20", "demo", "timing"}) {
                // getResource must point at a directory on disk, because File(URI) does not work
                // for a jar entry. Every class file in that directory is loaded by name, nested
                // class files included.
                for (String f : new File(getClass().getResource("/com/norbelia/walk/" + pkg).toURI()).list()) {
                    Class<?> c = Class.forName("com.norbelia.walk." + pkg + "." + f.replace(".class", ""));
                    for (Method m : c.getDeclaredMethods()) {
                        if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())) {
                            // Each public static method is called with a single String[] argument.
                            // invoke throws for any other signature, so every such method in these
                            // packages must take exactly that.
                            m.invoke(null, (Object) new String[] {"ignored"});
                            n++;
                        }
                    }
                }
            }
        } finally {
            System.setOut(out);
        }
        // 103 calls must each print one Hello line. Carriage returns are dropped so that a CRLF
        // line separator still matches.
        assertEquals(103, n);
        assertEquals("Hello\n".repeat(n), printed.toString("UTF-8").replace("\r", ""));
    }

    /** Two annotated methods and one plain one. */
    static class Subscriber {
        /**
         * Records what each method received, in call order.
         */
        final List<String> got = new ArrayList<>();

        @MySubscribe
        void first(Event e) {
            got.add("first:" + e.getMessage());
        }

        @MySubscribe
        void second(Event e) {
            got.add("second:" + e.getMessage());
        }

        /**
         * This method has no annotation, so it must never receive an event.
         */
        void plain(Event e) {
            got.add("plain");
        }
    }

    @Test
    public void myEventBusDeliversToEachSubscribedMethodUntilUnregister() throws Exception {
        Subscriber s = new Subscriber();
        EventListener listener = new EventListener();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // s is registered twice. The expected list has each annotated method exactly once, so
            // a repeated register must not double delivery, and plain must not appear.
            MyEventBus.register(s);
            MyEventBus.register(s);
            MyEventBus.register(listener);
            MyEventBus.post(new Event.RunGoalEvent(8000));
            MyEventBus.unregister(s);
            MyEventBus.unregister(listener);
            // After unregistering, neither subscriber may react, so nothing containing after is
            // printed.
            MyEventBus.post(new Event("after"));
        } finally {
            System.setOut(out);
            // Unregistering again here keeps the static bus free of these subscribers even if a
            // call above throws.
            MyEventBus.unregister(s);
            MyEventBus.unregister(listener);
        }
        // Sorted so the check does not depend on which annotated method is called first.
        s.got.sort(null);
        assertEquals(List.of("first:run_goal:8000", "second:run_goal:8000"), s.got);
        // RunGoalEvent(8000) is expected to carry the message run_goal:8000, which the
        // EventListener prints.
        assertTrue(printed.toString("UTF-8").contains("Received event: run_goal:8000"));
        assertFalse(printed.toString("UTF-8").contains("after"));
    }
}
