/*
 * Shows the stored favourite destinations in a list and passes the one the user taps on to an
 * IFragmentBusqueda listener. newInstance keeps one shared fragment in a static field and gives it
 * to OnCallback.onFavorito only when it creates it, so the caller can then attach a listener
 * through setIFragmentBusqueda. The list is built when the view is created and built again each
 * time setMenuVisibility(true) runs. destroyInstance clears the static field, so the next
 * newInstance builds a fresh fragment and reports it again.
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
import com.seltabex.teguio.adapters.AdapterFavoritos;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class FragmentTabFavorito extends Fragment implements IFragmentFavorito {


    @BindView(R.id.lvFavorito)
    ListView lvFavorito;

    /**
     * Stays set until destroyInstance; while it is set, newInstance returns this same object and
     * does not call the callback again.
     */
    private static FragmentTabFavorito fragmentTabFavorito;

    private IFragmentBusqueda iFragmentBusqueda = null;

    public static FragmentTabFavorito newInstance(OnCallback iFragmentReciente) {
        // A second call with a different OnCallback returns the existing fragment, and that
        // callback is never told about it.
        if (fragmentTabFavorito == null) {
            fragmentTabFavorito = new FragmentTabFavorito();
            iFragmentReciente.onFavorito(fragmentTabFavorito);
        }
        return fragmentTabFavorito;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_tab_favorito, container, false);
        // Binding has to come before listarFavoritos, which writes the adapter into lvFavorito.
        ButterKnife.bind(this, view);
        initViews();
        listarFavoritos();
        return view;
    }

    /**
     * destuir la instancia y setearlo en null
     */
    public static void destroyInstance() {
        fragmentTabFavorito = null;
    }


    /**
     * recarga la lista cuando el fragmento se hace visible
     * @param isVisibleToUser
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // setMenuVisibility can run before onCreateView; lvFavorito is then still null, and the
        // setAdapter call throws inside listarFavoritos, where the exception is caught.
        if(isVisibleToUser)
            listarFavoritos();
    }

    /**
     * metodo que inicializa la lista
     */
    private void listarFavoritos() {
        try {
            // Rows come from LugarDestinoDAO with the FAVORITOS filter, while FragmentTabReciente
            // uses RECIENTES. Any exception is caught, so a failed read leaves the previous adapter
            // in place.
            ArrayList<LugarDestino> alLugarDestino = new LugarDestinoDAO(getContext()).getAlLugarDestinoByFilterPreferencia(LugarDestino.FAVORITOS);
            AdapterFavoritos adapterFavorito = new AdapterFavoritos(getContext(), alLugarDestino,
                    lugarDestino -> iFragmentBusqueda.onLugarDestino(lugarDestino));
            lvFavorito.setAdapter(adapterFavorito);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param iFragmentBusqueda
     */
    @Override
    public void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda) {
        this.iFragmentBusqueda = iFragmentBusqueda;
    }

    /**
     * Has no effect in this fragment; porcentaje is ignored.
     */
    @Override
    public void aumentarTamanio(int porcentaje) {

    }

    /**
     * inicializar componentes
     */
    private void initViews() {

    }
}
