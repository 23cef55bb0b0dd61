package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * Settings screen that switches the map between day and night styles and turns the traffic layer
 * on or off. Both choices are stored through SPF.
 */
public class FragmentVisualizacionMapa extends BaseFragment {

    public static final String TAG = "FragmentVisualizacionMapa";
    @BindView(R.id.btDia)
    Button btDia;
    @BindView(R.id.btNoche)
    Button btNoche;
    @BindView(R.id.btTraficoSi)
    Button btTraficoSi;
    @BindView(R.id.btTraficoNo)
    Button btTraficoNo;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    private OnAjusteSelectCallBack onAjusteSelectCallBack;
    /**
     * A single instance is shared across calls. destroyInstance drops it so the next newInstance
     * builds a new fragment.
     */
    private static FragmentVisualizacionMapa fragmentVisualizacionMapa;


    /**
     * Creates the shared instance on first use. On every call it replaces the callback, so only
     * the latest caller receives back navigation.
     */
    public static FragmentVisualizacionMapa newInstance(OnAjusteSelectCallBack onAjusteSelectCallBackParametro) {
        if (fragmentVisualizacionMapa == null) {
            fragmentVisualizacionMapa = new FragmentVisualizacionMapa();
        }
        fragmentVisualizacionMapa.onAjusteSelectCallBack = onAjusteSelectCallBackParametro;
        return fragmentVisualizacionMapa;
    }

    public static void destroyInstance() {
        fragmentVisualizacionMapa = null;
    }

    public FragmentVisualizacionMapa() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_visualizacion_mapa, container, false);
        ButterKnife.bind(this, v);
        // The cancel area is hidden on this screen, so llAtras is the only way back.
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.VIZUALIZACIONDEMAPA.getString());
        init();
        return v;
    }

    /**
     * Highlights the button that matches each saved setting. Any exception is printed and the
     * buttons keep their layout backgrounds.
     */
    private void init() {
        try {
            // In each pair exactly one button gets the highlight shape and the other becomes
            // transparent.
            if (SPF.getInstance(getContext()).getKeyIsMapDia()) {
                btDia.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                btNoche.setBackgroundColor(Color.TRANSPARENT);
            } else {
                btDia.setBackgroundColor(Color.TRANSPARENT);
                btNoche.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
            }

            if (SPF.getInstance(getContext()).getKeyIsTrafficEnable()) {
                btTraficoSi.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                btTraficoNo.setBackgroundColor(Color.TRANSPARENT);
            } else {
                btTraficoSi.setBackgroundColor(Color.TRANSPARENT);
                btTraficoNo.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btDia, R.id.btNoche, R.id.btTraficoSi, R.id.btTraficoNo})
    public void onClickView(View v) {
        // Without a logged-in user nothing is saved or restyled; only a toast is shown.
        if (!Utils.isUsuarioLogueado(getActivity())) {
            new Utils().toast(getResources().getString(R.string.mensaje_sesion_no_iniciada), getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.btDia:
                btDia.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                btNoche.setBackgroundColor(Color.TRANSPARENT);
                // true means day. init reads the same key to restore the highlight when the screen
                // is rebuilt.
                SPF.getInstance(getActivity()).guardarKeyMapDiaNoche(true);
                new Utils().toast("Cambiando a modo Día", getContext());
                // Restyles the map held in Comun directly, so the change shows without reopening
                // the map screen.
                Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json_standar));
                break;
            case R.id.btNoche:
                btDia.setBackgroundColor(Color.TRANSPARENT);
                btNoche.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                SPF.getInstance(getActivity()).guardarKeyMapDiaNoche(false);
                new Utils().toast("Cambiando a modo Noche", getContext());
                Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json_dark));
                break;

            case R.id.btTraficoSi:
                btTraficoSi.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                btTraficoNo.setBackgroundColor(Color.TRANSPARENT);
                SPF.getInstance(getActivity()).guardarKeyTrafficEnable(true);
                // Reads the value back from SPF instead of passing true, so the map layer follows
                // what was stored.
                Comun.getGoogleMap().setTrafficEnabled(SPF.getInstance(getActivity()).getKeyIsTrafficEnable());
                new Utils().toast("Habilitando modo trafico", getContext());
                break;

            case R.id.btTraficoNo:
                btTraficoSi.setBackgroundColor(Color.TRANSPARENT);
                btTraficoNo.setBackground(getResources().getDrawable(R.drawable.shape_cerrar_main_cancelar));
                SPF.getInstance(getActivity()).guardarKeyTrafficEnable(false);
                Comun.getGoogleMap().setTrafficEnabled(SPF.getInstance(getActivity()).getKeyIsTrafficEnable());
                new Utils().toast("Desabilitando modo trafico", getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Goes back to the configuration list through the callback set by newInstance. A fragment that
     * Android restores has none, and there it does nothing.
     */
    @OnClick(R.id.llAtras)
    public void onClickAtras() {
        if (onAjusteSelectCallBack != null) {
            onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }
}
