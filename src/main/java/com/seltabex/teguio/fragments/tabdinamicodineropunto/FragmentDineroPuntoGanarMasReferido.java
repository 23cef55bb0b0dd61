/*
 * Shows the signed-in user's referral code with a text giving the points earned for sharing it,
 * and lets the user go back or share the code. onCreateView builds the view from two DAOs:
 * PuntoConceptoDAO supplies the point value and UsuarioSesionDAO supplies the latest session's
 * code. A single static instance is reused between newInstance and destroyInstance. Clicks arrive
 * as onClick through the ButterKnife binding.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.PuntoConceptoDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

import java.util.Locale;

/**
 * Shows the user's referral code and shares it.
 */
public class FragmentDineroPuntoGanarMasReferido extends BaseFragment {
    public static final String TAG = "FragmentDineroPuntoGanarMasReferido";
    private OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack;
    /**
     * Shared across calls, and kept until destroyInstance clears it.
     */
    private static FragmentDineroPuntoGanarMasReferido fragmentDineroPuntoGanarMasReferido;

    @BindView(R.id.tvDescripcionReferido)
    TextView tvDescripcionReferido;
    @BindView(R.id.tvCodigoReferido)
    TextView tvCodigoReferido;

    /**
     * Reuses the stored instance and overwrites its callback on every call, so only the latest
     * caller is notified.
     */
    public static FragmentDineroPuntoGanarMasReferido newInstance(OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack) {
        if (fragmentDineroPuntoGanarMasReferido == null) {
            fragmentDineroPuntoGanarMasReferido = new FragmentDineroPuntoGanarMasReferido();
        }
        fragmentDineroPuntoGanarMasReferido.onDineroPuntoSelectCallBack = onDineroPuntoSelectCallBack;
        return fragmentDineroPuntoGanarMasReferido;
    }

    /**
     * After this, the next newInstance creates a fresh fragment.
     */
    public static void destroyInstance() {
        fragmentDineroPuntoGanarMasReferido = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_punto_ganar_mas_referido, container, false);
        // Must run before any use of the bound TextViews, which are null until then.
        ButterKnife.bind(this, view);
        String puntoCompartirReferido = new PuntoConceptoDAO(getActivity()).getCompartirCodigoReferido().getValorPuntoDefecto();
        // Places the point value into the descripcion_referido format string, using the device's
        // default locale.
        tvDescripcionReferido.setText(String.format(Locale.getDefault(), getResources().getString(R.string.descripcion_referido), puntoCompartirReferido));
        // Called after binding, because it writes to tvCodigoReferido.
        actualizarCodigoReferido();
        return view;
    }

    /**
     * Reads the latest session each time, so calling it again after the session changes refreshes
     * the code. The view must already be bound.
     */
    public void actualizarCodigoReferido() {
        tvCodigoReferido.setText(new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodigoReferido());
    }

    @OnClick({R.id.llAtras, R.id.btCompartirCodigo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAtras:
                // Skipped when no callback is set. Otherwise it passes DINERO_PUNTO_GANAR_MAS and
                // this fragment's TAG.
                if (onDineroPuntoSelectCallBack != null) onDineroPuntoSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS, FragmentDineroPuntoGanarMasReferido.TAG);
                break;
            case R.id.btCompartirCodigo:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // Builds the store page address from the package name and appends the code exactly
                // as tvCodigoReferido currently shows it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Descarga la mejor aplicación para viajar!\nhttps://play.google.com/store/apps/details?id="
                        + getContext().getPackageName() + "\nSi te registras usando mi código ganarás 1 punto!\ncódigo: " + tvCodigoReferido.getText());
                sendIntent.setType("text/plain");
                // The chooser lets the user pick which app sends the text.
                startActivity(Intent.createChooser(sendIntent, "Compartir código"));
                break;
        }
    }

    @Override
    public String getTagFragment() {
        // The same TAG that the back click passes to the callback.
        return FragmentDineroPuntoGanarMasReferido.TAG;
    }
}
