/*
 * Stand-in for SuperTextView's ShapeTextView (com.allen.library.shape, not served): a plain text
 * view; the layouts give it its shape with an ordinary android:background.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Ignores the shape attributes that SuperTextView turns into a background.
 */
public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
