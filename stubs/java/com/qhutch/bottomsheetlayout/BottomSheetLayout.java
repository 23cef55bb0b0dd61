// Stand-in for BottomSheetLayout (com.qhutch.bottomsheetlayout, not served here): a sheet that slides up (expand)
// or down to its app:collapsedHeight (collapse); it starts collapsed.
package com.qhutch.bottomsheetlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.seltabex.teguio.R;

public class BottomSheetLayout extends FrameLayout {
    private final int collapsedHeight;
    private boolean expandido;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetLayout);
        collapsedHeight = a.getDimensionPixelSize(R.styleable.BottomSheetLayout_collapsedHeight, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY(expandido ? 0 : alturaOculta());
    }

    public void expand() {
        expandido = true;
        animate().translationY(0).setDuration(200);
    }

    public void collapse() {
        expandido = false;
        animate().translationY(alturaOculta()).setDuration(200);
    }

    /** Spelled as the callers spell it. */
    public boolean isExpended() {
        return expandido;
    }

    private int alturaOculta() {
        return Math.max(0, getHeight() - collapsedHeight);
    }
}
