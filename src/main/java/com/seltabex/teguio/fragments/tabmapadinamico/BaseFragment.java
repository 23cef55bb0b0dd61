/*
 * Abstract base for the map-tab fragments. It leaves the IFragmentRuta contract to subclasses, and
 * on every create it turns on AppCompat vector drawable loading from resources before the subclass
 * goes on.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.seltabex.teguio.interfaces.IFragmentRuta;

public abstract class BaseFragment extends Fragment implements IFragmentRuta {
    public static final String TAG = "BaseFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
