/*
 * Supplies a two-page pager: the first page is the recharge tab fragment, the second is the point
 * tab fragment, and both page titles are empty.
 */
package com.seltabex.teguio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltabex.teguio.fragments.FragmentTabDineroPuntoDinamico;
import com.seltabex.teguio.fragments.FragmentTabDineroRecargaDinamico;

public class AdapterDinero extends FragmentPagerAdapter {
    public static interface OnTabDinero{
        public void selectTab();
    }

    /**
     * getItem and mTabTitles cover only positions 0 and 1, so this count has to stay at 2.
     */
    public static int NUM_ITEMS = 2;
    private String[] mTabTitles = new String[]{"", ""};


    public AdapterDinero(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentTabDineroRecargaDinamico.newInstance();
            case 1:
                return FragmentTabDineroPuntoDinamico.newInstance();
        }
        // Reached only for positions outside the count.
        return null;
    }

    /**
     * Forwards to each tab fragment's static destroyInstance.
     */
    public static void destroyInstances() {
        FragmentTabDineroRecargaDinamico.destroyInstance();
        FragmentTabDineroPuntoDinamico.destroyInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    /**
     * Only a true value is forwarded, to the object that
     * FragmentTabDineroPuntoDinamico.newInstance returns. A false value is ignored.
     */
    public void setMenuVisibility(boolean isVisibleToUser){
        if(isVisibleToUser){
            FragmentTabDineroPuntoDinamico.newInstance().setMenuVisibility(isVisibleToUser);
        }
    }
}
