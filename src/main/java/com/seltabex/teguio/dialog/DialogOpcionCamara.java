/*
 * Lets the user choose between camera and gallery and reports the choice through
 * IDialogOpcionCamara.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

public class DialogOpcionCamara extends Dialog {

    private IDialogOpcionCamara iDialogOpcionCamara;

    public DialogOpcionCamara(Context context, IDialogOpcionCamara iDialogOpcionCamara) {
        super(context);
        setContentView(R.layout.dialog_opcion_camara);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.iDialogOpcionCamara = iDialogOpcionCamara;
        // ButterKnife.bind attaches the @OnClick handler to both rows, so binding has to follow
        // setContentView.
        ButterKnife.bind(this);
        setCancelable(true);
    }

    @OnClick({R.id.rlCamara, R.id.rlGaleria})
    public void onClick(View v){
        switch (v.getId()){
            // Choosing the camera notifies the listener but leaves the dialog showing; closing it
            // is up to the caller.
            case R.id.rlCamara:{
                iDialogOpcionCamara.onCamara();
                break;
            }
            // The gallery choice notifies the listener first and then dismisses the dialog.
            case R.id.rlGaleria:{
                iDialogOpcionCamara.onGaleria();
                dismiss();
                break;
            }
        }
    }

    public interface IDialogOpcionCamara{
        void onGaleria();
        void onCamara();
    }

}
