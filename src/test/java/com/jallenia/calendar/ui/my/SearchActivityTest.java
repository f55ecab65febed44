/*
 * Robolectric tests for SearchActivity. Text typed into etSearch, or a tapped keyword chip, is
 * percent-encoded and appended to the BAIDU query prefix. The resulting URL is opened in
 * WebViewActivity through its "url" extra. startedUrl() takes the next recorded intent, checks its
 * target and returns that URL; an empty query only shows a toast.
 */
package com.jallenia.calendar.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.my.activity.SearchActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Every expected URL starts with this prefix, and the encoded query follows wd=.
     */
    private static final String BAIDU = "https://www.baidu.com/s?ie=utf-8&wd=";

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * getNextStartedActivity removes the recorded intent, so two searches in one test each see
     * only their own.
     */
    private static String startedUrl(SearchActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    @Test
    public void searchOpensTheEncodedPageFromButtonAndKeyboard() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = c.get();
            EditText et = activity.findViewById(R.id.etSearch);
            et.setText("农历 今天&");
            activity.findViewById(R.id.btnSearch).performClick();
            // Non-ASCII characters become UTF-8 percent escapes, the space becomes %20 and the
            // ampersand becomes %26, so the query cannot split into extra URL parameters.
            assertEquals(BAIDU + "%E5%86%9C%E5%8E%86%20%E4%BB%8A%E5%A4%A9%26", startedUrl(activity));

            et.setText("a b");
            // The keyboard's search action runs the same search as the button: "a b" is encoded as
            // a%20b, with no plus sign for the space.
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(BAIDU + "a%20b", startedUrl(activity));

            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void emptyInputToastsAndOpensNothing() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = c.get();
            activity.findViewById(R.id.btnSearch).performClick();
            ((EditText) activity.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("请输入您搜索的内容", ShadowToast.getTextOfLatestToast());
            // Both attempts show the toast, so two toasts are counted, and neither attempt starts
            // an activity.
            assertEquals(2, ShadowToast.shownToastCount());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void tappingAChipSearchesItsText() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            SearchActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Idling lets the keyword list fill and lay out before its children are read.
            shadowOf(getMainLooper()).idle();
            assertEquals(7, list.getAdapter().getItemCount());
            TextView chip = list.getChildAt(1).findViewById(R.id.tvKeyword);
            assertEquals("山大3231大所大", chip.getText().toString());
            list.getChildAt(1).performClick();
            // The expected URL is built with Uri.encode, so the chip path must encode its text the
            // same way.
            assertEquals(BAIDU + android.net.Uri.encode("山大3231大所大"), startedUrl(activity));
        }
    }
}
