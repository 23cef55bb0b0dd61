/*
 * Info window for a stop marker that shows the stop's name and the walking distance to it in
 * metres. The ParaderoMarker comes from the arguments under KEY_PARADERO_MARKER. It is written to
 * the two bound text views right after ButterKnife binding in onCreateView.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.ParaderoMarker;

import java.util.Locale;

public class FragmentMarkerParadero extends Fragment {
    public static final String KEY_PARADERO_MARKER = "KEY_PARADERO_MARKER";

    @BindView(R.id.tvParadero)
    TextView tvParadero;
    @BindView(R.id.tvKM)
    TextView tvKM;

    /**
     * Public marker being shown, which setDestinoMarker can also replace.
     */
    public ParaderoMarker paraderoMarker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FragmentMarkerParadero() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_info_window_paradero, container, false);

        ButterKnife.bind(this,view);
        if (getArguments()!=null){
            paraderoMarker=(ParaderoMarker) getArguments().get(KEY_PARADERO_MARKER);
            // Runs only when arguments exist, and then expects the key to hold a marker, because
            // setContentToViews reads it directly.
            setContentToViews();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Agregar funciones", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Stores the marker without refreshing the views, and onCreateView overwrites it from the
     * arguments whenever they exist.
     */
    public void setDestinoMarker(ParaderoMarker paraderoMarker) {
        this.paraderoMarker=paraderoMarker;
    }

    private void setContentToViews() {
        tvParadero.setText(paraderoMarker.getNomParadero());
        // %s uses the string form of whatever getDistanciaCaminata returns, and "m" is appended,
        // so a distance of 350 shows as "350m".
        tvKM.setText(String.format(Locale.getDefault(),"%sm",paraderoMarker.getDistanciaCaminata()));

    }
}
