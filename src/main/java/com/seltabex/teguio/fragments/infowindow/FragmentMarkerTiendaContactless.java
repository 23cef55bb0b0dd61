/*
 * Info window for a TiendaContactlessMarker: it reads the marker from its arguments and shows the
 * shop name, address, opening hours and photo. It passes the marker to an
 * OnCallBackMarkerTiendaContactless listener when the go button is clicked. Content is set inside
 * onCreateView right after ButterKnife binding, so the bound fields are ready. The listener has to
 * be registered through setOnResultCallBack before any click.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.utils.GlideUtils;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentMarkerTiendaContactless extends Fragment {
    public static final String KEY_TIENDA_CONTACTLESS_MARKER = "KEY_TIENDA_CONTACTLESS_MARKER";
    @BindView(R.id.tvNombreTienda)
    TextView tvNombreTienda;
    @BindView(R.id.tvFechaAperturaCierre)
    TextView tvFechaAperturaCierre;
    @BindView(R.id.tvDireccion)
    TextView tvDireccion;
    @BindView(R.id.ivTienda)
    ImageView ivTienda;

    /**
     * Receives the shop marker when the go button is clicked.
     */
    private OnCallBackMarkerTiendaContactless onCallBackMarkerTiendaContactless;

    /**
     * Public current marker, taken from KEY_TIENDA_CONTACTLESS_MARKER in onCreateView.
     */
    public TiendaContactlessMarker tiendaContactlessMarker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info_window_tarjeta, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Any arguments bundle is expected to carry the marker, since setContentToView uses it
            // without checking.
            tiendaContactlessMarker = (TiendaContactlessMarker) getArguments().get(KEY_TIENDA_CONTACTLESS_MARKER);
            setContentToView();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.btVamosTienda)
    public void setClick(View view) {
        onCallBackMarkerTiendaContactless.onVamosDestinoMarker(tiendaContactlessMarker);
    }

    public void setOnResultCallBack(OnCallBackMarkerTiendaContactless onCallBackMarkerTiendaContactless) {
        this.onCallBackMarkerTiendaContactless = onCallBackMarkerTiendaContactless;
    }

    private void setContentToView() {
        tvNombreTienda.setText(tiendaContactlessMarker.getNombreTienda());
        tvDireccion.setText(tiendaContactlessMarker.getDireccion());
        String horario = "";
        // A non-empty opening time gives "opening - closing" as stored, so 09:00 and 18:00 become
        // "09:00 - 18:00". An empty one falls back to the fixed default range whatever the closing
        // time is.
        if (!tiendaContactlessMarker.getHoraApertura().equals("")) {
            horario = String.format("%s - %s", tiendaContactlessMarker.getHoraApertura(), tiendaContactlessMarker.getHoraCierre());
        } else {
            horario = "08:00am - 22:00pm";
        }
        tvFechaAperturaCierre.setText(horario);
        // The marker's photo name gets a ".jpg" suffix before loading, so tienda15 is requested as
        // tienda15.jpg, and the load callback does nothing.
        GlideUtils.setFotoTienda(getContext(), String.format(Locale.getDefault(), "%s%s", tiendaContactlessMarker.getFotoTienda(), ".jpg"), ivTienda, new GlideUtils.SuccessGlideLoad() {
            @Override
            public void onSuccessGlideLoad(boolean status) {
            }
        });
    }

    //INTERFAZ QUE COMUNCA ESTE FRAGMENT CON LA ACTIVITY
    public interface OnCallBackMarkerTiendaContactless {
        void onVamosDestinoMarker(TiendaContactlessMarker tiendaContactlessMarker);
    }
}
