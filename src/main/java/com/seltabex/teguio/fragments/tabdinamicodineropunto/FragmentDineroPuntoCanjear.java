/*
 * Shows the canjear screen under a toolbar titled "Canjear" with the cancel area hidden, and its
 * only action sends the user back to the main points screen through the callback given to
 * newInstance. One shared instance is kept, reused by newInstance with the latest callback, until
 * destroyInstance clears it.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

public class FragmentDineroPuntoCanjear extends BaseFragment {
    public static final String TAG = "FragmentDineroPuntoCanjear";
    private OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack;
    /**
     * Null after destroyInstance, which makes the next newInstance call create a new fragment.
     */
    private static FragmentDineroPuntoCanjear fragmentDineroPuntoCanjear;

    @BindView(R.id.ivAtras)
    ImageView ivAtras;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    /**
     * Creates the shared instance on first use and replaces its callback on every call.
     */
    public static FragmentDineroPuntoCanjear newInstance(OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack) {
        if (fragmentDineroPuntoCanjear == null) {
            fragmentDineroPuntoCanjear = new FragmentDineroPuntoCanjear();
        }
        fragmentDineroPuntoCanjear.onDineroPuntoSelectCallBack = onDineroPuntoSelectCallBack;
        return fragmentDineroPuntoCanjear;
    }

    public static void destroyInstance() {
        fragmentDineroPuntoCanjear = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_punto_canjear, container, false);
        // The toolbar views exist only after this binding, which is why the text and visibility
        // are set afterwards.
        ButterKnife.bind(this, view);
        tvToolbarTexto.setText("Canjear");
        llCancelar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroPuntoCanjear.TAG;
    }

    /**
     * A back tap does nothing when no callback was set, for example on an instance not obtained
     * through newInstance.
     */
    @OnClick({R.id.llAtras})
    public void onClickAtras() {
        if (onDineroPuntoSelectCallBack == null) return;
        // Sends this screen's TAG so the receiver knows which screen asked to return.
        onDineroPuntoSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO, FragmentDineroPuntoCanjear.TAG);
    }
}
