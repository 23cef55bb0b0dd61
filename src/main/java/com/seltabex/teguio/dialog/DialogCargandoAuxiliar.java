/*
 * Shows a loading dialog that back presses and outside touches cannot close; tapping the close
 * view first calls the registered OnCloseDialogCallBack.cancelTask and then dismisses. The
 * constructor does not take the callback, so callers supply it through setCallBack after creating
 * the dialog.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogCargandoAuxiliar extends Dialog {

    @BindView(R.id.tvCerrarDialog)
    TextView tvCerrarDialog;
    public OnCloseDialogCallBack onCloseDialogCallBack;

    public void setCallBack(OnCloseDialogCallBack onCloseDialogCallBack) {
        // Must be called before the close view is tapped, since onClick calls the callback without
        // a null check.
        this.onCloseDialogCallBack = onCloseDialogCallBack;
    }

    @OnClick(R.id.tvCerrarDialog)
    public void onClick (View view){
        //cancela la tarea y cierra el diálogo
        onCloseDialogCallBack.cancelTask();
        dismiss();
    }

    public DialogCargandoAuxiliar(Context context) {
        super(context);
        setContentView(R.layout.dialog_cargando_auxiliar);
        ButterKnife.bind(this);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.onCloseDialogCallBack = onCloseDialogCallBack;
        initViews();
    }

    private void initViews() {

    }

    public interface OnCloseDialogCallBack {
        void cancelTask();
    }


}
