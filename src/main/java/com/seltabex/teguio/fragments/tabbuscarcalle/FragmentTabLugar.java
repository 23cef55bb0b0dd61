/*
 * Provides one shared places tab whose view holds only the lvLugares list; no code here puts data
 * in the list. newInstance creates the fragment once, reports it through OnCallback.onLugares, and
 * returns the same object until destroyInstance clears the static field. setIFragmentBusqueda
 * keeps no reference to the listener it is given.
 */
package com.seltabex.teguio.fragments.tabbuscarcalle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.utils.Utils;

public class FragmentTabLugar extends Fragment implements IFragmentLugar {

    private static FragmentTabLugar fragmentTabLugar;

    @BindView(R.id.lvLugares)
    ListView lvLugares;

    public static FragmentTabLugar newInstance(OnCallback iFragmentLugar) {
        // The OnCallback is called only on this creating call; later calls just return the stored
        // fragment.
        if (fragmentTabLugar == null) {
            fragmentTabLugar = new FragmentTabLugar();
            iFragmentLugar.onLugares(fragmentTabLugar);
        }

        return fragmentTabLugar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_tab_lugar, container, false);
        // The bound view is returned unchanged; lvLugares gets no adapter here.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * destuir la instancia y setearlo en null
     */
    public static void destroyInstance() {
        fragmentTabLugar = null;
    }

    @Override
    public void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda) {

    }
}
