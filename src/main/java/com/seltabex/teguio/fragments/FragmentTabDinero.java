/*
 * Shows a two-page pager of money screens, recharges at index 0 and points at index 1, backed by
 * AdapterDinero. It keeps one cached instance and a static flag that other code can read to tell
 * whether this tab is visible.
 */
package com.seltabex.teguio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterDinero;
import com.seltabex.teguio.utils.Utils;
import com.seltabex.teguio.view.ViewPagerCuston;

public class FragmentTabDinero extends Fragment {

    public static boolean TAB_DINERO_VISIBLE;

    /**
     * Page indexes passed to setCurrentItem; their order must match the pages AdapterDinero
     * supplies.
     */
    enum EFRAGMENTDINERO{

        RECARGAS(0),
        PUNTOS(1)
        ;

        int valor;

        EFRAGMENTDINERO(int valor){
            this.valor = valor;
        }

        int getInt(){
            return  valor;
        }
    }
    private static FragmentTabDinero fragmentTabDinero;
    private AdapterDinero adapterDinero;
    @BindView(R.id.vpDinero) ViewPagerCuston vpDinero;
    private String[] listTagSeleccionado = {"1","2","3"};
    private TextView[] listTextviews;

    public static FragmentTabDinero newInstance(){
        if (fragmentTabDinero == null)
            fragmentTabDinero = new FragmentTabDinero();
        return fragmentTabDinero;
    }

    public static void destroyInstance(){
        fragmentTabDinero = null;
        AdapterDinero.destroyInstances();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_tab_dinero,container,false);
        ButterKnife.bind(this,view);
        adapterDinero = new AdapterDinero(getFragmentManager());
        vpDinero.setAdapter(adapterDinero);
        // With NUM_ITEMS pages kept offscreen, every adapter page stays alive instead of being
        // rebuilt on swipe.
        vpDinero.setOffscreenPageLimit(AdapterDinero.NUM_ITEMS);
        return view;
    }

    public void selectTabRecargas(){
        // Keeps the pager's state out of its parent's saved state, then jumps to page 0.
        vpDinero.setSaveFromParentEnabled(false);
        vpDinero.setCurrentItem(EFRAGMENTDINERO.RECARGAS.getInt());
    }

    public void selectTabPuntos(){
        vpDinero.setSaveFromParentEnabled(false);
        vpDinero.setCurrentItem(EFRAGMENTDINERO.PUNTOS.getInt());
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        TAB_DINERO_VISIBLE = visible;
        // Forwards visibility to the adapter only when the points page is current. adapterDinero
        // is checked first and is set only in onCreateView after binding, so vpDinero is never
        // read before the view exists.
        if (visible && adapterDinero != null  && vpDinero.getCurrentItem() == EFRAGMENTDINERO.PUNTOS.getInt())
            adapterDinero.setMenuVisibility(visible);
    }
}
