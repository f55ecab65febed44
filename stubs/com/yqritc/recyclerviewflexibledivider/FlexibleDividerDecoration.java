/*
 * Stand-in for the flexible divider library (com.yqritc:recyclerview-flexibledivider), which is
 * not served: a divider after each item, of a colour or a drawable, with a fixed or per-position
 * size and margins; none after the last item unless asked for.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    final Drawable drawable;
    final SizeProvider sizeProvider;
    final int margin;
    final boolean showLastDivider;

    FlexibleDividerDecoration(Builder<?> builder) {
        // With neither colour nor drawable set, this paints 0xFFDDDDDD, whereas the library falls
        // back to the theme's android:listDivider drawable.
        drawable = builder.drawable != null ? builder.drawable : new ColorDrawable(builder.color);
        final int size = builder.size;
        sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : (position, parent) -> size;
        margin = builder.margin;
        showLastDivider = builder.showLastDivider;
    }

    /** The divider's bounds after the child, sized [size]. */
    abstract Rect bounds(View child, RecyclerView parent, int size);

    abstract void offsets(Rect outRect, int size);

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Takes one item per row and ignores grid spans and reversed layouts, which the library
        // allows for when it decides which items get a divider.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) offsets(outRect, sizeProvider.dividerSize(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            drawable.setBounds(bounds(child, parent, sizeProvider.dividerSize(position, parent)));
            drawable.draw(c);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        final Context context;
        Drawable drawable;
        int color = 0xFFDDDDDD;
        int size = 2;
        SizeProvider sizeProvider;
        int margin;
        boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T drawable(int id) {
            this.drawable = ContextCompat.getDrawable(context, id);
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
