/*
 * Checks WebViewActivity end to end in Robolectric. The companion start helper is called from one
 * activity only to capture the intent it fires. A second activity built from that intent must load
 * the URL, show the title its chrome client reports, and finish on the back icon. Koin's global
 * context is stopped after the test so nothing carries into the next one.
 */
package com.jallenia.calendar.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.jallenia.calendar.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startLoadsTheGivenUrlUnderItsTitleAndBackCloses() {
        Intent intent;
        try (ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class).setup()) {
            // Robolectric records the started activity instead of running it, so the intent is
            // read back from the shadow right after.
            WebViewActivity.Companion.start(c.get(), "https://example.com/page?a=1");
            intent = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup()) {
            WebViewActivity activity = c.get();
            WebView web = activity.findViewById(R.id.webView);
            assertEquals("https://example.com/page?a=1", shadowOf(web).getLastLoadedUrl());
            // The shadow WebView fetches nothing, so the title callback is fired by hand through
            // the registered chrome client.
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
            assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
