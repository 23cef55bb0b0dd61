/*
 * Info window for an event point: it reads an Evento from its arguments, fills the place title,
 * address, opening hours and picture, and forwards clicks on the go button to an
 * OnCallBackMarkerEventoPuntos listener. ButterKnife binding in onCreateView comes before
 * setContentToView, which writes to the bound views. The host registers the listener with
 * setOnResultCallBack before the button is clicked.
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
import com.seltabex.teguio.entities.Evento;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.GlideUtils;

public class FragmentMarkerEventoPuntos extends Fragment {
    public static final String KEY_PUNTO_EVENTO_MARKER = "KEY_PUNTO_EVENTO_MARKER";
    @BindView(R.id.tvTituloEvento)
    TextView tvTituloEvento;
    @BindView(R.id.tvLugarEvento)
    TextView tvLugarEvento;
    @BindView(R.id.tvFechaAperturaCierre)
    TextView tvFechaAperturaCierre;
    @BindView(R.id.tvDireccionEvento)
    TextView tvDireccionEvento;
    @BindView(R.id.ivEvento)
    ImageView ivEvento;
    /**
     * Receives the current event when the go button is pressed, and is set through
     * setOnResultCallBack.
     */
    private OnCallBackMarkerEventoPuntos onCallBackMarkerEventoPuntos;

    /**
     * Public so the host can read it; it is filled from KEY_PUNTO_EVENTO_MARKER in onCreateView.
     */
    public Evento evento = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info_window_evento_puntos, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            evento = (Evento) getArguments().get(KEY_PUNTO_EVENTO_MARKER);
            setContentToView();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Hands the current evento to the listener, relying on setOnResultCallBack having been called
     * earlier.
     */
    @OnClick(R.id.btVamosEvento)
    public void setClick(View view) {
        onCallBackMarkerEventoPuntos.onVamosDestinoMarker(evento);
    }

    public void setOnResultCallBack(OnCallBackMarkerEventoPuntos onCallBackMarkerEventoPuntos) {
        this.onCallBackMarkerEventoPuntos = onCallBackMarkerEventoPuntos;
    }

    private void setContentToView() {
        tvLugarEvento.setText(evento.getTituloEvento());
        tvDireccionEvento.setText(evento.getDireccionEvento());
        String horario = "";
        // A non-empty start time gives "start - end", with each side reformatted by
        // DateUtils.cambiarFormato to the HH_MM pattern. An empty start uses the fixed default
        // range, and then the end time is not read.
        if (!evento.getFechaHoraInicioEvento().equals("")) {
            horario = String.format("%s - %s", DateUtils.cambiarFormato(evento.getFechaHoraInicioEvento(), DateUtils.EFORMATO.HH_MM), DateUtils.cambiarFormato(evento.getFechaHoraFinEvento(), DateUtils.EFORMATO.HH_MM));
        } else {
            horario = "08:00am - 22:00pm";
        }
        tvFechaAperturaCierre.setText(horario);
        // The picture goes to GlideUtils with a completion callback that does nothing, so whether
        // the load succeeds changes nothing here.
        GlideUtils.setFotoEvento(getContext(), evento.getUrlImageEvento(), ivEvento, new GlideUtils.SuccessGlideLoad() {
            @Override
            public void onSuccessGlideLoad(boolean status) {
            }
        });
    }

    //INTERFAZ QUE COMUNCA ESTE FRAGMENT CON LA ACTIVITY
    public interface OnCallBackMarkerEventoPuntos {
        void onVamosDestinoMarker(Evento evento);
    }
}
