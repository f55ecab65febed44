/*
 * Robolectric tests for TodayInHistoryActivity, which shows historical events for one month and
 * day, fetched from the local API server. The date comes from the calendarSelectDate extra as
 * yyyy-MM-dd, or defaults to today. The prev and next arrows step one day, and a picker dialog
 * sets month and day. A today button jumps back and is INVISIBLE only when the shown date is
 * today, year included. Each change is awaited by watching the view model's mTodayInHistoryData
 * become a new object, then reading year and title off the list rows.
 */
package com.jallenia.calendar.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TodayInHistoryActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Tests.server() runs first so the activity's requests reach the local server. A null date
     * leaves the extra out.
     */
    private static ActivityController<TodayInHistoryActivity> open(String date) {
        Tests.server();
        Intent intent = new Intent();
        if (date != null) intent.putExtra("calendarSelectDate", date);
        return Robolectric.buildActivity(TodayInHistoryActivity.class, intent).setup();
    }

    private static String text(TodayInHistoryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Formats a date the way the page's date text does: 2023-03-01 becomes 3月1日, with no leading
     * zeros.
     */
    private static String label(LocalDate date) {
        return date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
    }

    /** Waits for the events that the last date change asked for and reads them off the list. */
    private static List<String> shownEvents(TodayInHistoryActivity activity, Object before) {
        Tests.waitUntil(() -> {
            Object now = activity.getMViewModel().getMTodayInHistoryData().getValue();
            return now != null && now != before;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> events = new ArrayList<>();
        // Only child views are read, so the result covers the rows currently laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            events.add(((TextView) row.findViewById(R.id.tvYear)).getText() + " " + ((TextView) row.findViewById(R.id.tvTitle)).getText());
        }
        return events;
    }

    private static List<String> click(TodayInHistoryActivity activity, View view) {
        // The current value is captured before the click so shownEvents can tell the new response
        // from the old one.
        Object before = activity.getMViewModel().getMTodayInHistoryData().getValue();
        view.performClick();
        return shownEvents(activity, before);
    }

    private static boolean todayShown(TodayInHistoryActivity activity) {
        // True when tvToday is INVISIBLE, which the page uses to mean the shown date is today.
        return activity.findViewById(R.id.tvToday).getVisibility() == View.INVISIBLE;
    }

    @Test
    public void opensOnTodayWithTodaysEvents() throws IOException {
        LocalDate today = LocalDate.now();
        // The expected events come from the server's tab-separated data file (month, day, year,
        // title), filtered to today's month and day, so the test holds on any date.
        List<String> expected = Files.readAllLines(Paths.get("stubs/server/data/history.tsv")).stream()
                .map(line -> line.split("\t"))
                .filter(f -> f[0].equals(String.valueOf(today.getMonthValue())) && f[1].equals(String.valueOf(today.getDayOfMonth())))
                .map(f -> f[2] + "年 " + f[3]).collect(Collectors.toList());
        try (ActivityController<TodayInHistoryActivity> c = open(null)) {
            TodayInHistoryActivity activity = c.get();
            assertEquals(expected, shownEvents(activity, null));
            assertEquals(label(today), text(activity, R.id.tvDate));
            assertTrue(todayShown(activity));
            // Opening the page must log today_history_activity under the EventReporter tag.
            assertTrue(ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(l -> l.msg.equals("today_history_activity")));
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void dateFromTheExtraAndStepsAcrossTheMonthEnd() {
        try (ActivityController<TodayInHistoryActivity> c = open("2023-03-01")) {
            TodayInHistoryActivity activity = c.get();
            assertEquals(List.of("1872年 美国黄石国家公园建立，成为世界上第一座国家公园"), shownEvents(activity, null));
            assertEquals("3月1日", text(activity, R.id.tvDate));
            assertFalse(todayShown(activity));

            // From 2023-03-01 the previous day is 2月28日, because 2023 is not a leap year.
            assertEquals(List.of("1972年 中美《上海公报》发表"), click(activity, activity.findViewById(R.id.ivPrev)));
            assertEquals("2月28日", text(activity, R.id.tvDate));
            // This next step returns to 3月1日; its events are awaited but not checked before the
            // second next reaches 3月2日.
            click(activity, activity.findViewById(R.id.ivNext));
            assertEquals(List.of("1969年 协和式超音速客机首次试飞"), click(activity, activity.findViewById(R.id.ivNext)));
            assertEquals("3月2日", text(activity, R.id.tvDate));
        }
    }

    @Test
    public void todayButtonShowsOnlyAwayFromTodayYearIncluded() {
        LocalDate today = LocalDate.now();
        // Starts one day before today. One next reaches today and hides the button, and a second
        // next passes today and shows it again.
        try (ActivityController<TodayInHistoryActivity> c = open(today.minusDays(1).toString())) {
            TodayInHistoryActivity activity = c.get();
            shownEvents(activity, null);
            assertEquals(label(today.minusDays(1)), text(activity, R.id.tvDate));
            assertFalse(todayShown(activity));
            click(activity, activity.findViewById(R.id.ivNext));
            assertTrue(todayShown(activity));
            click(activity, activity.findViewById(R.id.ivNext));
            assertFalse(todayShown(activity));
            click(activity, activity.findViewById(R.id.tvToday));
            assertEquals(label(today), text(activity, R.id.tvDate));
            assertTrue(todayShown(activity));
        }
        // The same month and day a year ago must still show the button, so the comparison covers
        // the full date, year included.
        try (ActivityController<TodayInHistoryActivity> c = open(today.minusYears(1).toString())) {
            TodayInHistoryActivity activity = c.get();
            shownEvents(activity, null);
            assertEquals(label(today.minusYears(1)), text(activity, R.id.tvDate));
            assertFalse(todayShown(activity));
        }
    }

    /**
     * Depth-first search of the view tree that collects views of the given type, matched by exact
     * text when text is non-null. Text matching casts to TextView, so the search is used with a
     * text only for TextView types.
     */
    private static void find(View view, List<View> found, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found, type, text);
        }
    }

    /**
     * Finds a dialog button by its text and takes the first match in tree order.
     */
    private static View button(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), found, TextView.class, text);
        return found.get(0);
    }

    @Test
    public void pickedDateLoadsItsEventsAndCancelChangesNothing() {
        try (ActivityController<TodayInHistoryActivity> c = open("2023-03-01")) {
            TodayInHistoryActivity activity = c.get();
            shownEvents(activity, null);
            activity.findViewById(R.id.tvDate).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            List<View> wheels = new ArrayList<>();
            find(picker.getWindow().getDecorView(), wheels, NumberPicker.class, null);
            // The picker must hold exactly two wheels, month then day in tree order, starting at
            // the shown date.
            assertEquals(2, wheels.size());
            NumberPicker month = (NumberPicker) wheels.get(0);
            NumberPicker day = (NumberPicker) wheels.get(1);
            assertEquals(3, month.getValue());
            assertEquals(1, day.getValue());

            // Cancelling after changing the month must leave the page's date unchanged.
            month.setValue(10);
            button(picker, "取消").performClick();
            assertFalse(picker.isShowing());
            assertEquals("3月1日", text(activity, R.id.tvDate));

            // The wheels and the dialog found earlier are reused, so the page must show the same
            // picker instance again.
            activity.findViewById(R.id.tvDate).performClick();
            month.setValue(10);
            day.setValue(1);
            // 确定 applies 10月1日 and loads that day's events, which click waits for.
            assertEquals(List.of("1949年 中华人民共和国开国大典在北京举行"), click(activity, button(picker, "确定")));
            assertFalse(picker.isShowing());
            assertEquals("10月1日", text(activity, R.id.tvDate));
            assertFalse(todayShown(activity));
        }
    }
}
