/*
 * Builds one onboarding page per drawable. getCount takes the length of FragmentOnBoarding's
 * drawable array, and getItem passes the page position to newInstance.
 */
package com.seltabex.teguio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltabex.teguio.onboarding.FragmentOnBoarding;

/**
 * One FragmentOnBoarding page per onboarding image.
 */
public class PagerOnboardingAdapter extends FragmentPagerAdapter {

    public PagerOnboardingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Adding an image to that array adds a page with no change here.
        return FragmentOnBoarding.getResourceIdDrawable().length;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentOnBoarding.newInstance(position);
    }
}
