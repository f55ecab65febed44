/*
 * Stand-in for the flexible divider library's vertical divider (see FlexibleDividerDecoration):
 * a line right of each column, inset by the top and bottom margin.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    Rect bounds(View child, RecyclerView parent, int size) {
        int left = child.getRight() + (int) child.getTranslationX();
        return new Rect(left, child.getTop() + margin, left + size, child.getBottom() - margin);
    }

    /**
     * Always pads the right, unlike RecyclerView-FlexibleDivider, which pads the left instead when
     * the layout manager lays out in reverse.
     */
    @Override
    void offsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
