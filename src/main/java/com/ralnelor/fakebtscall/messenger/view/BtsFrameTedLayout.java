package com.ralnelor.fakebtscall.messenger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralnelor.fakebtscall.messenger.R;

/**
 * FrameLayout that can be forced square, configured through the TedBottomPickerSquareView
 * styleable.
 */
public class BtsFrameTedLayout extends FrameLayout {
    /**
     * Each instance keeps the attributes it was inflated with.
     */
    private boolean mMatchHeightToWidth;
    private boolean mMatchWidthToHeight;

    public BtsFrameTedLayout(Context context) {
        super(context);
    }

    public BtsFrameTedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TedBottomPickerSquareView, 0, 0);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            mMatchHeightToWidth = typedArray.getBoolean(0, false);
            mMatchWidthToHeight = typedArray.getBoolean(1, false);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Height follows width when the first flag is set; otherwise width follows height when the
        // second is.
        if (mMatchHeightToWidth) {
            setMeasuredDimension(i, i);
        } else if (mMatchWidthToHeight) {
            setMeasuredDimension(i2, i2);
        }
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        if (mMatchHeightToWidth) {
            super.onSizeChanged(i, i, i3, i4);
            return;
        }
        if (mMatchWidthToHeight) {
            super.onSizeChanged(i2, i2, i3, i4);
        }
    }
}
