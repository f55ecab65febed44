/*
 * Robolectric tests of MainActivity's weather tab: its city bar, the city editor
 * (EditCityActivity) and add-city list (AddCityActivity) that the bar leads to, and the
 * WeatherFragment the tab hosts under the bar. Tests switch MainActivity to tab 2 and follow each
 * started intent with next, which builds the target activity from that intent. They then wait in
 * showsWeather until the hosted page's view model holds the expected area. Each user's city list
 * is arranged and checked through AddressApi, and the saved area through LocationHelper. Koin is
 * stopped after each test.
 */
package com.jallenia.calendar.ui.weather;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.jallenia.base.data.bean.HomeWeatherTotalData;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.city.activity.AddCityActivity;
import com.jallenia.calendar.ui.city.EditCityActivityTest;
import com.jallenia.calendar.ui.city.activity.EditCityActivity;
import com.jallenia.calendar.ui.city.adapter.SelectWeatherAdapter;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.main.MainActivityTest;
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment;
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import java.util.Arrays;
import java.util.List;
import server.AddressApi;
import server.ApiServer;
import unnamed.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherContainerFragmentTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The weather tab, switched to. */
    private static WeatherContainerFragment tab(MainActivity activity) {
        // Idling the main looper runs the pending fragment transactions, so the tab's fragment is
        // attached before the manager's list is searched.
        activity.switchTab(2);
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherContainerFragment) return (WeatherContainerFragment) f;
        }
        throw new AssertionError("no weather tab");
    }

    /** Opens the screen the last tap started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next start; a
        // start of another class fails the assertion, and the returned activity has been through
        // setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the tab shows the area's weather, its name in the bar. */
    private static void showsWeather(WeatherContainerFragment tab, int areaId, String name) {
        // The page is looked up on every check because the tab can replace or remove its child
        // WeatherFragment; a missing page or an empty view model counts as not ready.
        Tests.waitUntil(() -> {
            WeatherFragment page = (WeatherFragment) tab.getChildFragmentManager().findFragmentById(R.id.weatherContainer);
            HomeWeatherTotalData data = page == null ? null : page.getMViewModel().getTotalWeatherData().getValue();
            return data != null && data.getSelectPlace().getAreaId() == areaId;
        });
        assertEquals(name, ((TextView) tab.requireView().findViewById(R.id.tvCity)).getText().toString());
    }

    @Test
    public void promptAddsACityAndTheTabShowsItsWeather() {
        Tests.loginAs("13800000201");
        try (ActivityController<MainActivity> c = MainActivityTest.launch()) {
            WeatherContainerFragment tab = tab(c.get());
            TextView bar = tab.requireView().findViewById(R.id.tvCity);
            // With no cities the bar reads 添加城市, and tapping it opens the editor, which finishes
            // by itself and starts AddCityActivity.
            assertEquals("添加城市", bar.getText().toString());
            bar.performClick();
            // MainActivity is paused and stopped while the other screens are up, then restarted
            // and resumed, so the tab goes through the same lifecycle as when the user returns to
            // it.
            c.pause().stop();
            EditCityActivity edit = next(c.get(), EditCityActivity.class);
            Tests.waitUntil(edit::isFinishing);
            AddCityActivity add = next(edit, AddCityActivity.class);
            ListView areas = add.findViewById(R.id.lvAreas);
            assertEquals("上海", areas.getAdapter().getItem(1));
            // Position 1 of the area list is 上海, whose area id 310100 the tab must then show.
            areas.performItemClick(null, 1, 1);
            Tests.waitUntil(add::isFinishing);
            c.restart().resume();
            showsWeather(tab, 310100, "上海");

            // The MediaPlayer shadow reports every source as 1000 ms long with no preparation
            // delay, so the broadcast can start.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            View broadcast = tab.requireView().findViewById(R.id.ivBroadcast);
            WeatherFragment page = (WeatherFragment) tab.getChildFragmentManager().findFragmentById(R.id.weatherContainer);
            // The first tap sets the page's play status to TRUE and the second sets it back to
            // FALSE.
            broadcast.performClick();
            assertEquals(Boolean.TRUE, page.getMViewModel().getMWeatherForecastPlayStatus().getValue());
            broadcast.performClick();
            assertEquals(Boolean.FALSE, page.getMViewModel().getMWeatherForecastPlayStatus().getValue());
        }
    }

    /** The page under the bar, or null. */
    private static WeatherFragment page(WeatherContainerFragment tab) {
        return (WeatherFragment) tab.getChildFragmentManager().findFragmentById(R.id.weatherContainer);
    }

    /** The bar's editor, with its n rows loaded. */
    private static EditCityActivity editor(MainActivity activity, WeatherContainerFragment tab, int n) {
        tab.requireView().findViewById(R.id.tvCity).performClick();
        EditCityActivity edit = next(activity, EditCityActivity.class);
        EditCityActivityTest.adapter(edit, n);
        return edit;
    }

    /** Deletes the editor's row i in 编辑 and, once the server has the rest, leaves it by back; the tab is left with only its bar. */
    private static void deleteAndBack(EditCityActivity edit, int i, ApiServer.User user, List<Integer> rest, WeatherContainerFragment tab) {
        edit.findViewById(R.id.vgNByd).performClick();
        EditCityActivityTest.row(edit, i).findViewById(R.id.BqaBdE0K).performClick();
        // Back is pressed only after the server's list equals rest, so the tab reloads from the
        // final list.
        Tests.waitUntil(() -> rest.equals(AddressApi.cities(user)));
        edit.onBackPressed();
        // Deleting the selected city removes the page, leaving the bar at 添加城市 and the broadcast
        // button GONE, even when other cities remain, as happens for the 北京 deletion below.
        Tests.waitUntil(() -> page(tab) == null);
        assertEquals("添加城市", ((TextView) tab.requireView().findViewById(R.id.tvCity)).getText().toString());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.ivBroadcast).getVisibility());
    }

    @Test
    public void editorReloadsAfterAddingAndTheTabDropsDeletedCities() {
        ApiServer.User user = Tests.loginAs("13800000203");
        // One saved city, 310100, which is also made the saved area before launch, so the editor
        // opens with one row.
        AddressApi.cities(user).add(310100);
        LocationHelper.INSTANCE.saveAreaId(310100);
        try (ActivityController<MainActivity> c = MainActivityTest.launch()) {
            WeatherContainerFragment tab = tab(c.get());
            EditCityActivity edit = editor(c.get(), tab, 1);
            edit.findViewById(R.id.ThOBhq).performClick();
            AddCityActivity add = next(edit, AddCityActivity.class);
            ListView areas = add.findViewById(R.id.lvAreas);
            assertEquals("北京", areas.getAdapter().getItem(0));
            areas.performItemClick(null, 0, 0);
            Tests.waitUntil(add::isFinishing);
            // AddCityActivity starts the editor again with FLAG_ACTIVITY_CLEAR_TOP; peek leaves
            // that intent for the later next(add, …).
            Intent again = shadowOf(add).peekNextStartedActivity();
            assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // The old editor is finished by hand because Robolectric does not rebuild the back
            // stack from CLEAR_TOP.
            edit.finish();
            edit = next(add, EditCityActivity.class);
            // The new editor reloads two rows, and the just-added 北京 at position 1 is the selected
            // one.
            SelectWeatherAdapter rows = EditCityActivityTest.adapter(edit, 2);
            assertEquals("北京", rows.getData().get(1).getAreaName());
            assertTrue(rows.getData().get(1).isSelect());
            assertFalse(rows.getData().get(0).isSelect());
            edit.onBackPressed();
            showsWeather(tab, 110100, "北京");

            deleteAndBack(editor(c.get(), tab, 2), 1, user, Arrays.asList(310100), tab); // the selected 北京
            // With 北京 gone, tapping the only row selects 上海 again, which brings the page and the
            // broadcast button back.
            EditCityActivityTest.row(editor(c.get(), tab, 1), 0).performClick();
            showsWeather(tab, 310100, "上海");
            Tests.waitUntil(() -> tab.requireView().findViewById(R.id.ivBroadcast).getVisibility() == View.VISIBLE);
            deleteAndBack(editor(c.get(), tab, 1), 0, user, Arrays.asList(), tab); // the last city
        }
    }

    @Test
    public void locatingShowsTheNearestAreaOnTheTab() {
        AddressApi.cities(Tests.loginAs("13800000202")).add(110100);
        // Location permissions are granted and GPS is enabled with a fix at 23.1, 113.3, which the
        // app resolves to 440100, 广州.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        shadowOf(location).simulateLocation(fix);
        try (ActivityController<MainActivity> c = MainActivityTest.launch()) {
            WeatherContainerFragment tab = tab(c.get());
            tab.requireView().findViewById(R.id.tvCity).performClick();
            EditCityActivity edit = next(c.get(), EditCityActivity.class);
            // The header row is the parent of Pbvjm; it is clicked as a whole once its aSEXV6 text
            // reads 立即定位.
            View header = (View) edit.findViewById(R.id.Pbvjm).getParent();
            Tests.waitUntil(() -> "立即定位".contentEquals(((TextView) header.findViewById(R.id.aSEXV6)).getText()));
            header.performClick();
            Tests.waitUntil(edit::isFinishing);
            showsWeather(tab, 440100, "广州");
        }
    }
}
