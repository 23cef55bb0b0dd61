/*
 * Cancelable dialog with a single llSalir row. Clicking the row reports onSalir(true) to the
 * callback given at construction and then closes the dialog.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogSalirDeAqui extends Dialog {

    @BindView(R.id.llSalir)
    LinearLayout llSalir;

    /**
     * Receives the exit choice; this class only ever passes true.
     */
    public interface DialogSalirDeAquiCallBack {
        void onSalir(boolean back);
    }

    private DialogSalirDeAquiCallBack dialogSalirDeAquiCallBack;

    public DialogSalirDeAqui(Context context, DialogSalirDeAquiCallBack dialogSalirDeAquiCallBack) {
        super(context);
        setContentView(R.layout.dialog_salir_de_aqui);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);
        // The back key and outside taps close the dialog without calling the callback.
        setCancelable(true);
        this.dialogSalirDeAquiCallBack = dialogSalirDeAquiCallBack;
        initView(context);
    }

    private void initView(Context context) {}

    @OnClick(R.id.llSalir)
    public void setOnClickView(View view) {
        // The callback runs before dismiss and is not null-checked, so the constructor needs a
        // non-null one.
        dialogSalirDeAquiCallBack.onSalir(true);
        dismiss();
    }
}
