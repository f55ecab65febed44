/*
 * Lists historical events for one month and day and lets the user move that day with previous and
 * next buttons, a month-day wheel picker, or a back-to-today button. selectedCalendar is the
 * shared state: every move updates it, rewrites the title, shows the today button only when the
 * selection is not today, asks the view model for that month and day, and pushes the date into the
 * picker. initVar turns an optional date from the intent into a day offset, initView builds the
 * list and picker, and loadData applies the offset; events arrive through one LiveData observer
 * that replaces the list.
 */
package com.jallenia.calendar.ui.calendar.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallenia.base.util.TimeUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBinding;
import com.jallenia.calendar.ui.almanac.adapter.TodayInHistoryAdapter;
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateHelper;
import com.bigkoo.pickerview.view.TimePickerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.EventReporter;
import kotlin.Unit;

/**
 * 历史上的今天
 */
public final class TodayInHistoryActivity extends AdBaseActivity<AlmannacHomeViewModel, ActivityTodayInHistoryBinding> {

    /**
     * Set once in initView; getPicker throws if it is read before then, so resetToToday and
     * moveByDays need initView to have run.
     */
    public TimePickerView picker;

    /**
     * Created in initView with no initial data; getAdapter throws if it is read earlier.
     */
    public TodayInHistoryAdapter adapter;

    /**
     * Date shown on screen, changed in place by every move; only its month and day are sent to the
     * view model.
     */
    private Calendar selectedCalendar;

    /**
     * Today's date as captured at construction; nothing in this class updates it later, so the
     * today check compares against that moment.
     */
    private Calendar todayCalendar;

    /**
     * Whole days from today to the date passed in the intent, negative for past dates; left at 0
     * when they match.
     */
    private int dayOffset;

    /**
     * True unless initVar found a nonzero offset; decides which path loadData takes.
     */
    private boolean showToday;

    /**
     * Called when the picker is confirmed: the picked date replaces selectedCalendar and the
     * title, today button and event request follow it, while the picker already shows that date
     * and is not reset.
     */
    private static final void onDatePicked(TodayInHistoryActivity activity, Date date, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.selectedCalendar.setTime(date);
        // Calendar.MONTH counts from 0, so 1 is added: a March date gives 2 + 1 = 3.
        int selectedMonth = activity.selectedCalendar.get(Calendar.MONTH) + 1;
        int selectedDay = activity.selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedYear = activity.selectedCalendar.get(Calendar.YEAR);

        int todayMonth = activity.todayCalendar.get(Calendar.MONTH) + 1;
        int todayDay = activity.todayCalendar.get(Calendar.DAY_OF_MONTH);
        int todayYear = activity.todayCalendar.get(Calendar.YEAR);

        // The year is compared too, so the same month and day in another year counts as not today
        // and shows the button.
        if (selectedMonth == todayMonth && selectedDay == todayDay && selectedYear == todayYear) {
            activity.getMDataBinding().tvToday.setVisibility(View.INVISIBLE);
        } else {
            activity.getMDataBinding().tvToday.setVisibility(View.VISIBLE);
        }

        // Month and day are joined with 月 and 日, so month 3 day 5 reads 3月5日.
        activity.getMDataBinding().tvDate.setText(selectedMonth + "月" + selectedDay+"日");
        activity.getMViewModel().todayInHistory(String.valueOf(activity.selectedCalendar.get(Calendar.MONTH) + 1), String.valueOf(activity.selectedCalendar.get(Calendar.DAY_OF_MONTH)));
    }

    private static final void onTitleClick(TodayInHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getPicker().show();
    }

    private static final void onPrevClick(TodayInHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.goToPreviousDay();
    }

    private static final void onNextClick(TodayInHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.goToNextDay();
    }

    private static final void onTodayClick(TodayInHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.resetToToday();
    }

