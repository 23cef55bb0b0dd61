/*
 * Shows the user's point balance and sends taps on this tab either to sub-screens through a
 * callback or to local actions. newInstance keeps one shared instance and gives it new callbacks
 * on each call, and destroyInstance clears that instance so the next newInstance call builds a new
 * fragment. When a user is logged in, the balance comes from BusquedaPuntoTask, is written to the
 * local session cache and is shown in tvPunto. Otherwise tvPunto shows zero. A once-a-day claim
 * adds one point to a counter in SPF and saves today's date there, and that date blocks another
 * claim until the formatted date is different.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityHistorialPunto;
import com.seltabex.teguio.adapters.AdapterDinero;
import com.seltabex.teguio.asyntask.BusquedaPuntoTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.Utils;
import com.facebook.share.widget.ShareDialog;

public class FragmentDineroPunto extends BaseFragment {
    public static final String TAG = "FragmentDineroPunto";
    /**
     * Receives the sub-screen choice for the canjear, ganar-mas and sorteo rows, and is assigned
     * only in newInstance.
     */
    private OnDineroPuntoSelectCallBack onDineroRecargaSelectCallBack;
    /**
     * The shared instance that newInstance returns until destroyInstance sets it back to null.
     */
    private static FragmentDineroPunto fragmentDineroPunto;

    //facebook
    private ShareDialog shareDialog;
    /**
     * Called when tvRecargas is tapped, to move to another tab.
     */
    private AdapterDinero.OnTabDinero onTabDinero;

    @BindView(R.id.tvPunto)
    TextView tvPunto;
    @BindView(R.id.ivReclamarPunto)
    ImageView ivReclamarPunto;

    @BindView(R.id.tvTituloReclamarPunto)
    TextView tvTituloReclamarPunto;

    /**
     * An existing instance is reused, so these callbacks replace those given by any earlier caller
     * instead of producing a second fragment.
     */
    public static FragmentDineroPunto newInstance(OnDineroPuntoSelectCallBack onDineroRecargaSelectCallBack, AdapterDinero.OnTabDinero onTabDinero) {
        if (fragmentDineroPunto == null) {
            fragmentDineroPunto = new FragmentDineroPunto();
        }
        fragmentDineroPunto.onDineroRecargaSelectCallBack = onDineroRecargaSelectCallBack;
        fragmentDineroPunto.onTabDinero = onTabDinero;
        return fragmentDineroPunto;
    }

    /**
     * Only drops the shared reference; the fragment currently shown is not detached or destroyed
     * by this.
     */
    public static void destroyInstance() {
        fragmentDineroPunto = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_punto, container, false);
        // Binding must come before actualizarPunto, because that method writes to tvPunto.
        ButterKnife.bind(this, view);
        actualizarPunto();
        return view;
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroPunto.TAG;
    }

    /**
     * One handler for six views: the claim and history views are handled here, and the rest are
     * passed to a callback.
     */
    @OnClick({R.id.ivReclamarPunto, R.id.rlGanarMas, R.id.rlCanjear, R.id.rlParticiparSorteo, R.id.tvRecargas, R.id.btHistorialPunto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCanjear:
                onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_CANJEAR, FragmentDineroPunto.TAG);
                break;
            case R.id.rlGanarMas:
                onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS, FragmentDineroPunto.TAG);
                break;
            case R.id.rlParticiparSorteo:
                onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_PARTICIPAR_SORTEO, FragmentDineroPunto.TAG);
                break;
            case R.id.tvRecargas:
                onTabDinero.selectTab();
                break;
            case R.id.ivReclamarPunto:
                // The day of the last claim is stored, so it holds across restarts and ends at midnight.
                String hoy = new Utils().getFechaHora(IDUTILS.YYYYMMMDD);
                // If the saved date string equals today's, the points were already claimed today;
                // any other saved value lets the claim go ahead.
                if (hoy.equals(SPF.getInstance(getActivity()).getKeyPuntoReclamadoDia())) {
                    new Utils().toast("Ya reclamaste tus puntos hoy, regresa mañana :)", getActivity());
                } else {
                    // The stored count is read and incremented by one, so a saved 4 becomes 5,
                    // which is shown and saved; when a user is logged in, actualizarPunto later
                    // replaces the label with the value from the server.
                    int puntoTemporal = SPF.getInstance(getActivity()).getKeyPuntos() + 1;
                    tvPunto.setText(String.valueOf(puntoTemporal));
                    SPF.getInstance(getActivity()).guardarKeyPuntos(puntoTemporal);

                    tvTituloReclamarPunto.setText("Regresa mañana y reclama 1 punto!");

                    ivReclamarPunto.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked_32_v3));
                    // The date is saved after the points, and from then on the check above rejects
                    // further taps on the same day.
                    SPF.getInstance(getActivity()).guardarKeyPuntoReclamadoDia(hoy);
                }
                break;
            case R.id.btHistorialPunto:

                // The history screen opens only for a logged-in user; anyone else gets the
                // not-registered message.
                if (Utils.isUsuarioLogueado(getContext())) {
                    startActivity(new Intent(getActivity(), ActivityHistorialPunto.class));
                } else {
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                }
                break;
        }
    }

    /**
     * Runs from onCreateView and each time setMenuVisibility reports the fragment visible, so the
     * balance is refreshed when the user returns to it.
     */
    public void actualizarPunto() {

        if (Utils.isUsuarioLogueado(getActivity())) {

            // Looks up the points of the latest stored session in the background; code 1 updates
            // the local cache and the label, and any other code shows the returned message.
            new BusquedaPuntoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion(), (codigo, mensaje, usuarioSesion) -> {
                if (codigo == 1) {
                    new UsuarioSesionDAO(getActivity()).updatePuntos(usuarioSesion); // update de cache local
                    tvPunto.setText(String.valueOf(usuarioSesion.getPuntos()));
                } else {
                    new Utils().toast(mensaje, getContext());
                }
            }).execute();

        } else if (tvPunto != null) {
            // Reached only when no user is logged in and the views are bound; a call that comes
            // before onCreateView, such as an early setMenuVisibility, skips this.
            tvPunto.setText("0");
        }
    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Refreshing on becoming visible makes points changed on other screens appear here.
        if (visible) {
            actualizarPunto();
        }
    }
}
