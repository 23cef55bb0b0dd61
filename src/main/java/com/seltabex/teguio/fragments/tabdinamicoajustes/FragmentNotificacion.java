/*
 * Settings screen that lists the current user's notifications, read from NotificacionDAO, in a
 * vertical RecyclerView. onCreateView binds the views, hides the cancel button, sets the toolbar
 * title from AJUSTES.NOTIFICACION and loads the list once. The back button is the only action, and
 * it asks the host callback for the settings list. As with the sibling settings fragments, one
 * cached instance is handed out and each newInstance call replaces its callback.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewNotificacion;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;

import java.util.ArrayList;

public class FragmentNotificacion extends BaseFragment {

    public static final String TAG = "FragmentNotificacion";
    private OnAjusteSelectCallBack onAjusteSelectCallBack;
    private static FragmentNotificacion fragmentNotificacion;
    @BindView(R.id.rvNotificacion)
    RecyclerView rvNotificacion;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    private AdapterRecyclerViewNotificacion adapterRecyclerViewNotificacion;

    /**
     * Creates the instance only on the first call; later calls reuse it and just replace the
     * callback.
     */
    public static FragmentNotificacion newInstance(OnAjusteSelectCallBack onAjusteSelected) {
        if (fragmentNotificacion == null) {
            fragmentNotificacion = new FragmentNotificacion();
        }
        fragmentNotificacion.onAjusteSelectCallBack = onAjusteSelected;
        return fragmentNotificacion;
    }

    public static void destroyInstance() {
        fragmentNotificacion = null;
    }

    public FragmentNotificacion() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notificacion, container, false);
        ButterKnife.bind(this, view);
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.NOTIFICACION.getString());
        init();
        return view;
    }

    /**
     * Each call queries the DAO again and builds a new adapter, so calling it again reloads the
     * list. An exception is printed, and whatever adapter was set before stays in place.
     */
    public void listarNotificaciones() {
        try {
            ArrayList<Notificacion> alNotificacion = new NotificacionDAO(getContext()).getAlNotificacionByUser();
            adapterRecyclerViewNotificacion = new AdapterRecyclerViewNotificacion(getContext(), alNotificacion);
            rvNotificacion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvNotificacion.setAdapter(adapterRecyclerViewNotificacion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        listarNotificaciones();
    }

    @OnClick(R.id.llAtras)
    public void onClick(View view) {
        if (view.getId() == R.id.llAtras) {
            // Because of the null check, a fragment that has no callback ignores back taps instead
            // of throwing.
            if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, FragmentListaConfiguracion.TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }
}
