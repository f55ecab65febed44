/*
 * Launches the knowledge article screen under Robolectric, checks that it shows one fixed article
 * with its title, intro, three-line body and picture, and checks that its back button closes it.
 */
package com.jallenia.calendar.ui.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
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
public class KnowledgeCalendarActivityTest {
    @After
    public void stopKoin() {
        // Stops Koin's global context so that the next test starts with a fresh container.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void showsTheArticleAndBackFinishes() {
        try (ActivityController<KnowledgeCalendarActivity> c = Robolectric.buildActivity(KnowledgeCalendarActivity.class).setup()) {
            KnowledgeCalendarActivity activity = c.get();
            // Robolectric records the intent from the companion start method instead of opening a
            // second screen, so the started component is read from the activity's shadow.
            KnowledgeCalendarActivity.companion.start(activity);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(KnowledgeCalendarActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("中国农历的由来", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.tvIntro)).getText().toString().startsWith("\t\t\t\t中国农历，也称为中历或夏历"));
            // The body must split on newlines into exactly three lines; the intro is matched only
            // by its leading text.
            assertEquals(3, ((TextView) activity.findViewById(R.id.tvContent)).getText().toString().split("\n").length);
            // A non-null drawable shows that the picture was set.
            assertNotNull(((ImageView) activity.findViewById(R.id.ivPicture)).getDrawable());

            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
