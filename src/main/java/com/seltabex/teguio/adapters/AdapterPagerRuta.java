/*
 * Supplies FragmentRuta's two pages: position 0 is the route list and position 1 the route map.
 * Their titles sit at the same indexes, and destroyInstances calls destroyInstance on both
 * fragment classes.
 */
package com.seltabex.teguio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltabex.teguio.fragments.tabruta.FragmentListaRuta;
import com.seltabex.teguio.fragments.tabruta.FragmentMapaRuta;

/**
 * FragmentRuta's two pages: the route list and the route map.
 */
public class AdapterPagerRuta extends FragmentPagerAdapter {
    /**
     * Must equal the length of mTabTitles and the number of cases in getItem.
     */
    private static int NUM_ITEMS = 2;
    private String[] mTabTitles = new String[]{"LISTA", "MAPA"};

    public AdapterPagerRuta(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentListaRuta.newInstance();
            case 1:
                return FragmentMapaRuta.newInstance();
            default:
                // Only positions outside 0 and 1 get null.
                return null;
        }
    }

    public static void destroyInstances() {
        FragmentListaRuta.destroyInstance();
        FragmentMapaRuta.destroyInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
