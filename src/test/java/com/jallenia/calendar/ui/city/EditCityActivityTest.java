/*
 * Robolectric tests for EditCityActivity, the list of a signed-in user's saved cities kept on the
 * local API server. open signs a phone number in, replaces that user's city list through
 * AddressApi, and registers an EventBus subscriber that records CityChangeEvents. The tests cover
 * the header row with the located city and switching edit mode on and off. They check that
 * deleting, pushing and reordering cities reach the server, and what back and a row tap report.
 * They also cover the signed-out path into AddCityActivity and the location flows when location is
 * granted, switched off or refused.
 */
package com.jallenia.calendar.ui.city;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.city.activity.AddCityActivity;
import com.jallenia.calendar.ui.city.activity.EditCityActivity;
import com.jallenia.calendar.ui.city.adapter.SelectWeatherAdapter;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AddressApi;
import server.ApiServer;
import unnamed.AddressStore;
import unnamed.CityChangeEvent;
import unnamed.CityEventType;
import unnamed.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class EditCityActivityTest {
    public static class Events {
        final List<CityChangeEvent> got = new ArrayList<>();

        @Subscribe
        public void on(CityChangeEvent event) {
            got.add(event);
        }
    }

    private final Events events = new Events();

    @After
    public void stopKoin() {
        // The default EventBus lives for the whole JVM, so the subscriber is removed to keep it
        // from collecting events in later tests.
        EventBus.getDefault().unregister(events);
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The order matters: sign-in comes first so the user exists, then its city list is replaced
     * with the given area ids, then the subscriber is registered, all before the activity loads.
     */
    private ActivityController<EditCityActivity> open(String phone, Integer... cities) {
        ApiServer.User user = Tests.loginAs(phone);
        AddressApi.cities(user).clear();
        AddressApi.cities(user).addAll(Arrays.asList(cities));
        EventBus.getDefault().register(events);
        return Robolectric.buildActivity(EditCityActivity.class).setup();
    }

    /**
     * Waits until the adapter holds size cities, because the list arrives from the server off the
     * main thread.
     */
    public static SelectWeatherAdapter adapter(EditCityActivity activity, int size) {
        RecyclerView list = activity.findViewById(R.id.nqjCY);
        SelectWeatherAdapter adapter = (SelectWeatherAdapter) list.getAdapter();
        Tests.waitUntil(() -> adapter.getData().size() == size);
        return adapter;
    }

    /** The row of the city at index i (the header is at adapter position 0). */
    public static View row(EditCityActivity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.nqjCY);
        // Measuring and laying the list out at 1080 by 1920 creates the view holders before they
        // are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsServerListAndTogglesEditMode() {
        // pushAreaId decides which city carries the push tag. Here it is 310100, so the second row
        // shows the tag and the first does not.
        ApiServer.User user = Tests.loginAs("13800000151");
        user.extra.put("pushAreaId", 310100);
        // Saved coordinates in MMKV give the header a located city; these ones make the header
        // show 广州 with 26°~33°.
        MMKVUtil.INSTANCE.encode("locationLat", "23.1");
        MMKVUtil.INSTANCE.encode("locationLon", "113.3");
        try (ActivityController<EditCityActivity> c = open("13800000151", 110100, 310100)) {
            EditCityActivity a = c.get();
            adapter(a, 2);
            // The header is the parent of R.id.Pbvjm and sits above the cities, at adapter
            // position 0.
            View header = (View) a.findViewById(R.id.Pbvjm).getParent();
            assertEquals("广州", text(header, R.id.aSEXV6));
            assertEquals("26°~33°", text(header, R.id.FyP8z));
            assertEquals("北京", text(row(a, 0), R.id.tv_city_name));
            assertEquals("18°~28°", text(row(a, 0), R.id.tv_city_temp));
            assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_push_tag).getVisibility());
            assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.tv_push_tag).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ThOBhq).getVisibility());

            TextView edit = a.findViewById(R.id.vgNByd);
            edit.performClick();
            assertEquals("完成", edit.getText().toString());
            assertEquals(a.getResources().getColor(R.color.WzcXyMp), edit.getCurrentTextColor());
            assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.BqaBdE0K).getVisibility());
            assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.Ijg).getVisibility());
            assertEquals(View.GONE, header.findViewById(R.id.KTj).getVisibility());

            // Clicking the header's R.id.BqaBdE0K clears the located city: the header text returns
            // to 立即定位, and the header stays hidden while in edit mode. Leaving edit mode shows it
            // again.
            header.findViewById(R.id.BqaBdE0K).performClick();
            assertEquals("立即定位", text(header, R.id.aSEXV6));
            assertEquals(View.GONE, header.getVisibility());
            edit.performClick();
            assertEquals("编辑", edit.getText().toString());
            assertEquals(View.GONE, row(a, 0).findViewById(R.id.BqaBdE0K).getVisibility());
            assertEquals(View.VISIBLE, header.getVisibility());

            // R.id.ThOBhq starts AddCityActivity with the current two cities as listBean and with
            // isEditCity set to true.
            a.findViewById(R.id.ThOBhq).performClick();
            Intent add = shadowOf(a).getNextStartedActivity();
            assertEquals(AddCityActivity.class.getName(), add.getComponent().getClassName());
            assertEquals(2, ((List<?>) add.getSerializableExtra("listBean")).size());
            assertTrue(add.getBooleanExtra("isEditCity", false));
        }
    }

    @Test
    public void editsReachServerAndBackReportsDeletions() {
        try (ActivityController<EditCityActivity> c = open("13800000152", 110100, 310100, 440100)) {
            EditCityActivity a = c.get();
            SelectWeatherAdapter adapter = adapter(a, 3);
            ApiServer.User user = Tests.server().userByPhone("13800000152");
            ((View) a.findViewById(R.id.Pbvjm).getParent()).performLongClick();

            // A long click on the header entered edit mode first, so the row controls are visible.
            // R.id.Ijg on the third row makes 440100 the push city on the server.
            row(a, 2).findViewById(R.id.Ijg).performClick();
            Tests.waitUntil(() -> "推送中".equals(text(row(a, 2), R.id.Ijg)));
            assertEquals(440100, user.extra.get("pushAreaId"));

            // Deleting the first row, 110100, removes it on the server and from the adapter,
            // leaving 310100 and 440100.
            row(a, 0).findViewById(R.id.BqaBdE0K).performClick();
            Tests.waitUntil(() -> AddressApi.cities(user).equals(Arrays.asList(310100, 440100)));
            assertEquals(2, adapter.getData().size());

            RecyclerView list = a.findViewById(R.id.nqjCY);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
            // The drag callback is driven by hand in the order ItemTouchHelper would use: select
            // for drag, move position 1 onto 2, then clear. The server order is awaited after
            // clearView.
            DragAndSwipeCallback drag = adapter.getDraggableModule().getItemTouchHelperCallback();
            drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
            RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
            // onMoved runs only if onMove accepts the move. Positions are adapter positions,
            // offset by one for the header.
            if (drag.onMove(list, first, second)) drag.onMoved(list, first, 1, second, 2, 0, 0);
            drag.clearView(list, first);
            Tests.waitUntil(() -> AddressApi.cities(user).equals(Arrays.asList(440100, 310100)));

            // Back finishes the page, and the first event posted is a DELETE listing only the
            // removed 110100.
            a.onBackPressed();
            assertTrue(a.isFinishing());
            assertEquals(CityEventType.DELETE, events.got.get(0).getType());
            assertEquals(Arrays.asList(110100), events.got.get(0).getDeletedIds());
        }
    }

    @Test
    public void rowTapSelectsCityAndCloses() {
        try (ActivityController<EditCityActivity> c = open("13800000153", 110100, 310100)) {
            EditCityActivity a = c.get();
            adapter(a, 2);
            // Row index 1 is 310100. Tapping it stores that city as the selected area, posts
            // REFRESH and closes the page.
            row(a, 1).performClick();
            assertTrue(a.isFinishing());
            assertEquals(310100, AddressStore.INSTANCE.getSelectedAreaId());
            assertEquals(CityEventType.REFRESH, events.got.get(0).getType());
        }
    }

    @Test
    public void signedOutNoCitiesOpensAddCityWhichAsksForSignIn() {
        // With only the server started and no user signed in, the activity starts AddCityActivity
        // and finishes on its own.
        Tests.server();
        try (ActivityController<EditCityActivity> c = Robolectric.buildActivity(EditCityActivity.class).setup()) {
            EditCityActivity a = c.get();
            Tests.waitUntil(a::isFinishing);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(AddCityActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<AddCityActivity> add = Robolectric.buildActivity(AddCityActivity.class, intent).setup()) {
                ((ListView) add.get().findViewById(R.id.lvAreas)).performItemClick(null, 0, 0);
                // Picking the first area while signed out shows 请先登录, keeps AddCityActivity open
                // and leaves the selected area at 0.
                Tests.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(add.get().isFinishing());
                assertEquals(0, AddressStore.INSTANCE.getSelectedAreaId());
            }
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void grantedLocationClosesWithAreaZero() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions, the location setting, an enabled GPS provider and a fix at 31.2, 121.5
        // are all set up before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(locationManager()).simulateLocation(fix);
        LocationHelper.INSTANCE.saveAreaId(110100);
        try (ActivityController<EditCityActivity> c = open("13800000155", 110100)) {
            EditCityActivity a = c.get();
            adapter(a, 1);
            ((View) a.findViewById(R.id.Pbvjm).getParent()).performClick();
            Tests.waitUntil(a::isFinishing);
            // A located choice is stored as area 0, with the coordinates carried in the
            // CityChangeEvent instead: latitude 31.2 from the fix.
            assertEquals(0, AddressStore.INSTANCE.getSelectedAreaId());
            assertEquals(31.2, events.got.get(0).getLocation().getLatitude(), 1e-6);
        }
    }

    @Test
    public void refusedLocationShowsDialogs() {
        try (ActivityController<EditCityActivity> c = open("13800000156", 110100)) {
            EditCityActivity a = c.get();
            adapter(a, 1);
            View header = (View) a.findViewById(R.id.Pbvjm).getParent();
            ShadowActivity shadow = shadowOf(a);

            // With the location setting off, tapping the header shows a dialog whose
            // R.id.tv_cancel opens the system location settings.
            shadowOf(locationManager()).setLocationEnabled(false);
            header.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());

            shadowOf(locationManager()).setLocationEnabled(true);
            header.performClick();
            // Idling lets the permission request go out. Denying both permissions then leads to a
            // second dialog, whose confirm shows 请手动选择城市 and keeps the page open.
            shadowOf(getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            shadowOf(getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals("请手动选择城市", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        }
    }
}
