/*
 * Info window for a destination marker that keeps a circular progress bar up while the marker's
 * address is empty. Once the address has text, it hides the bar and shows the address and a row of
 * route options. The marker arrives from the arguments at view creation or later through
 * setDestinoMarker, and both paths go through setContentToViews. The host also supplies the
 * info-window manager and window and an OnCallBackMarkerDestino listener.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.DestinoMarker;
import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentMarkerDestinoDraggable extends Fragment {
    public static final String KEY_DESTINO_DRAGGABLE_MARKER = "KEY_DESTINO_DRAGGABLE_MARKER";

    @BindView(R.id.tvNombreLugar)
    TextView tvNombreLugar;
    @BindView(R.id.pbCargandoCircular)
    ProgressBar pbCargandoCircular;
    @BindView(R.id.llOpcionesRuta)
    LinearLayout llOpcionesRuta;

    public DestinoMarker destinoMarker = null;
    /**
     * Set together through setInfoWindows.
     */
    InfoWindowManager infoWindowManager;
    InfoWindow infoWindow;

    /**
     * Listener registered through setOnResultCallBack, whose interface names an options action and
     * a go-to-destination action.
     */
    private OnCallBackMarkerDestino onCallBackMarkerDestino;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FragmentMarkerDestinoDraggable() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info_window_destino_draggable, container, false);
        ButterKnife.bind(this, view);
        // Content is applied only when both the arguments and the marker inside them are non-null;
        // otherwise the views keep the visibility the layout gives them.
        if (getArguments() != null) {
            destinoMarker = (DestinoMarker) getArguments().get(KEY_DESTINO_DRAGGABLE_MARKER);
            if (destinoMarker != null) {
                setContentToViews(destinoMarker);
            }
        }
        return view;
    }

    /**
     * An empty formatted address is treated as not yet known, so the method returns early and
     * leaves every view as it is. Any non-empty text hides pbCargandoCircular and shows
     * llOpcionesRuta and tvNombreLugar with that text.
     */
    private void setContentToViews(DestinoMarker destinoMarker) {
        if (destinoMarker.getFormattedAddress().length() == 0) return;
        pbCargandoCircular.setVisibility(View.GONE);
        llOpcionesRuta.setVisibility(View.VISIBLE);
        tvNombreLugar.setVisibility(View.VISIBLE);
        tvNombreLugar.setText(destinoMarker.getFormattedAddress());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Lets the host push a new marker after the view exists; since the views are written directly,
     * it needs ButterKnife to have bound them first.
     */
    public void setDestinoMarker(DestinoMarker destinoMarker) {
        this.destinoMarker = destinoMarker;
        setContentToViews(destinoMarker);
    }

    public void setOnResultCallBack(OnCallBackMarkerDestino onCallBackMarkerDestino) {
        this.onCallBackMarkerDestino = onCallBackMarkerDestino;
    }


    public void setInfoWindows(InfoWindowManager windowManager, InfoWindow infoWindow) {
        this.infoWindowManager = windowManager;
        this.infoWindow = infoWindow;
    }

    /**
     * The binding class routes both buttons to this handler, each wrapped in a debouncing
     * listener.
     */
    @OnClick({R.id.btOpciones, R.id.btVamosDestino})
    public void onClikViews(View view) {
        view.getId();
    }

    //INTERFAZ QUE COMUNCA ESTE FRAGMENT CON LA ACTIVITY
    public interface OnCallBackMarkerDestino {
        void onOpcionesDestinoMarker(DestinoMarker destinoMarker);

        void onVamosDestinoMarker(DestinoMarker destinoMarker);

    }
}
