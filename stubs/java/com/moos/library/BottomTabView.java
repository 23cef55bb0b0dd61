// Stand-in for BottomBarLayout (com.moos.library, not served here): one tab, an icon over a title, dimmed while
// not selected.
package com.moos.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomTabView extends LinearLayout {
    private final ImageView icono;
    private final TextView titulo;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icono = new ImageView(context);
        titulo = new TextView(context);
        titulo.setGravity(Gravity.CENTER);
        addView(icono);
        addView(titulo);
        setSelected(false);
    }

    public void setTabIcon(int resId) {
        icono.setImageResource(resId);
    }

    public void setTabTitle(String title) {
        titulo.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
