/*
 * Supplies three tab fragments for the street search screen: places, recent and favourites. Each
 * is built with the same OnCallback, so all their results reach one listener. Tab titles come from
 * a two-entry array, so only the first two tabs get a title.
 */
package com.seltabex.teguio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltabex.teguio.fragments.tabbuscarcalle.FragmentTabFavorito;
import com.seltabex.teguio.fragments.tabbuscarcalle.FragmentTabLugar;
import com.seltabex.teguio.fragments.tabbuscarcalle.FragmentTabReciente;
import com.seltabex.teguio.fragments.tabbuscarcalle.IFragmentLugar;
import com.seltabex.teguio.fragments.tabbuscarcalle.OnCallback;

import java.util.ArrayList;

public class AdapterPagerBuscarCalle extends FragmentPagerAdapter {
    /**
     * Must match the cases in getItem; a larger value would make getItem return null.
     */
    private static int              NUM_ITEMS = 3;
    private String[]                mTabTitles = new String[] { "LISTA", "MAPA" };
    private OnCallback              onCallback = null;
    public AdapterPagerBuscarCalle(FragmentManager fragmentManager, OnCallback onCallback) {
        super(fragmentManager);
        this.onCallback             = onCallback;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                // newInstance receives the callback so the fragment can report choices back to
                // whoever created the adapter.
                return FragmentTabLugar.newInstance(onCallback);

            case 1:
                return FragmentTabReciente.newInstance(onCallback);

            case 2:
                return FragmentTabFavorito.newInstance(onCallback);

            default:

                return null;
        }
    }

    /**
     * Static so it can run without an adapter instance; it covers the same three fragment classes
     * that getItem creates.
     */
    public static void destroyInstances(){
        FragmentTabLugar.destroyInstance();
        FragmentTabReciente.destroyInstance();
        FragmentTabFavorito.destroyInstance();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Position 2 is past the end of mTabTitles and gets null instead of throwing.
        return position < mTabTitles.length ? mTabTitles[position] : null;
    }

    private ArrayList<IFragmentLugar> alComunicacionFragment = new ArrayList<>();


    //region "SETTERS_AND_GETTERS"
    public ArrayList<IFragmentLugar> getAlComunicacionFragment() { return alComunicacionFragment; }
    //endregion
}
