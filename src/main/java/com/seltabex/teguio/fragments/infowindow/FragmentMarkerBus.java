/*
 * Info-window fragment for a bus marker: it inflates its layout, binds views with ButterKnife and
 * reads a serialized BusMarker from its arguments under KEY_BUS_MARKER. The marker is read and
 * applied to the views in both onCreateView and onViewCreated, so whenever arguments exist,
 * setContentToView runs twice each time the view is created.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.BusMarker;

public class FragmentMarkerBus extends Fragment {
    /**
     * The caller puts the Serializable BusMarker into this fragment's Bundle under this key.
     */
    public static final String KEY_BUS_MARKER = "KEY_BUS_MARKER";

    private BusMarker busMarker;
    public FragmentMarkerBus() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_info_marker_unidad, container, false);
        ButterKnife.bind(this,view);
        if (getArguments()!=null){
            // A missing key gives null here, and the cast expects any stored value to be a
            // BusMarker.
            busMarker=(BusMarker)getArguments().getSerializable(KEY_BUS_MARKER);
            setContentToView();
        }
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            busMarker=(BusMarker)getArguments().getSerializable(KEY_BUS_MARKER);
            setContentToView();
        }
    }

    private void init() {

    }

    private void setContentToView() {

    }
}
