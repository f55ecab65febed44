/* Stand-in for the vendor's extra-info strip (com.hncj.android.extrainfo, not public): a plain frame. */
package com.hncj.android.extrainfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExtraInfoLayout extends FrameLayout {
    public ExtraInfoLayout(Context context) {
        super(context);
    }

    public ExtraInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One piece of extra info: its text and, when it has one, the page it links to. */
    public static final class ExtraInfo {
        private final String text;
        private final String link;

        public ExtraInfo(String text, String link) {
            this.text = text;
            this.link = link;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }
}
