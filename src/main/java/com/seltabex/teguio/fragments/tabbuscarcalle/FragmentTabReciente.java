/*
 * Lists the recently used destinations and sends the one the user taps on to an IFragmentBusqueda
 * listener. The structure matches the favourites tab: one shared fragment held in a static field,
 * reported through OnCallback.onReciente only when it is created, and released by destroyInstance.
 * The list is loaded in onCreateView and loaded again each time setMenuVisibility(true) runs, so
 * rows added while the tab was hidden show up when it comes back.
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
import com.seltabex.teguio.adapters.AdapterRecientes;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class FragmentTabReciente extends Fragment implements IFragmentReciente {

    /**
     * Reused by every newInstance call until destroyInstance sets it to null.
     */
    private static FragmentTabReciente fragmentTabReciente;

    IFragmentBusqueda iFragmentBusqueda = null;

    @BindView(R.id.lvReciente)
    ListView lvReciente;

    public static FragmentTabReciente newInstance(OnCallback iFragmentReciente) {
        // Only the call that creates the fragment reaches onReciente; later callers get the stored
        // object with no callback.
        if (fragmentTabReciente == null) {
            fragmentTabReciente = new FragmentTabReciente();
            iFragmentReciente.onReciente(fragmentTabReciente);
        }
        return fragmentTabReciente;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_tab_reciente, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, because listarRecientes sets the adapter on lvReciente.
        listarRecientes();
        return view;
    }

    /**
     * listando lugares por bd reciente
     */
    private void listarRecientes() {
        try {
            // The RECIENTES filter selects these rows, while the favourites tab uses FAVORITOS. Any
            // exception is caught and leaves the previous adapter in place.
            ArrayList<LugarDestino> alLugarDestino = new LugarDestinoDAO(getContext()).getAlLugarDestinoByFilterPreferencia(LugarDestino.RECIENTES);
            AdapterRecientes adapterRecientes = new AdapterRecientes(getContext(), alLugarDestino,
                    lugarDestino -> iFragmentBusqueda.onLugarDestino(lugarDestino));
            lvReciente.setAdapter(adapterRecientes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * es llamado cuando el fragmento tiene focus o es visible
     * @param visible
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // If this runs before the view exists, lvReciente is null; setAdapter then throws, and
        // listarRecientes catches the exception.
        if(visible)
            listarRecientes();
    }

    /**
     * destuir la instancia y setearlo en null
     */
    public static void destroyInstance() {
        fragmentTabReciente = null;
    }

    /**
     * @param iFragmentBusqueda
     */
    @Override
    public void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda) {
        this.iFragmentBusqueda = iFragmentBusqueda;
    }

    /**
     * Does nothing here; the colour argument is ignored.
     */
    @Override
    public void colorearTexto(int color) {

    }

}
