/*
 * Bottom-sheet fragment that inflates its conductor layout and passes that view, with the host
 * activity, to iniViews. A static field holds one shared instance, so newInstance returns the same
 * object until destroyInstance clears it.
 */
package com.seltabex.teguio.fragments.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seltabex.teguio.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentConductor extends Fragment {
    private static FragmentConductor fmConductor;
    public FragmentConductor() {
        // Required empty public constructor
    }

    /**
     * Creates the instance on the first call only, and later calls return that same object rather
     * than a new fragment.
     */
    public static FragmentConductor newInstance() {
        if (fmConductor == null) {
            fmConductor = new FragmentConductor();
        }
        return fmConductor;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void destroyInstance() {
        // After this, the next newInstance call builds a fresh fragment.
        fmConductor = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_bottomsheet_conductor, container, false);
        iniViews(view,getActivity());
        return view;
    }

    private void iniViews(View view, Context context) {

    }

}
