// Stand-in for BottomBarLayout (com.moos.library, not served here): a row of BottomTabViews; a tap selects the tab
// and shows the same page of the bound ViewPager, and a page change selects its tab.
package com.moos.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    private final List<BottomTabView> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private int actual = -1;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBarLayout addTab(BottomTabView tab) {
        tabs.add(tab);
        return this;
    }

    /** Lays out the added tabs and selects the first. */
    public void create(OnTabSelectedListener listener) {
        this.listener = listener;
        for (int i = 0; i < tabs.size(); i++) {
            final int indice = i;
            BottomTabView tab = tabs.get(i);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tab.setOnClickListener(v -> setCurrentTabIndex(indice));
        }
        if (!tabs.isEmpty()) setCurrentTabIndex(0);
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != actual && position < tabs.size()) setCurrentTabIndex(position);
            }
        });
        if (actual >= 0) viewPager.setCurrentItem(actual);
    }

    public void setCurrentTabIndex(int index) {
        BottomTabView tab = tabs.get(index);
        if (index == actual) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        if (actual >= 0) {
            tabs.get(actual).setSelected(false);
            if (listener != null) listener.onTabUnselected(tabs.get(actual));
        }
        actual = index;
        tab.setSelected(true);
        if (listener != null) listener.onTabSelected(tab);
        if (viewPager != null) viewPager.setCurrentItem(index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(BottomTabView tab);

        void onTabUnselected(BottomTabView tab);

        void onTabReselected(BottomTabView tab);
    }
}
