/*
 * Robolectric tests of WeatherFragment hosted alone in WeatherActivity: the order of its list
 * sections for members and non-members, the values it shows, pull-to-refresh and its timeout, taps
 * into the detail screens, the ad switch and audio event, and the spoken broadcast. open starts
 * the server, sets the weatherPage property, passes the area as the address extra and returns once
 * the first load stops the refresh spinner. row lays the whole list out tall enough that any
 * section has a holder, and types reads the section order from the adapter. The asserted values
 * come from the server's weather data for areas 110100 and 310100.
 */
package com.jallenia.calendar.ui.weather;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jallenia.base.data.bean.HomeWeatherTotalData;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.base.util.TimeUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.weather.activity.WeatherActivity;
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment;
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity;
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import server.ApiServer;
import server.WeatherApi;
import unnamed.AdSwitchEvent;
import unnamed.WeatherAudioEvent;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Opens the weather page of the area on its own (WeatherActivity) and waits for its weather. */
    private static ActivityController<WeatherActivity> open(int areaId, String name) {
        Tests.server();
        GlobalContext.INSTANCE.get().setProperty("weatherPage", "true");
        ActivityController<WeatherActivity> c = Robolectric.buildActivity(WeatherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class).putExtra("address", address(areaId, name))).setup();
        // Waiting on the spinner ties the start of every test to the end of the first load, so the
        // view model already holds data.
        SwipeRefreshLayout refresh = fragment(c).getMDataBinding().refreshLayout;
        Tests.waitUntil(() -> !refresh.isRefreshing());
        return c;
    }

    private static MyAddressBean.ItemAddressBean address(int areaId, String name) {
        MyAddressBean.ItemAddressBean address = new MyAddressBean.ItemAddressBean();
        address.setAreaId(areaId);
        address.setAreaName(name);
        // Every area gets the same coordinates; only the id and name vary between tests.
        address.setLat(39.9);
        address.setLon(116.41);
        return address;
    }

    private static WeatherFragment fragment(ActivityController<WeatherActivity> c) {
        return (WeatherFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** The row at the adapter position, after laying the whole list out. */
    private static View row(WeatherFragment f, int position) {
        RecyclerView list = f.getMDataBinding().recyclerView;
        // 8000 pixels of exact height lay out all nine sections at 480 width, so each position
        // gets a holder; a position past the end gives null instead of throwing.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(View row, int id) {
        return ((RecyclerView) row.findViewById(id)).getAdapter().getItemCount();
    }

    private static List<Integer> types(WeatherFragment f) {
        RecyclerView.Adapter<?> adapter = f.getMDataBinding().recyclerView.getAdapter();
        List<Integer> types = new ArrayList<>();
        // View types in adapter order; comparing the whole list makes any added, removed or moved
        // section fail the test.
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        return types;
    }

    @Test
    public void nonMemberSeesEverySectionWithAdSlots() {
        try (ActivityController<WeatherActivity> c = open(110100, "北京")) {
            WeatherFragment f = fragment(c);
            // Type 1 is the ad slot, here after sections 0, 3 and 5; it is also why section 4 sits
            // at position 5 and section 5 at position 6.
            assertEquals(List.of(0, 1, 2, 3, 1, 4, 5, 1, 6), types(f));
            // The cloudy current weather picks weather_bg_cloudy as the top background colour.
            assertEquals(c.get().getColor(R.color.weather_bg_cloudy), ((ColorDrawable) f.getMDataBinding().ivBgTop.getBackground()).getColor());

            View now = row(f, 0);
            assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), text(now, R.id.tv_solar_date));
            assertEquals("26", text(now, R.id.tv_temperature));
            assertEquals("多云", text(now, R.id.tv_weather));
            assertEquals("良 65", text(now, R.id.tv_aqi));
            // The wind text carries its own separator before the humidity text.
            assertEquals("东南风 3级 | ", text(now, R.id.tv_wind));
            assertEquals("湿度 45%", text(now, R.id.tv_humidity));
            assertEquals("雷电黄色预警", text(now, R.id.tv_alert));
            assertEquals("午后有雷阵雨，出门记得带伞", text(now, R.id.tv_skycon_description));
            assertEquals("18/28°C", text(now, R.id.tv_today_temperature));
            assertEquals("良 65", text(now, R.id.tv_today_aqi));
            assertEquals("晴", text(now, R.id.tv_tomorrow_weather));
            assertEquals("19/29°C", text(now, R.id.tv_tomorrow_temperature));
            assertEquals("优 42", text(now, R.id.tv_tomorrow_aqi));

            // Section 2's inner list holds 24 items, section 3's 7 and section 5's 8.
            assertEquals(24, count(row(f, 2), R.id.rv_future_weather));
            assertEquals(7, count(row(f, 3), R.id.rv_recent_weather));
            assertEquals("6天降温/9天升温", text(row(f, 5), R.id.tv_forty_temp_trend));
            assertEquals("11天降雨", text(row(f, 5), R.id.tv_forty_rain));
            assertEquals(8, count(row(f, 6), R.id.rv_life_status));
        }
    }

    @Test
    public void memberSeesNoAdSlotsAndTheSunAndMoon() {
        ApiServer server = Tests.server();
        server.login("13900000016");
        // Membership on the server is set one day ahead before logging in, so the app sees an
        // active member.
        server.userByPhone("13900000016").memberExceedTime = System.currentTimeMillis() + 86_400_000L;
        Tests.loginAs("13900000016");
        try (ActivityController<WeatherActivity> c = open(310100, "上海")) {
            WeatherFragment f = fragment(c);
            // Without ad slots every section moves up, so the forty-day row is at 3 and the
            // sun-and-moon section (type 6) at 5.
            assertEquals(List.of(0, 2, 3, 4, 5, 6), types(f));
            View now = row(f, 0);
            assertEquals("小雨", text(now, R.id.tv_weather));
            // With this area's data the alert and description are INVISIBLE, not GONE, so they
            // keep their space.
            assertEquals(View.INVISIBLE, now.findViewById(R.id.tv_alert).getVisibility());
            assertEquals(View.INVISIBLE, now.findViewById(R.id.ll_skycon_description).getVisibility());
            assertEquals("平均温度25", text(row(f, 3), R.id.tv_forty_temp_trend));
            assertEquals("无雨雪天", text(row(f, 3), R.id.tv_forty_rain));
            View sun = row(f, 5);
            assertEquals("04:50", text(sun, R.id.tv_sunrise));
            assertEquals("19:01", text(sun, R.id.tv_sunset));
            // Day length is sunset minus sunrise: 19:01 − 04:50 gives 14 hours 11 minutes.
            assertEquals("14小时11分", text(sun, R.id.tv_day_length));
            assertEquals("00:31", text(sun, R.id.tv_moonset));
            assertEquals("上弦月", text(sun, R.id.tv_moon_phase));
        }
    }

    @Test
    public void refreshReloadsAndTheSpinnerStopsAfterThreeSecondsWithoutAnswer() {
        try (ActivityController<WeatherActivity> c = open(110100, "北京")) {
            WeatherFragment f = fragment(c);
            SwipeRefreshLayout refresh = f.getMDataBinding().refreshLayout;
            // The pull listener is read from SwipeRefreshLayout's private mListener and called
            // straight after setRefreshing(true) to act as a user pull.
            SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
            HomeWeatherTotalData before = f.getMViewModel().getTotalWeatherData().getValue();
            refresh.setRefreshing(true);
            pull.onRefresh();
            Tests.waitUntil(() -> !refresh.isRefreshing());
            // A successful reload stores a new data object, so the value differs in identity from
            // the one before.
            assertNotSame(before, f.getMViewModel().getTotalWeatherData().getValue());

            // Port 9 on the loopback address makes the next load fail.
            GlobalContext.INSTANCE.get().setProperty("baseUrl", "http://127.0.0.1:9/");
            refresh.setRefreshing(true);
            pull.onRefresh();
            Tests.waitUntil(() -> "数据出现点问题".equals(ShadowToast.getTextOfLatestToast()));
            // The failed load leaves the spinner on; only 3 seconds of main-looper time clear it,
            // which is the timeout under test.
            assertTrue(refresh.isRefreshing());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void tapsOpenTheDetailScreensFromTheHost() {
        try (ActivityController<WeatherActivity> c = open(110100, "北京")) {
            WeatherActivity host = c.get();
            WeatherFragment f = fragment(c);
            row(f, 0).findViewById(R.id.tv_alert).performClick();
            Intent warning = shadowOf(host).getNextStartedActivity();
            assertEquals(WeatherWarningActivity.class.getName(), warning.getComponent().getClassName());
            // The warning intent carries the area id as code.
            assertEquals(110100, warning.getIntExtra("code", 0));

            // A non-member's first forty-day tap of the day goes through the interstitial (closed at once here).
            row(f, 5).findViewById(R.id.ll_forty_weather).performClick();
            assertEquals(FortyWeatherActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // The forty-day tap also stores today's string under Temporary40WeatherTime in MMKV.
            assertEquals(TimeUtil.INSTANCE.getCurrDayString(), MMKVUtil.INSTANCE.get("Temporary40WeatherTime", ""));

            RecyclerView life = row(f, 6).findViewById(R.id.rv_life_status);
            // The inner life list needs its own layout at 480x800 so positions 0 and 7 have
            // holders; position 7 starts nothing, while position 0 opens LifeDetailActivity with
            // life_dress and the current temperature 26.
            life.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
            life.layout(0, 0, 480, 800);
            life.findViewHolderForAdapterPosition(7).itemView.performClick();
            assertNull(shadowOf(host).getNextStartedActivity());
            life.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(host).getNextStartedActivity();
            assertEquals(LifeDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("life_dress", detail.getStringExtra("lifeIndexType"));
            assertEquals("26", detail.getStringExtra("tem"));

            // The warning screen is built from the captured intent, and its info text begins with
            // the area name and code.
            try (ActivityController<WeatherWarningActivity> screen = Robolectric.buildActivity(WeatherWarningActivity.class, warning).setup()) {
                assertEquals("天气预警", ((TextView) screen.get().findViewById(R.id.tvTitle)).getText().toString());
                assertTrue(((TextView) screen.get().findViewById(R.id.tvInfo)).getText().toString().startsWith("北京（110100）"));
            }
        }
    }

    public static class AudioEvents {
        /**
         * Collects the WeatherAudioEvents posted while the holder is registered.
         */
        final List<WeatherAudioEvent> events = new ArrayList<>();

        @Subscribe
        public void on(WeatherAudioEvent event) {
            events.add(event);
        }
    }

    @Test
    public void adSlotsFollowTheAdSwitchAndTheAudioEventIsPosted() {
        try (ActivityController<WeatherActivity> c = open(110100, "北京")) {
            WeatherFragment f = fragment(c);
            // After refreshMemberItems, row 4 is the second ad slot; each AdSwitchEvent takes
            // effect only once the main looper has been idled, false hiding the container and true
            // showing it.
            f.refreshMemberItems();
            View ad = row(f, 4).findViewById(R.id.ll_ad_container);
            EventBus.getDefault().post(new AdSwitchEvent(false));
            shadowOf(getMainLooper()).idle();
            assertEquals(View.GONE, ad.getVisibility());
            EventBus.getDefault().post(new AdSwitchEvent(true));
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, ad.getVisibility());

            AudioEvents audio = new AudioEvents();
            EventBus.getDefault().register(audio);
            boolean[] called = {false};
            // The callback runs at once, but the WeatherAudioEvent is posted only after 3 seconds
            // of main-looper time; its daily maximum 28 matches the 18/28°C shown.
            f.postWeatherUpdate(true, () -> {
                called[0] = true;
                return kotlin.Unit.INSTANCE;
            });
            assertTrue(called[0]);
            assertTrue(audio.events.isEmpty());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Unregistering before the assertions stops any later event from changing the count.
            EventBus.getDefault().unregister(audio);
            assertEquals(1, audio.events.size());
            assertEquals(28, audio.events.get(0).getDaily().getMaxTemperature());
        }
    }

    private static SoundPool playedPool(WeatherFragment f, String voice) {
        // soundPool is the fragment's private field; the assertions require the background music
        // and the voice file both to have played once their loads are reported complete.
        SoundPool pool = ReflectionHelpers.getField(f, "soundPool");
        ShadowSoundPool sound = shadowOf(pool);
        sound.notifyResourceLoaded(R.raw.weather_broadcast_bgm, true);
        sound.notifyPathLoaded(voice, true);
        assertTrue(sound.wasResourcePlayed(R.raw.weather_broadcast_bgm));
        assertTrue(sound.wasPathPlayed(voice));
        return pool;
    }

    @Test
    public void broadcastAsksForAudioOnceAndReplaysTheSavedFile() {
        // Every media source reports 1000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try (ActivityController<WeatherActivity> c = open(110100, "北京")) {
            WeatherFragment f = fragment(c);
            ImageView button = new ImageView(c.get());
            // The broadcast saves its audio per area under the app's external Download directory,
            // here audio/110100/weatherforecast.mp3.
            String voice = c.get().getExternalFilesDir("/Download/").getPath() + "/audio/110100/weatherforecast.mp3";
            // The request count before the first play lets the test check that several plays cost
            // exactly one audio request.
            int asked = WeatherApi.audioRequests();

            // The first toggle builds the spoken text from today's and tomorrow's data, fetches
            // the audio into the voice file and plays it with the background music.
            f.toggleAudio(button);
            assertEquals("万年历天气，为您播报，今天天气多云，温度18到28度，空气质量良，明天天气，晴，温度19到29度，空气质量优",
                    f.getMViewModel().getMWeatherAudioText());
            Tests.waitUntil(() -> new File(voice).length() > 0);
            playedPool(f, voice);
            assertEquals(asked + 1, WeatherApi.audioRequests());
            assertEquals(Boolean.TRUE, f.getMViewModel().getMWeatherForecastPlayStatus().getValue());

            f.toggleAudio(button);
            assertEquals(Boolean.FALSE, f.getMViewModel().getMWeatherForecastPlayStatus().getValue());

            // The third toggle replays the saved file without a new request, and one second of
            // main-looper time ends playback, so the status falls to FALSE on its own.
            f.toggleAudio(button);
            SoundPool ended = playedPool(f, voice);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Boolean.FALSE, f.getMViewModel().getMWeatherForecastPlayStatus().getValue());
            assertEquals(asked + 1, WeatherApi.audioRequests());

            // Playing again after the broadcast ended on its own releases the ended pool, and
            // destroying the page releases the last one.
            f.toggleAudio(button);
            assertTrue(released(ended));
            SoundPool last = ReflectionHelpers.getField(f, "soundPool");
            assertFalse(released(last));
            c.close();
            assertTrue(released(last));
        }
    }

    private static boolean released(SoundPool pool) {
        // Reads SoundPool's private mState; the test treats 0 as released.
        return (int) ReflectionHelpers.getField(pool, "mState") == 0;
    }
}
