/*
 * Shows the raffle screen of the points section and sends the user back to the main points screen
 * when the back row is tapped. One shared instance lives in a static field. newInstance reuses it
 * and only swaps the callback, while destroyInstance drops it so that the next newInstance builds
 * a fresh one. The back click asks the callback for DINERO_PUNTO and gives this fragment's TAG as
 * the asker.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

/**
 * The raffle page.
 */
public class FragmentDineroPuntoParticiparSorteo extends BaseFragment {
    public static final String TAG = "FragmentDineroPuntoParticiparSorteo";
    private OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack;
    /**
     * Shared across newInstance calls until destroyInstance sets it to null.
     */
    private static FragmentDineroPuntoParticiparSorteo fragmentDineroPuntoParticiparSorteo;

    public static FragmentDineroPuntoParticiparSorteo newInstance(OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack) {
        if (fragmentDineroPuntoParticiparSorteo == null) {
            fragmentDineroPuntoParticiparSorteo = new FragmentDineroPuntoParticiparSorteo();
        }
        // The callback is replaced on every call, so on a reused instance the last caller's
        // callback wins.
        fragmentDineroPuntoParticiparSorteo.onDineroPuntoSelectCallBack = onDineroPuntoSelectCallBack;
        return fragmentDineroPuntoParticiparSorteo;
    }

    public static void destroyInstance() {
        fragmentDineroPuntoParticiparSorteo = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_punto_participar_sorteo, container, false);
        // Binding hooks the llAtras view to onClickAtras. No view is kept in a field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroPuntoParticiparSorteo.TAG;
    }

    @OnClick(R.id.llAtras)
    public void onClickAtras() {
        // With no callback set, the click does nothing.
        if (onDineroPuntoSelectCallBack != null) onDineroPuntoSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO, FragmentDineroPuntoParticiparSorteo.TAG);
    }
}
