/*
 * Stand-in for the vendor's extra-info loader (com.hncj.android.extrainfo, not public). Its service
 * can't be had: the info it answers is set with setInfo (empty by default); the strip shows the
 * text and hands the info to the callback when tapped.
 */
package com.hncj.android.extrainfo;

import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ExtraInfoLoader {
    private static ExtraInfoLayout.ExtraInfo info = new ExtraInfoLayout.ExtraInfo("", null);
    private final ExtraInfoLayout layout;

    public ExtraInfoLoader(ExtraInfoLayout layout) {
        this.layout = layout;
    }

    public static void setInfo(ExtraInfoLayout.ExtraInfo answer) {
        info = answer;
    }

    public void load(CoroutineScope scope, String projectId, String appClient, Function1<? super ExtraInfoLayout.ExtraInfo, Unit> callback) {
        ExtraInfoLayout.ExtraInfo answer = info;
        TextView text = new TextView(layout.getContext());
        text.setText(answer.getText());
        text.setOnClickListener(v -> callback.invoke(answer));
        layout.removeAllViews();
        layout.addView(text);
    }
}
