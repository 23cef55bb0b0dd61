/*
 * Shows the Metropolitano top-up screen, whose only action sends the user back to the top-up root.
 * newInstance reuses one static instance and replaces its callback each time, and destroyInstance
 * clears it. The back click asks for DINERO_RECARGA with this screen's TAG, and it does nothing
 * when no callback is set.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

/**
 * The Metropolitano card top-up page.
 */
public class FragmentDineroRecargaMetropolitano extends BaseFragment {
    public static final String TAG = "FragmentDineroRecargaMetropolitano";
    private OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack;
    /**
     * Kept across newInstance calls until destroyInstance sets it to null.
     */
    private static FragmentDineroRecargaMetropolitano fragmentDineroRecargaMetropolitano;

    public static FragmentDineroRecargaMetropolitano newInstance(OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack) {
        if (fragmentDineroRecargaMetropolitano == null) {
            fragmentDineroRecargaMetropolitano = new FragmentDineroRecargaMetropolitano();
        }
        // Overwritten on every call, so a reused instance reports to the newest caller.
        fragmentDineroRecargaMetropolitano.onDineroRecargaSelectCallBack = onDineroRecargaSelectCallBack;
        return fragmentDineroRecargaMetropolitano;
    }

    public static void destroyInstance() {
        fragmentDineroRecargaMetropolitano = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_recarga_metropolitano, container, false);
        // Binding sets up only the llAtras click to onClickAtras. No layout view is kept in a
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroRecargaMetropolitano.TAG;
    }

    @OnClick(R.id.llAtras)
    public void onClickAtras() {
        if (onDineroRecargaSelectCallBack != null) onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINERORECARGA.DINERO_RECARGA, FragmentDineroRecargaMetropolitano.TAG);
    }
}
