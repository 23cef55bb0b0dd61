/*
 * Info window for a destination marker that shows the marker's formatted address in a single text
 * view. onCreateView binds tvNombreLugar and then takes the DestinoMarker from the arguments.
 * onViewCreated sets the text later and depends on that earlier read having left destinoMarker
 * non-null.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.DestinoMarker;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentMarkerDestino extends Fragment {
    public static final String KEY_DESTINO_MARKER = "KEY_DESTINO_MARKER";
    @BindView(R.id.tvNombreLugar)
    TextView tvNombreLugar;

    /**
     * Public so callers can read the marker, and it stays null unless the arguments carried one
     * under KEY_DESTINO_MARKER.
     */
    public DestinoMarker destinoMarker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_info_window_destino, container, false);
        ButterKnife.bind(this,view);
        if (getArguments()!=null){
            destinoMarker=(DestinoMarker)getArguments().get(KEY_DESTINO_MARKER);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNombreLugar.setText(destinoMarker.getFormattedAddress());
    }
}
