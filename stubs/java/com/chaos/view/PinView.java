// Stand-in for PinView (com.chaos.view, not served here): an EditText that takes at most app:itemCount characters
// (4 when unset), with a line colour and a cursor colour.
package com.chaos.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.seltabex.teguio.R;

public class PinView extends AppCompatEditText {
    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        int itemCount = a.getInt(R.styleable.PinView_itemCount, 4);
        a.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    /** The characters are shown without an animation here, so the flag changes nothing. */
    public void setAnimationEnable(boolean enable) {
    }

    public void setLineColor(int color) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }

    public void setCursorColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = getTextCursorDrawable();
            if (cursor != null) cursor.mutate().setTint(color);
        }
    }
}
