/*
 * Full-screen, non-cancelable dialog that loads the terms-and-conditions page into a
 * JavaScript-enabled WebView. A loading dialog is shown at construction. It is dismissed, and the
 * page made visible, once the WebView reports a finished page at progress 100. In this code, the
 * back row is the only way to close the dialog.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogTerminoCondicion extends Dialog {

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    @BindView(R.id.llAtras)
    LinearLayout llAtras;

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.wvPagina)
    WebView wvPagina;

    /**
     * View Variables
     */
    private DialogCargando dialogCargando;
    private Context context;

    /**
     * Data Variables
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    public DialogTerminoCondicion(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_termino_condicion);
        ButterKnife.bind(this);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initViews();
    }

    /**
     * Iniciar valores de los componentes
     */
    private void initViews() {
        this.tvToolbarTexto.setText("Términos y condiciones");
        // The cancel row is hidden; the back row handles closing.
        this.llCancelar.setVisibility(View.GONE);

        //INICIAR LA PAGINA TERMINO Y CONDICION
        WebSettings webSettings = this.wvPagina.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.wvPagina.setWebViewClient(new WebViewClient());
        this.wvPagina.loadUrl("https://terms.example/TermsAndConditions.html");
        this.wvPagina.setVerticalScrollBarEnabled(false);

        //iniciar el dialog de cargando
        this.dialogCargando = new DialogCargando(context);
        // Shown right after loadUrl; only onPageFinished below dismisses it.
        this.dialogCargando.show();

        // This client is set after loadUrl and replaces the earlier one; its only addition is the
        // onPageFinished hook.
        this.wvPagina.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // If a page finishes below progress 100, the loading dialog stays up and the
                // WebView visibility is left as it was.
                if (wvPagina.getProgress() == 100) {
                    dialogCargando.dismiss();
                    wvPagina.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.llAtras})
    public void onClickCerrar() {
        // Closes only this dialog; the loading dialog is a separate dialog and is not dismissed
        // here.
        dismiss();
    }
}
