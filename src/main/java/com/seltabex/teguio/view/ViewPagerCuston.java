package com.seltabex.teguio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not page on swipes, so gestures reach the page (e.g. a map); pages change
 * only through setCurrentItem (tabs, buttons).
 */
public class ViewPagerCuston extends ViewPager {

    public ViewPagerCuston(Context context) {
        super(context);
    }

    public ViewPagerCuston(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
