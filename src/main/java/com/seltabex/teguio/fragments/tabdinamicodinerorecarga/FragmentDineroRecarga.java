/*
 * Root screen of the top-up section. Its three rows load LimaPass shops, open the Metropolitano
 * screen, or switch the money tab to points. Like the other screens here, it is one static
 * instance whose two callbacks are replaced on each newInstance. The LimaPass row shows a loading
 * dialog and runs ListaTarjetasContactlessTask with the stored user coordinate. When the task
 * reports code 1, the shop list goes to the container through idFragmentTiendas; any other code
 * shows the returned message as a toast.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterDinero;
import com.seltabex.teguio.asyntask.ListaTarjetasContactlessTask;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

/**
 * Root of the top-ups: LimaPass, Metropolitano and the link to the points page.
 */
public class FragmentDineroRecarga extends BaseFragment {
    public static final String TAG = "FragmentDineroRecarga";
    private OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack;
    /**
     * Lets this screen switch the surrounding money tabs. Only the tvPuntos row uses it.
     */
    private AdapterDinero.OnTabDinero onTabDinero;
    private static FragmentDineroRecarga fragmentDineroRecarga;
    /**
     * Created on the first LimaPass search and reused for later ones.
     */
    private DialogCargando dialogCargando;

    public static FragmentDineroRecarga newInstance(OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack, AdapterDinero.OnTabDinero onTabDinero) {
        if (fragmentDineroRecarga == null) {
            fragmentDineroRecarga = new FragmentDineroRecarga();
        }
        fragmentDineroRecarga.onDineroRecargaSelectCallBack = onDineroRecargaSelectCallBack;
        fragmentDineroRecarga.onTabDinero = onTabDinero;
        return fragmentDineroRecarga;
    }

    public static void destroyInstance() {
        fragmentDineroRecarga = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_recarga, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroRecarga.TAG;
    }

    @OnClick({R.id.rlLimapass, R.id.rlMetropolitano, R.id.tvPuntos})
    public void onClick(View view) {
        // The ids are the three views bound by FragmentDineroRecarga_ViewBinding. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rlLimapass:
                buscarTiendasLimapass();
                break;
            case R.id.rlMetropolitano:
                // Unlike the child screens' back clicks, these calls have no null check, so both
                // callbacks from newInstance must be set before a click.
                onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINERORECARGA.DINERO_RECARGA_METROPOLITANO, FragmentDineroRecarga.TAG);
                break;
            case R.id.tvPuntos:
                onTabDinero.selectTab();
                break;
        }
    }

    /**
     * Loads the LimaPass top-up shops near the user's last position and hands them to the
     * LimaPass page.
     */
    private void buscarTiendasLimapass() {
        // Built with the activity current at the first search and kept afterwards.
        if (dialogCargando == null) {
            dialogCargando = new DialogCargando(getActivity());
        }
        // Shown before the task starts and dismissed first in its callback, whatever the result.
        dialogCargando.show();
        // The task gets the last coordinate stored in CoordenadaSingleton, turned into a LatLng.
        Coordenada coordenada = CoordenadaSingleton.getInstance();
        new ListaTarjetasContactlessTask(getContext(), new LatLng(coordenada.getLatitud(), coordenada.getLongitud()), (codigoRespuesta, mensaje, alTiendaTarjeta) -> {
            dialogCargando.dismiss();
            // Only code 1 forwards the shop list, tagged DINERO_RECARGA_LIMAPASS, together with
            // this screen's TAG.
            if (codigoRespuesta == 1) {
                onDineroRecargaSelectCallBack.idFragmentTiendas(alTiendaTarjeta, EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS, FragmentDineroRecarga.TAG);
            } else {
                // Any other code shows the task's message and stays on this screen.
                new Utils().toast(mensaje, getContext());
            }
        }).execute();
    }
}
