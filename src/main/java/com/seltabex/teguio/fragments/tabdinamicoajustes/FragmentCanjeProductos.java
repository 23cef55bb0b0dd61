/*
 * Shows products that can be redeemed, in a two-column grid that ListaCanjeProductosTask fills,
 * and offers a back button to the settings list. newInstance follows the shared-instance pattern:
 * one static fragment, with the onAjusteSelectCallBack replaced on every call, released by
 * destroyInstance. onCreateView only binds the views and sets the toolbar title. The grid is
 * filled when setMenuVisibility(true) calls init, which calls listarCanjeProductos; the task's
 * callback then builds a new adapter and a two-column GridLayoutManager, dropping the result if
 * the view is gone.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewCanjeProductos;
import com.seltabex.teguio.asyntask.ListaCanjeProductosTask;
import com.seltabex.teguio.entities.CanjeProductos;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;

import java.util.ArrayList;

public class FragmentCanjeProductos extends BaseFragment {

    public static final String TAG = "FragmentCanjeProductos";

    @BindView(R.id.rvProductos)
    RecyclerView rvProductos;

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    private OnAjusteSelectCallBack onAjusteSelectCallBack;

    /**
     * Replaced by a new adapter on every completed load; no adapter is reused between loads.
     */
    private AdapterRecyclerViewCanjeProductos adapterRecyclerViewCanjeProductos;

    /**
     * instancia en memoria para que no se
     * vuelva a crear el fragmento cada vez
     */
    private static FragmentCanjeProductos fragmentCanjeProductos;

    public static FragmentCanjeProductos newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack) {
        if (fragmentCanjeProductos == null)
            fragmentCanjeProductos = new FragmentCanjeProductos();
        // Reassigned on each call, so the reused fragment's back button reports to the most recent
        // caller.
        fragmentCanjeProductos.onAjusteSelectCallBack = onAjusteSelectCallBack;
        return fragmentCanjeProductos;
    }

    /**
     * destuir la instancia y setearlo en null
     */
    public static void destroyInstance() {
        fragmentCanjeProductos = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_canje_productos, container, false);
        ButterKnife.bind(this, rootView);
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.CANJES_PREMIOS.getString());
        return rootView;
    }

    /**
     * es llamado cuando el fragmento tiene focus o es visible
     * @param visible
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Every time the fragment becomes visible, a new task starts, so switching away and back
        // repeats the load.
        if(visible)
            init();
    }

    /**
     * este metodo sirve para listas los productos
     */
    public void listarCanjeProductos(){
        try {
            // Only the product list from the callback is used; respuesta and mensaje are not read
            // when building the grid.
            ListaCanjeProductosTask listaCanjeProductosTask = new ListaCanjeProductosTask(getContext(), 1, "315464", new ListaCanjeProductosTask.CanjeProductosCallBack() {
                @Override
                public void onListaCanjeProductos(int respuesta, String mensaje, ArrayList<CanjeProductos> canjeProductos) {
                    // The result may arrive after the view was destroyed or the fragment was
                    // detached, or before onCreateView bound rvProductos when setMenuVisibility
                    // ran first; in those cases the result is dropped.
                    if (getView() == null || getContext() == null || rvProductos == null) return;

                    //generando el adaptrer
                    adapterRecyclerViewCanjeProductos = new AdapterRecyclerViewCanjeProductos(getContext(), canjeProductos);

                    //seleccionando el layout de la lista en dos columnas
                    rvProductos.setLayoutManager(new GridLayoutManager(getContext(), 2));

                    //seteando el adapter
                    rvProductos.setAdapter(adapterRecyclerViewCanjeProductos);
                }
            });

            // If creating or starting the task throws, the exception is printed and the grid keeps
            // whatever it showed before.
            listaCanjeProductosTask.execute();

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void init() {
       // Only delegates to listarCanjeProductos.
       listarCanjeProductos();
    }

    @OnClick({R.id.llAtras})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAtras:
                // Switches the host to the settings list; a fragment created without a callback
                // ignores the click.
                if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * este metodo me retorna el TAG del fragment
     *
     * @return retorna el tag del fragment
     */
    @Override
    public String getTagFragment() {
        // Returns the fixed TAG, the same for every instance.
        return TAG;
    }
}
