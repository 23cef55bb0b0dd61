/*
 * Settings list screen that fills a ListView with the general settings entries from
 * RegistroPredeterminado and turns a tap on an entry into a navigation request. Each entry's id
 * item is compared with AJUSTES values. Most matches ask the host callback for an EFRAGMENT screen
 * and tag, while the sticker entry starts ActivitySticker. The sticker and prize-exchange entries
 * first require a logged-in user and otherwise show a not-registered toast. As in the other
 * settings fragments, a single cached instance is handed out and its callback is replaced on every
 * newInstance call.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivitySticker;
import com.seltabex.teguio.adapters.AdapterAjustes;
import com.seltabex.teguio.entities.Ajuste;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.registros.RegistroPredeterminado;
import com.seltabex.teguio.utils.Utils;

public class FragmentListaConfiguracion extends BaseFragment {

    public static final String TAG = "FragmentListaConfiguracion";
    private OnAjusteSelectCallBack onAjusteSelectCallBack;
    /**
     * Shared instance that newInstance reuses until destroyInstance clears it.
     */
    private static FragmentListaConfiguracion fragmentListaConfiguracion;
    @BindView(R.id.lvAjustes)
    ListView lvAjustes;

    /**
     * Returns the cached fragment when there is one and overwrites its callback, so taps use the
     * callback from the latest call.
     */
    public static FragmentListaConfiguracion newInstance(OnAjusteSelectCallBack onAjusteSelected) {
        if (fragmentListaConfiguracion == null) {
            fragmentListaConfiguracion = new FragmentListaConfiguracion();
        }
        fragmentListaConfiguracion.onAjusteSelectCallBack = onAjusteSelected;
        return fragmentListaConfiguracion;
    }

    public static void destroyInstance() {
        fragmentListaConfiguracion = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lista_configuracion, container, false);
        // Binding fills lvAjustes, which listarAjustes uses right after.
        ButterKnife.bind(this, view);
        listarAjustes();
        return view;
    }

    private void listarAjustes() {
        try {
            // Clearing the adapter first means a failure further down leaves an empty list rather
            // than stale entries.
            lvAjustes.setAdapter(null);
            AdapterAjustes adapterAjustes = new AdapterAjustes(getActivity(), new RegistroPredeterminado(getActivity()).getAlAjusteGeneral(),
                    (Ajuste ajuste) -> {
                            // An id that matches no AJUSTES value falls through every branch and
                            // the tap does nothing.
                            if (ajuste.getIdItem() == AJUSTES.CONFIGTRACKUNIDAD.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.RUTAS_FRECUENTES, "FragmentRutaFrecuente");
                            } else if (ajuste.getIdItem() == AJUSTES.VIZUALIZACIONDEMAPA.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.VISUALIZACION_MAPA, "FragmentVisualizacionMapa");
                            } else if (ajuste.getIdItem() == AJUSTES.CUENTAYLOGIN.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.CUENTA_LOGIN, "FragmentUsuarioLogueado");
                            } else if (ajuste.getIdItem() == AJUSTES.ACERCADE.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.ACERCA_DE, "FragmentAcercaDe");
                            } else if (ajuste.getIdItem() == AJUSTES.RANGO.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.RANGO, "FragmentRango");
                            } else if (ajuste.getIdItem() == AJUSTES.COMENTARIO.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.REPORTE, FragmentComentario.TAG);
                            } else if (ajuste.getIdItem() == AJUSTES.NOTIFICACION.getInt()) {
                                onAjusteSelectCallBack.idFragment(EFRAGMENT.NOTIFICACION, FragmentNotificacion.TAG);
                            } else if (ajuste.getIdItem() == AJUSTES.STICKER.getInt()) {
                                // Sticker and prize-exchange entries depend on
                                // Utils.isUsuarioLogueado; a user who is not logged in only sees
                                // the not-registered message.
                                if (!Utils.isUsuarioLogueado(getActivity())) {
                                    Utils util = new Utils();
                                    util.toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                                } else {
                                    // Stickers open in their own activity instead of going through
                                    // the host callback.
                                    Intent intent = new Intent(getContext(), ActivitySticker.class);
                                    startActivity(intent);
                                }
                            } else if (ajuste.getIdItem() == AJUSTES.CANJES_PREMIOS.getInt()) {
                                if (!Utils.isUsuarioLogueado(getActivity())) {
                                    Utils util = new Utils();
                                    util.toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                                } else {
                                    onAjusteSelectCallBack.idFragment(EFRAGMENT.CANJES_PREMIOS, "FragmentCanjeProductos");
                                }
                            }
                    });
            lvAjustes.setAdapter(adapterAjustes);
        } catch (Exception e) {
            // Any exception while building the adapter is printed and the list stays empty.
            e.printStackTrace();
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
