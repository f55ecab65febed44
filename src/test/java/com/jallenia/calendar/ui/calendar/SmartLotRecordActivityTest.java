/*
 * Robolectric tests for SmartLotRecordActivity, a paged list of saved draws read from the
 * smart_lot_record table through SmartLotRecordDb. Each test seeds 45 rows. The tests check that
 * pages of 20 arrive newest first and that the footer switches to its no-more-data text once a
 * page comes back short, including on an empty table. They also check that tapping a row starts
 * SmartLotDetailsActivity with that row's insert id. Loads run off the main thread, so
 * autoLoadMore is paired with idling the main looper and with Tests.waitUntil.
 */
package com.jallenia.calendar.ui.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.data.db.SmartLotRecordDb;
import com.jallenia.calendar.ui.calendar.activity.SmartLotDetailsActivity;
import com.jallenia.calendar.ui.calendar.activity.SmartLotRecordActivity;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmartLotRecordActivityTest {
    /**
     * Stops the global Koin context after each test so the next activity setup starts clean.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** 45 saved draws, one a minute: 第1签 the oldest, 第45签 (row 45) the newest. */
    @Before
    public void seed() {
        // The helper is closed once seeding is done. create_time grows by 60000 ms per row, so row
        // i lies i minutes after the base time and the highest i is the newest.
        try (SmartLotRecordDb helper = new SmartLotRecordDb(RuntimeEnvironment.getApplication())) {
            SQLiteDatabase db = helper.getWritableDatabase();
            for (int i = 1; i <= 45; i++) {
                db.execSQL("INSERT INTO smart_lot_record (title, content, create_time) VALUES (?, ?, ?)",
                        new Object[] {"第" + i + "签", "签文" + i, 1700000000000L + i * 60000L});
            }
        }
    }

    private static SmartLotRecordAdapter adapter(SmartLotRecordActivity activity) {
        return (SmartLotRecordAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static String footerText(SmartLotRecordActivity activity) {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // srl_classics_title is the text view of SmartRefreshLayout's classic footer, which holds
        // the loading or no-more-data text.
        return ((TextView) refresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title)).getText().toString();
    }

    /** Pulls up as a user would: the footer's animation runs, then the page loads on IO. */
    private static void loadMore(SmartLotRecordActivity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Two seconds of main-looper time let the footer animation finish and start the load. The
        // rows then arrive from IO and are awaited separately.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pagesTheRecordsNewestFirstUntilNoMoreData() {
        try (ActivityController<SmartLotRecordActivity> c = Robolectric.buildActivity(SmartLotRecordActivity.class).setup()) {
            SmartLotRecordActivity activity = c.get();
            // The first page holds 20 rows, from 第45签 down to 第26签 (45 - 19).
            Tests.waitUntil(() -> adapter(activity).getItemCount() == 20);
            assertEquals("第45签", adapter(activity).getData().get(0).getTitle());
            assertEquals("第26签", adapter(activity).getData().get(19).getTitle());

            loadMore(activity);
            Tests.waitUntil(() -> adapter(activity).getItemCount() == 40);
            // The second page adds 第25签 down to 第6签, so index 39 holds 45 - 39 = 6.
            assertEquals("第6签", adapter(activity).getData().get(39).getTitle());
            // Idling after the rows arrive lets the footer finish updating before its text is
            // read. A full page of 20 must not end the list.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(!activity.getString(R.string.srl_footer_nothing).equals(footerText(activity)));

            // The last page is short: the footer says there is nothing more.
            loadMore(activity);
            // The third request returns only 5 rows, fewer than 20, and that short page marks the
            // end of the list.
            Tests.waitUntil(() -> adapter(activity).getItemCount() == 45);
            assertEquals("第1签", adapter(activity).getData().get(44).getTitle());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(activity.getString(R.string.srl_footer_nothing), footerText(activity));
        }
    }

    @Test
    public void loadingMoreFromAnEmptyTableEndsWithNoMoreData() {
        // The rows seeded in @Before are deleted first, so the very first page is already empty.
        try (SmartLotRecordDb helper = new SmartLotRecordDb(RuntimeEnvironment.getApplication())) {
            helper.getWritableDatabase().delete("smart_lot_record", null, null);
        }
        try (ActivityController<SmartLotRecordActivity> c = Robolectric.buildActivity(SmartLotRecordActivity.class).setup()) {
            SmartLotRecordActivity activity = c.get();
            loadMore(activity);
            // The looper is advanced inside the condition because the footer change needs timed
            // main-thread work after the IO load finishes.
            Tests.waitUntil(() -> {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                return activity.getString(R.string.srl_footer_nothing).equals(footerText(activity));
            });
            assertEquals(0, adapter(activity).getItemCount());
        }
    }

    @Test
    public void tappingARecordOpensItsDetails() {
        try (ActivityController<SmartLotRecordActivity> c = Robolectric.buildActivity(SmartLotRecordActivity.class).setup()) {
            SmartLotRecordActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            Tests.waitUntil(() -> adapter(activity).getItemCount() == 20);
            // Position 1 is the second newest row, 第44签. Rows were inserted in order 1 to 45, so
            // its row id is 44.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SmartLotDetailsActivity.class.getName(), started.getComponent().getClassName());
            // The details page must be started with exactly SINGLE_TOP and CLEAR_TOP and no other
            // flags.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            assertEquals(44L, started.getLongExtra("DBInsertId", 0));
            // Building the details page from the started intent checks that the id loads that
            // row's title and content.
            try (ActivityController<SmartLotDetailsActivity> d = Robolectric.buildActivity(SmartLotDetailsActivity.class, started).setup()) {
                assertEquals("第44签", ((TextView) d.get().findViewById(R.id.tvLotTitle)).getText().toString());
                assertEquals("签文44", ((TextView) d.get().findViewById(R.id.tvLotContent)).getText().toString());
            }

            // A position the list does not hold (replaced just before the tap) opens nothing.
            adapter(activity).getOnItemClickListener().onItemClick(adapter(activity), list, 40);
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
