/*
 * Shows an informational dialog with a single Aceptar button that only dismisses it; the click is
 * bound, but no view fields are.
 */
package com.seltabex.teguio.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogCorreo extends AppCompatDialog {
    @OnClick(R.id.btAceptar)
    public void onClick(View view){
        dismiss();
    }

    public DialogCorreo(Context context) {
        super(context);
        setContentView(R.layout.dialog_informativo_correo);
        ButterKnife.bind(this);

    }
}
