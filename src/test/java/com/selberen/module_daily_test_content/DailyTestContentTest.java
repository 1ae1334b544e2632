/*
 * Hosts the daily-test module's list fragments in a bare FragmentActivity started through AppHost.
 * It checks their rows against the data that host.server holds. add commits each fragment
 * synchronously into the content view and returns its RecyclerView, so several fragments can be
 * stacked in one activity. The tests cover three things: the daily-test list opening
 * DailyTestTipActivity with the row's fields as extras, a mryy like that counts only once, and all
 * three lists reacting to EventBus collapse and scroll-to-top events.
 */
package com.selberen.module_daily_test_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norbelia.walk.AppHost;
import com.selberen.library_business.event.view.CoordinatorCollapseEvent;
import com.selberen.library_business.event.view.CoordinatorScrollToTopEvent;
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity;
import com.selberen.module_daily_test_content.ui.fragment.TestFragment;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment;
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Jobs 28-30: the daily-test list, the mryy list and the test list, each hosted in an activity. */
@RunWith(RobolectricTestRunner.class)
public class DailyTestContentTest {
    private AppHost host;
    /**
     * A plain FragmentActivity, so the fragments run without any of the app's own screens around
     * them.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // start returns a general activity type; the cast matches the class named in the intent.
        activity = (FragmentActivity) host.start(new Intent(AppHost.app(), FragmentActivity.class));
    }

    @After
    public void tearDown() {
        host.close();
    }

    private RecyclerView add(Fragment fragment, int id) {
        // commitNow runs the transaction at once; with a plain commit the view would not exist yet
        // and requireView would throw.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The id is looked up only inside this fragment's view, which matters when several
        // fragments share R.id.dtc_rcv.
        return fragment.requireView().findViewById(id);
    }

    @Test
    public void dailyTestListShowsTheTestsAndTapOpensTheTipScreen() {
        RecyclerView rcv = add(new DailyTestListFragment(), R.id.dtc_rcv);
        // Expected values are read from the server's data rather than hard-coded.
        JsonObject first = host.server.data.getAsJsonObject("tqa").getAsJsonArray("daily").get(0).getAsJsonObject();
        // Rows appear after the asynchronous load; waiting for a child avoids reading an empty
        // adapter.
        host.waitFor(() -> rcv.getChildCount() > 0);
        // Each daily entry gets exactly one row, so the item count equals the array size.
        assertEquals(host.server.data.getAsJsonObject("tqa").getAsJsonArray("daily").size(), rcv.getAdapter().getItemCount());
        assertTrue(host.texts().contains(first.get("title").getAsString()));
        // haveSeen is shown as the number followed by "人已测过".
        assertTrue(host.texts().contains(first.get("haveSeen").getAsInt() + "人已测过"));
        host.tap(rcv.getChildAt(0));
        host.waitFor(() -> host.activity() instanceof DailyTestTipActivity);
        Intent tip = host.activity().getIntent();
        assertEquals(first.get("title").getAsString(), tip.getStringExtra("title"));
        assertEquals(first.get("version").getAsString(), tip.getStringExtra("version"));
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(first.get("haveSeen").getAsInt(), tip.getIntExtra("test_count", -1));
        assertEquals(first.get("img").getAsString(), tip.getStringExtra("image"));
    }

    @Test
    public void mryyLikeCountsOnceAndTapOpensThatDay() {
        RecyclerView rcv = add(new MryyListFragment(), R.id.dtc_rcv);
        JsonObject first = host.server.data.getAsJsonArray("mryy").get(0).getAsJsonObject();
        JsonObject second = host.server.data.getAsJsonArray("mryy").get(1).getAsJsonObject();
        int count = first.get("praiseCount").getAsInt();
        // Two rows are needed: the first for the like and the second for the tap.
        host.waitFor(() -> rcv.getChildCount() > 1);
        assertTrue(host.texts().contains(first.get("content").getAsString()));
        assertFalse(rcv.getChildAt(0).findViewById(R.id.dtc_iv_like).isSelected());

        host.tap(rcv.getChildAt(0).findViewById(R.id.dtc_iv_like));
        host.waitFor(() -> rcv.getChildAt(0).findViewById(R.id.dtc_iv_like).isSelected());
        // The server's own data changes: the default praise handler has raised the first entry's
        // praiseCount by one.
        assertEquals(count + 1, first.get("praiseCount").getAsInt());
        // liked already: a second tap sends nothing
        int[] sent = {0};
        // Replaces the praise endpoint with a counter that answers success, so any request from
        // the second tap shows up in sent.
        host.server.handle("/api/mryy/praise", r -> {
            sent[0]++;
            return BackendServer.status(true, null);
        });
        host.tap(rcv.getChildAt(0).findViewById(R.id.dtc_iv_like));
        // settle gives a request time to go out; a count still at zero means the already-liked row
        // sent nothing.
        host.settle(300);
        assertEquals(0, sent[0]);

        host.tap(rcv.getChildAt(1));
        host.waitFor(() -> host.activity() instanceof MryyActivity && host.texts().contains(second.get("content").getAsString()));
        // The tapped row's dateline is passed on as the "date" extra.
        assertEquals(second.get("dateline").getAsString(), host.activity().getIntent().getStringExtra("date"));
    }

    @Test
    public void listsFollowCollapseAndScrollToTopEvents() {
        RecyclerView test = add(new TestFragment(), R.id.test_rcv);
        RecyclerView daily = add(new DailyTestListFragment(), R.id.dtc_rcv);
        // All three fragments share one activity; each add still returns its own list, although
        // two of them use the same id.
        RecyclerView mryy = add(new MryyListFragment(), R.id.dtc_rcv);
        // The 100 items give the list room, so scrolling to position 60 moves it away from the
        // top.
        assertEquals(100, test.getAdapter().getItemCount());
        test.scrollToPosition(60);
        host.settle(50);

        // A collapse event with true turns nested scrolling off in every list and scrolls the test
        // list back to its first item.
        EventBus.getDefault().post(new CoordinatorCollapseEvent(true));
        host.settle(50);
        for (RecyclerView rcv : new RecyclerView[] {test, daily, mryy}) assertFalse(rcv.isNestedScrollingEnabled());
        assertEquals(0, ((LinearLayoutManager) test.getLayoutManager()).findFirstVisibleItemPosition());

        // The assertions follow the post without settling, so the handlers must act before post
        // returns.
        EventBus.getDefault().post(new CoordinatorScrollToTopEvent());
        for (RecyclerView rcv : new RecyclerView[] {test, daily, mryy}) assertTrue(rcv.isNestedScrollingEnabled());

        EventBus.getDefault().post(new CoordinatorCollapseEvent(true));
        // A false collapse after a true one switches nested scrolling back on; the last event
        // wins.
        EventBus.getDefault().post(new CoordinatorCollapseEvent(false));
        for (RecyclerView rcv : new RecyclerView[] {test, daily, mryy}) assertTrue(rcv.isNestedScrollingEnabled());
    }
}
