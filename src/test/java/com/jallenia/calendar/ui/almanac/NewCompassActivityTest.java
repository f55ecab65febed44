/*
 * Robolectric tests for NewCompassActivity, which shows five deity directions for a day. The
 * direction text must come from the lunar library, either for today or for a date passed as an int
 * id extra. Tapping a label, or passing an Index extra, selects one of five labels together with
 * its mini marker. Share must start ShareActivity with a capture the size of the share area. A
 * rotation-vector reading must turn the dial and place the markers, and the sensor listener must
 * be removed when the activity stops.
 */
package com.jallenia.calendar.ui.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.share.ShareActivity;
import com.jallenia.calendar.ui.almanac.activity.NewCompassActivity;
import com.nlf.calendar.Lunar;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewCompassActivityTest {
    /**
     * The labels and mini markers are listed in the same order as the expected texts (财, 喜, 福, 阳贵,
     * 阴贵), so index i of both arrays is one direction.
     */
    private static final int[] LABELS = {R.id.tvCai, R.id.tvXi, R.id.tvFu, R.id.tvYang, R.id.tvYin};
    private static final int[] MINIS = {R.id.tvCaiMini, R.id.tvXiMini, R.id.tvFuMini, R.id.tvYangMini, R.id.tvYinMini};

    /**
     * Stops the global Koin context after each test so that no state carries into the next one.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The id extra is a date written as yyyyMMdd, for example 20240301, and Index picks the
     * direction that is selected at start.
     */
    private static ActivityController<NewCompassActivity> launch(int id, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCompassActivity.class).putExtra("id", id).putExtra("Index", index);
        return Robolectric.buildActivity(NewCompassActivity.class, intent).setup();
    }

    private static String text(NewCompassActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Only the label and mini marker at [selected] have the selected background and colour. */
    private static void assertSelected(NewCompassActivity activity, int selected) {
        int on = activity.getResources().getColor(R.color.direction_text_selected);
        int off = activity.getResources().getColor(R.color.direction_text_normal);
        for (int i = 0; i < 5; i++) {
            TextView label = activity.findViewById(LABELS[i]);
            TextView mini = activity.findViewById(MINIS[i]);
            assertEquals(i == selected ? on : off, label.getCurrentTextColor());
            assertEquals(i == selected ? on : off, mini.getCurrentTextColor());
            // Backgrounds are compared by the resource they were created from, because drawable
            // objects themselves cannot be compared for equality.
            assertEquals(i == selected ? R.drawable.bg_direction_selected : R.drawable.bg_direction_normal,
                    shadowOf(label.getBackground()).getCreatedFromResId());
            assertEquals(i == selected ? R.drawable.bg_direction_mini_selected : R.drawable.bg_direction_mini_normal,
                    shadowOf(mini.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void todaysDirectionsComeFromTheLunarLibraryAndATapSelects() {
        // The expected texts come from the same library on the current date, so the test holds on
        // any day it runs.
        Lunar today = Lunar.fromDate(new Date());
        String[] expected = {"财神方位：" + today.getDayPositionCaiDesc(), "喜神方位：" + today.getDayPositionXiDesc(),
                "福神方位：" + today.getDayPositionFuDesc(), "阳贵神方位：" + today.getDayPositionYangGuiDesc(),
                "阴贵神方位：" + today.getDayPositionYinGuiDesc()};
        try (ActivityController<NewCompassActivity> c = Robolectric.buildActivity(NewCompassActivity.class).setup()) {
            NewCompassActivity activity = c.get();
            assertEquals(expected[0], text(activity, R.id.tvDirection));
            assertSelected(activity, 0);
            // The taps run from the last label back to the first, so every label, including the
            // one selected at start, is tapped while another label is selected.
            for (int i = 4; i >= 0; i--) {
                activity.findViewById(LABELS[i]).performClick();
                assertEquals(expected[i], text(activity, R.id.tvDirection));
                assertSelected(activity, i);
            }
            assertEquals("财神主管财源的神，打牌、游戏增强财运", text(activity, R.id.tvDirectionDesc));

            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void indexExtraSelectsOnTheGivenDayAndShareOpensTheCapture() {
        // Opens on 2024-03-01 with Index 3, which selects 阳贵, whose direction on that day is 西南.
        try (ActivityController<NewCompassActivity> c = launch(20240301, 3)) {
            NewCompassActivity activity = c.get();
            assertEquals("阳贵神方位：西南", text(activity, R.id.tvDirection));
            assertEquals("阳贵在白天，在此方位容易求得贵人相助", text(activity, R.id.tvDirectionDesc));
            assertSelected(activity, 3);

            activity.findViewById(R.id.ivShare).performClick();
            // The share click only records the intent. ShareActivity is then built from that
            // intent to inspect the image it shows.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
            View area = activity.findViewById(R.id.slShare);
            try (ActivityController<ShareActivity> s = Robolectric.buildActivity(ShareActivity.class, started).setup()) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) s.get().findViewById(R.id.ivShareImage)).getDrawable()).getBitmap();
                assertEquals(area.getWidth(), shown.getWidth());
                assertEquals(area.getHeight(), shown.getHeight());
            }
        }
    }

    @Test
    public void aHeadingTurnsTheDialAndPlacesTheMarkers() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before launch so the activity finds a rotation-vector sensor and
        // registers exactly one listener for it.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        // 2024-03-01: 财 东北, 喜 东北, 福 正北, 阳贵 西南, 阴贵 东北.
        try (ActivityController<NewCompassActivity> c = launch(20240301, 0)) {
            NewCompassActivity activity = c.get();
            assertEquals(1, shadowOf(sensors).getListeners().size());

            // A rotation of -90 degrees about the vertical axis: the phone heads east (90).
            float half = (float) Math.toRadians(-45);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                    .setValues(new float[] {0, 0, (float) Math.sin(half), (float) Math.cos(half)}).setTimestamp(1).build());

            ImageView dial = activity.findViewById(R.id.compassView);
            Animation turn = dial.getAnimation();
            // The start and end angles are private fields of the rotation animation and are read
            // by reflection; the dial turns from 0 to minus the heading.
            assertEquals(0f, (float) ReflectionHelpers.getField(turn, "mFromDegrees"), 0.01f);
            assertEquals(-90f, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0.01f);
            assertEquals(500, turn.getDuration());
            assertTrue(turn.getFillAfter());

            // Base angle + heading + fan-out (0, -8, +8 among the three 东北 markers).
            double[] angles = {135 + 90, 135 + 90 - 8, 180 + 90, -45 + 90, 135 + 90 + 8};
            // The radius is half the laid-out dial width. The check fails on an unmeasured dial,
            // which would otherwise make every expected offset 0.
            double r = dial.getWidth() / 2.0;
            assertTrue(r > 0);
            for (int i = 0; i < 5; i++) {
                View mini = activity.findViewById(MINIS[i]);
                // x is r·sin(angle) and y is r·cos(angle), within one pixel. For 福 at 270 degrees,
                // x is -r and y is about 0.
                assertEquals(r * Math.sin(Math.toRadians(angles[i])), mini.getTranslationX(), 1.0);
                assertEquals(r * Math.cos(Math.toRadians(angles[i])), mini.getTranslationY(), 1.0);
            }

            // Pausing and stopping the activity must unregister the sensor listener.
            c.pause().stop();
            assertTrue(shadowOf(sensors).getListeners().isEmpty());
        }
    }
}
