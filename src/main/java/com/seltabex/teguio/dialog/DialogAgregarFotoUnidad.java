/*
 * Asks a yes/no question about adding a photo and reports only a yes answer, through
 * IDialogAgregarFotoUnidad.onAceptar. Both buttons close the dialog, and on yes the caller's
 * listener runs before the dismissal.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogAgregarFotoUnidad extends Dialog{

    @BindView(R.id.btNo)
    Button btNo;
    @BindView(R.id.btSi)
    Button btSi;

    private IDialogAgregarFotoUnidad iDialogAgregarFotoUnidad;

    public DialogAgregarFotoUnidad(Context context,
                                   IDialogAgregarFotoUnidad iDialogAgregarFotoUnidad){
        super(context);
        setContentView(R.layout.dialog_agregar_foto_unidad);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.iDialogAgregarFotoUnidad = iDialogAgregarFotoUnidad;
        ButterKnife.bind(this);
        // Back press or an outside touch also closes the dialog without calling onAceptar, so
        // callers must treat that the same as No.
        setCancelable(true);
    }

    @OnClick({R.id.btNo, R.id.btSi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btNo:
                this.dismiss();
                break;
            case R.id.btSi:
                // The listener runs while the dialog is still showing, because dismiss comes after
                // it.
                this.iDialogAgregarFotoUnidad.onAceptar();
                this.dismiss();
                break;
        }
    }

    public interface IDialogAgregarFotoUnidad{
        void onAceptar();
    }
}
