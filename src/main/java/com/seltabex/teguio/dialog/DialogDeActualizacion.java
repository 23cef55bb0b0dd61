/*
 * Shows a full-window update prompt whose text is set at construction and can be replaced later
 * with nuevoTexto. The update button opens the app's own listing in the store app through a market
 * URI, falling back to the store's web page when no activity handles that URI; both launches go
 * through the activity returned by Comun.getBaseActivity. The exit view only hides the dialog.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;

public class DialogDeActualizacion extends Dialog {

    /**
     * Filled by findViewById in initViews rather than by binding, so it is already set before
     * ButterKnife.bind runs.
     */
    TextView tvDesResultado;

    public DialogDeActualizacion(@NonNull Context context, String descripcion) {
        super(context);
        setContentView(R.layout.dialog_de_actualizacion);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initViews(context, descripcion);
        setCancelable(true);
        // Binding here only wires the two click handlers, because the text view was already looked
        // up.
        ButterKnife.bind(this);
    }

    private void initViews(Context context, String descripcion) {
        tvDesResultado =  findViewById(R.id.tvDesResultado);
        tvDesResultado.setText(descripcion);
    }

    /**
     * Only usable after construction, since it relies on the view found in initViews.
     */
    public void nuevoTexto(String texto){
        tvDesResultado.setText(texto);
    }

    @OnClick({R.id.btActualizarApp, R.id.tvSalirApp})
    public void onClickViews(View view){
        switch (view.getId()) {
            case R.id.btActualizarApp:
                // The base activity's package name picks which app's listing opens.
                Uri uri = Uri.parse("market://details?id=" + Comun.getBaseActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    Comun.getBaseActivity().startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException exception) {
                    Comun.getBaseActivity().startActivityForResult(new Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Comun.getBaseActivity().getPackageName())),0);
                }

                break;

            case R.id.tvSalirApp:
                // hide keeps the dialog object and its text, so a later show displays it again
                // unchanged.
                hide();
                break;
        }
    }
}
