/*
 * Stand-in for SuperTextView's ShapeLinearLayout (com.allen.library.shape, not served): a plain
 * LinearLayout; the layouts give it no shape attributes.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Ignores the shape attributes that SuperTextView's layout draws as its background.
 */
public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
