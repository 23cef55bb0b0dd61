/*
 * Shows the sticker settings screen: a toolbar titled from AJUSTES.STICKER with its cancel area
 * hidden, and a back button that asks the host, through OnAjusteSelectCallBack, to show the
 * configuration list. One static instance is shared: newInstance builds it only when none exists
 * and always overwrites its callback, while destroyInstance drops it so the next newInstance call
 * builds a new fragment. The callback must be passed through newInstance before back can do
 * anything.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;

public class FragmentSticker extends BaseFragment{


    /**
     * Returned by getTagFragment so the host can identify this screen.
     */
    public static final String TAG = "FragmentSticker";

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    private OnAjusteSelectCallBack onAjusteSelectCallBack;

    /**
     * Survives across calls to newInstance until destroyInstance sets it to null.
     */
    private static FragmentSticker fragmentSticker;

    public static FragmentSticker newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack){
        if(fragmentSticker == null){
            fragmentSticker = new FragmentSticker();
        }
        // Runs even when the instance is reused, so the latest caller's callback replaces any
        // earlier one.
        fragmentSticker.onAjusteSelectCallBack = onAjusteSelectCallBack;
        return fragmentSticker;
    }

    public static void destroyInstance(){
        fragmentSticker = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Must run before the next two lines, which use the bound fields.
        ButterKnife.bind(this, view);

        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.STICKER.getString());

        return view;
    }


    @Override
    public String getTagFragment() {
        return TAG;
    }

    /**
     * The callback is set only in newInstance, so back does nothing in a fragment built any other
     * way, such as one that Android restores.
     */
    @OnClick({R.id.llAtras})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llAtras:
                if (onAjusteSelectCallBack != null) {
                    // The name string is passed along with the enum value, which tells the host
                    // which screen to show next.
                    onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
                }
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