    private static final void onCloseClick(TodayInHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    public TodayInHistoryActivity() {
        // Both calendars come from the clock at construction, so the selection starts on today.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.selectedCalendar = instance;
        Calendar instance2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
        this.todayCalendar = instance2;
        this.showToday = true;
    }

    /**
     * One-day step forward; moveByDays handles month and year rollover.
     */
    public final void goToNextDay() {
        moveByDays(1);
    }

    public final void goToPreviousDay() {
        moveByDays(-1);
    }

    /**
     * Throws UninitializedPropertyAccessException when the picker has not been set; the null
     * return is never reached.
     */
    public final TimePickerView getPicker() {
        TimePickerView datePicker = this.picker;
        if (datePicker != null) {
            return datePicker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("picker");
        return null;
    }

    public final void setPicker(TimePickerView datePicker) {
        Intrinsics.checkNotNullParameter(datePicker, "<set-?>");
        this.picker = datePicker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_in_history;
    }

    @Override
    protected void initDataObserver() {
        // Each emission replaces the whole list and scrolls back to the top, so a new day starts
        // at its first event.
        getMViewModel().getMTodayInHistoryData().observe(this, new TodayInHistoryFunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List list) {
                showEvents(list);
                return Unit.INSTANCE;
            }

            public final void showEvents(List dataDTO) {
                TodayInHistoryActivity.this.getAdapter().setList(dataDTO);
                TodayInHistoryActivity.this.getMDataBinding().recyclerView.scrollToPosition(0);
            }
        }));
    }

    @Override
    protected void initVar() {
        String startTime = DateHelper.INSTANCE.getTodayDate();
        TimeUtil timeUtils = TimeUtil.INSTANCE;
        // Parsed as yyyy-MM-dd and divided by 1000 to get seconds since the epoch.
        long startTimeMills = timeUtils.string2Millis(startTime, "yyyy-MM-dd") / 1000;

        // Without the calendarSelectDate extra the intent date falls back to today, which gives an
        // offset of 0.
        String selectedTime = getIntent().getStringExtra("calendarSelectDate");
        if (selectedTime == null) {
            selectedTime = startTime;
        }
        Intrinsics.checkNotNull(selectedTime);

        long selectedTimeMills = timeUtils.string2Millis(selectedTime, "yyyy-MM-dd") / 1000;

        // Seconds over 86400 per day, truncated toward zero: a date two days ahead gives 172800 /
        // 86400 = 2, and two days back gives -2.
        int offsetDays = (int) ((selectedTimeMills - startTimeMills) /(24 * 60 * 60));

        // A zero offset keeps showToday true, so loadData resets to today instead of moving.
        if (offsetDays != 0) {
            showToday = false;
            dayOffset = offsetDays;
        }
    }

    @Override
    protected void initView() {
        EventReporter.INSTANCE.report("today_history_activity");
        getMDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Null data: the list is filled later by the observer.
        setAdapter(new TodayInHistoryAdapter(R.layout.item_today_in_history, null));
        getMDataBinding().recyclerView.setAdapter(getAdapter());

        // The picker is seeded with selectedCalendar as it is at this point. Each later move, step
        // or reset pushes the new date to the picker.
        TimePickerView mPicker = new TimePickerBuilder(this,
                (date, view) -> TodayInHistoryActivity.onDatePicked(TodayInHistoryActivity.this, date, view))
                .setType(new boolean[]{false, true, true, false, false, false})
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#999999"))
                .setContentTextSize(22)
                .setSubmitColor(Color.parseColor("#CF3D41"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f) // 行间距
                .setDate(this.selectedCalendar)
                .addOnCancelClickListener(view -> {
                    // 取消时不做处理
                })
                .build();

        Intrinsics.checkNotNullExpressionValue(mPicker, "build(...)");
        // Stored before any move runs, since resetToToday and moveByDays call getPicker.
        setPicker(mPicker);

        // The title starts on today's date; loadData overwrites it with the selected date when an
        // offset was passed.
        String month = String.valueOf(this.todayCalendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(this.todayCalendar.get(Calendar.DAY_OF_MONTH));
        getMDataBinding().tvDate.setText(month + "月" + day+"日");

        getMDataBinding().tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TodayInHistoryActivity.onTitleClick(TodayInHistoryActivity.this, view);
            }
        });
        getMDataBinding().ivPrev.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TodayInHistoryActivity.onPrevClick(TodayInHistoryActivity.this, view);
                    }
                });
        getMDataBinding().ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TodayInHistoryActivity.onNextClick(TodayInHistoryActivity.this, view);
            }
        });
        getMDataBinding().tvToday.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TodayInHistoryActivity.onTodayClick(TodayInHistoryActivity.this, view);
                    }
                });
        getMDataBinding().ivBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TodayInHistoryActivity.onCloseClick(TodayInHistoryActivity.this, view);
                    }
                });
    }

    @Override
    protected void loadData() {
        // moveByDays adds the offset to selectedCalendar, so this relies on it still holding today
        // as set in the constructor; for example, an offset of -3 shows the day three days before
        // today.
        if (this.showToday) {
            resetToToday();
        } else {
            moveByDays(this.dayOffset);
        }
    }

    public final TodayInHistoryAdapter getAdapter() {
        TodayInHistoryAdapter todayInHistoryAdapter = this.adapter;
        if (todayInHistoryAdapter != null) {
            return todayInHistoryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(TodayInHistoryAdapter todayInHistoryAdapter) {
        Intrinsics.checkNotNullParameter(todayInHistoryAdapter, "<set-?>");
        this.adapter = todayInHistoryAdapter;
    }

    /**
     * 沉浸式
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public View getStatusBarView() {
        // Gives the base activity the layout's status bar placeholder view.
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }

    /**
     * Copies today's instant into selectedCalendar rather than sharing the object, so later adds
     * leave todayCalendar unchanged.
     */
    public final void resetToToday() {
        int month = this.todayCalendar.get(Calendar.MONTH) + 1;
        int day = this.todayCalendar.get(Calendar.DAY_OF_MONTH);

        this.selectedCalendar.setTime(this.todayCalendar.getTime());

        this.getMDataBinding().tvDate.setText(month + "月" + day+"日");
        // The selection is today here, so the today button is hidden without comparing.
        this.getMDataBinding().tvToday.setVisibility(View.INVISIBLE);
        this.getMViewModel().todayInHistory(String.valueOf(month), String.valueOf(day));
        this.getPicker().setDate(this.selectedCalendar);
    }

    public final void moveByDays(int i) {
        // Calendar.add rolls over months and years: one day past the last day of a month lands on
        // day 1 of the next month.
        this.selectedCalendar.add(Calendar.DAY_OF_MONTH, i);
        int selectedMonth = this.selectedCalendar.get(Calendar.MONTH) + 1;
        int selectedDay = this.selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedYear = this.selectedCalendar.get(Calendar.YEAR);

        int todayMonth = this.todayCalendar.get(Calendar.MONTH) + 1;
        int todayDay = this.todayCalendar.get(Calendar.DAY_OF_MONTH);
        int todayYear = this.todayCalendar.get(Calendar.YEAR);

        // Same check as onDatePicked: month, day and year must all match today to hide the button.
        if (selectedMonth == todayMonth && selectedDay == todayDay && selectedYear == todayYear) {
            this.getMDataBinding().tvToday.setVisibility(View.INVISIBLE);
        } else {
            this.getMDataBinding().tvToday.setVisibility(View.VISIBLE);
        }

        this.getMDataBinding().tvDate.setText(selectedMonth + "月" + selectedDay+"日");
        this.getMViewModel().todayInHistory(String.valueOf(selectedMonth), String.valueOf(selectedDay));

        // Keeps the picker wheel on the new date, so opening it starts from what the title shows.
        this.getPicker().setDate(this.selectedCalendar);
    }

    @Override
    public boolean isAdEnabled() {
        // Ads are off for this screen.
        return false;
    }
}
