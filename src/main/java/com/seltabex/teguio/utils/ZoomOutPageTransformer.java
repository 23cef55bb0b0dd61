/*
 * Shrinks and fades ViewPager pages as they move away from the centre, leaving fully off-screen
 * pages transparent.
 */
package com.seltabex.teguio.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving the centre shrink and fade.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // position is the page's offset from centre in page widths; beyond one page away it is
        // hidden.
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // E.g. position 0.1 gives scale 0.9; from 0.15 on the scale stays at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float margenVertical = view.getHeight() * (1 - scale) / 2;
        float margenHorizontal = view.getWidth() * (1 - scale) / 2;
        view.setTranslationX(position < 0 ? margenHorizontal - margenVertical / 2 : -margenHorizontal + margenVertical / 2);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Alpha goes linearly from 0.5 at MIN_SCALE to 1 at full size, e.g. scale 0.9 gives about
        // 0.67.
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
