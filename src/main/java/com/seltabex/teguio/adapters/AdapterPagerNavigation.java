/*
 * Supplies ActivityPrincipal's four tabs. Each position maps to one fragment class, built through
 * that class's newInstance, and to the title at the same index. destroyInstances calls
 * destroyInstance on each of those four classes.
 */
package com.seltabex.teguio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import com.seltabex.teguio.fragments.FragmentTabDinero;
import com.seltabex.teguio.fragments.FragmentTabEventoDinamico;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;

/**
 * The four tabs of ActivityPrincipal: Ajustes, Ruta, Eventos and Coins.
 */
public class AdapterPagerNavigation extends FragmentPagerAdapter {
    /**
     * Must match both the number of cases in getItem and the length of mTabTitles, or a page would
     * get a null fragment or an out-of-range title.
     */
    public static int NUM_ITEMS = 4;
    private String[] mTabTitles = new String[]{"Ajustes", "Ruta", "Eventos", "Coins"};

    public AdapterPagerNavigation(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // Order: 0 Ajustes, 1 Ruta (map), 2 Eventos, 3 Coins, the same order as mTabTitles.
        switch (position) {
            case 0:
                return FragmentTabAjustesDinamico.newInstance();
            case 1:
                return FragmentTabMapaDinamico.newInstance();
            case 2:
                return FragmentTabEventoDinamico.newInstance();
            case 3:
                return FragmentTabDinero.newInstance();
        }
        // Reached only for a position outside 0 to 3.
        return null;
    }

    /**
     * Static, so callers can run it without an adapter; it covers the same four classes that
     * getItem builds.
     */
    public static void destroyInstances() {
        FragmentTabAjustesDinamico.destroyInstance();
        FragmentTabMapaDinamico.destroyInstance();
        FragmentTabEventoDinamico.destroyInstance();
        FragmentTabDinero.destroyInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return mTabTitles[position];
    }
}
