/*
 * Shows a web page inside the settings area, covered by a loading dialog until the page has fully
 * loaded, with a back button that returns to the settings list. newInstance reuses one static
 * fragment but replaces onAjusteSelectCallBack on every call, so back navigation goes to whoever
 * requested the fragment last. onCreateView binds the views, hides the cancel button, sets the
 * toolbar title, shows the dialog and starts the load in init. It then installs the WebViewClient
 * that closes the dialog and shows the page. destroyInstance drops the static fragment so that a
 * later request builds a new one.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;

public class FragmentAcercaDe extends BaseFragment {

    public static final String TAG = "FragmentAcercaDe";

    @BindView(R.id.wvPagina)
    WebView wvPagina;

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    private OnAjusteSelectCallBack onAjusteSelectCallBack;

    private DialogCargando dialogCargando;

    /**
     * instancia en memoria para que no se
     * vuelva a crear el fragmento cada vez
     */
    private static FragmentAcercaDe fragmentAcercaDe;

    public static FragmentAcercaDe newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack) {
        if (fragmentAcercaDe == null)
            fragmentAcercaDe = new FragmentAcercaDe();
        // Unlike the instance, the callback is reassigned on every call, so a reused fragment
        // reports to the latest caller.
        fragmentAcercaDe.onAjusteSelectCallBack = onAjusteSelectCallBack;
        return fragmentAcercaDe;
    }

    /**
     * destuir la instancia y setearlo en null
     */
    public static void destroyInstance() {
        fragmentAcercaDe = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_acerca_de, container, false);
        ButterKnife.bind(this, rootView);
        // The cancel area is hidden; the back area stays active and is handled by onClick.
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.ACERCADE.getString());
        try {
            /**
             * dialog para que se pare el usuario mientras
             * carga la pagina web
             */
            dialogCargando = new DialogCargando(getContext());
            // If building or showing the dialog throws, the exception is only printed and the page
            // still loads without a dialog.
            dialogCargando.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init sets a plain WebViewClient and starts the load; the client set just below replaces
        // it, and WebView callbacks run later on the main thread, so the client below is the one
        // that receives onPageFinished.
        init();

        // cierra el dialog y muestra la pagina cuando termina de cargar
        wvPagina.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can be called more than once during one load; the dialog is
                // dismissed and the page shown only when the reported progress is 100.
                if (wvPagina.getProgress() == 100) {
                    // The null check covers a dialog whose constructor threw before any dialog was
                    // stored in the field.
                    if (dialogCargando != null)
                        dialogCargando.dismiss();
                    wvPagina.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }

    private void init() {
        wvPagina.getSettings().setJavaScriptEnabled(true);
        wvPagina.setWebViewClient(new WebViewClient());
        wvPagina.loadUrl("http://app.example/terminosycondiciones");
        wvPagina.setVerticalScrollBarEnabled(false);
    }

    @OnClick(R.id.llAtras)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAtras:
                // Asks the host to switch to the settings list; when no callback was passed to
                // newInstance, the click does nothing.
                if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * este metodo me retorna el TAG del fragment
     *
     * @return retorna el tag del fragment
     */
    @Override
    public String getTagFragment() {
        // Returns the fixed TAG, which is the same for every instance.
        return TAG;
    }
}
