/*
 * FrameLayout that can force itself square, taking its height from its width or its width from its
 * height. Two boolean attributes read from the TedBottomPickerSquareView styleable, when the view
 * is inflated from XML, choose which. onMeasure overrides the size FrameLayout measured, and
 * onSizeChanged passes the squared size on to the superclass.
 */
package com.ralnelor.fakebtscall.messenger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralnelor.fakebtscall.messenger.R;

public class BtsFrameTedLayout extends FrameLayout {
    /**
     * Each instance keeps the attributes it was inflated with.
     */
    private boolean mMatchHeightToWidth;
    private boolean mMatchWidthToHeight;

    /**
     * When built from code, both flags stay false and the layout measures like a plain
     * FrameLayout.
     */
    public BtsFrameTedLayout(Context context) {
        super(context);
    }

    public BtsFrameTedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TedBottomPickerSquareView, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            mMatchHeightToWidth = typedArray.getBoolean(R.styleable.TedBottomPickerSquareView_matchHeightToWidth, false);
            mMatchWidthToHeight = typedArray.getBoolean(R.styleable.TedBottomPickerSquareView_matchWidthToHeight, false);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows width when the first flag is set; otherwise width follows height when the
        // second is.
        if (mMatchHeightToWidth) {
            setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        } else if (mMatchWidthToHeight) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (mMatchHeightToWidth) {
            // Old sizes pass through unchanged; for example, a new 300 by 500 size reaches the
            // superclass as 300 by 300.
            super.onSizeChanged(width, width, oldWidth, oldHeight);
            return;
        }
        if (mMatchWidthToHeight) {
            super.onSizeChanged(height, height, oldWidth, oldHeight);
        }
    }
}
