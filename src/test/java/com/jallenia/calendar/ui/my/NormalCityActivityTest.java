/*
 * Robolectric tests for NormalCityActivity, a region picker that takes a "Type" int and an
 * optional "Place" parcelable and lists the child regions the server returns. On a tap it either
 * opens itself one level down with the same Type or sends the chosen name back to
 * EditProfileActivity. open() builds the intent, shownNames() waits for the asynchronous list and
 * reads its row names, and tap() clicks a row by adapter position.
 */
package com.jallenia.calendar.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.jallenia.base.data.model.Place;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.my.activity.EditProfileActivity;
import com.jallenia.calendar.ui.my.activity.NormalCityActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NormalCityActivityTest {
    /**
     * Stops the global Koin container so the next test can start a new one.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static ActivityController<NormalCityActivity> open(Place place, int type) {
        Intent intent = new Intent().putExtra("Type", type);
        // The Place extra is left out entirely rather than set to null, and that is the case the
        // no-place test exercises.
        if (place != null) intent.putExtra("Place", place);
        return Robolectric.buildActivity(NormalCityActivity.class, intent).setup();
    }

    /** The names shown once the server has answered. */
    private static List<String> shownNames(NormalCityActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls until at least one row is attached. Only rows attached to the RecyclerView are
        // read, so the result lists what is laid out, not the whole adapter.
        Tests.waitUntil(() -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static void tap(NormalCityActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // position must be one of the rows already laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void provinceListsItsCitiesAndACityOpensTheNextLevelKeepingType() {
        Tests.server();
        try (ActivityController<NormalCityActivity> c = open(new Place(320000, "江苏省", "1"), 2)) {
            NormalCityActivity activity = c.get();
            assertEquals("江苏省", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(List.of("南京市", "无锡市", "苏州市"), shownNames(activity));
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The picker lays out its rows in a four-column staggered grid.
            assertEquals(4, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

            // Row 2 is the third name in the list. Its Place carries the id and name the server
            // gave that city, and Type 2 is passed on unchanged.
            tap(activity, 2);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NormalCityActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("Type", 0));
            Place city = next.getParcelableExtra("Place");
            assertEquals(320500, city.getId());
            assertEquals("苏州市", city.getName());
        }
    }

    @Test
    public void districtReturnsToEditProfileWithTheChosenCity() {
        Tests.server();
        // The profile screen is created first so its view already exists when the district tap
        // updates its city text. Robolectric only records the returned intent and does not deliver
        // it.
        try (ActivityController<EditProfileActivity> profile = Robolectric.buildActivity(EditProfileActivity.class).setup();
             ActivityController<NormalCityActivity> c = open(new Place(320100, "南京市", "2"), 1)) {
            NormalCityActivity activity = c.get();
            assertEquals(List.of("玄武区", "秦淮区", "鼓楼区"), shownNames(activity));
            tap(activity, 1);
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditProfileActivity.class.getName(), back.getComponent().getClassName());
            // The return intent must carry exactly CLEAR_TOP and SINGLE_TOP, which on a device
            // brings the existing profile screen back instead of stacking a new one.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            assertEquals("秦淮区", ((TextView) profile.get().findViewById(R.id.tvCity)).getText().toString());
        }
    }

    @Test
    public void withoutAPlaceTheProvincesShowAndTappingOneDoesNothing() {
        Tests.server();
        try (ActivityController<NormalCityActivity> c = open(null, 0)) {
            NormalCityActivity activity = c.get();
            // With no Place extra the title is empty and the top-level list is shown.
            assertEquals("", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(List.of("江苏省", "浙江省", "广东省"), shownNames(activity));
            // Tapping a row at this level starts no activity.
            tap(activity, 0);
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
