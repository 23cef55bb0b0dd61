/*
 * Shows a loading dialog that the back button and outside touches cannot close. The user's only
 * exit is the close text view, whose click does nothing but dismiss the dialog.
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

public class DialogCargando extends Dialog {

    @BindView(R.id.tvCerrarDialog)
    TextView tvCerrarDialog;

    @OnClick(R.id.tvCerrarDialog)
    public void onClick (View view){
        dismiss();
    }

    public DialogCargando(Context context) {
        super(context);
        setContentView(R.layout.dialog_cargando);
        ButterKnife.bind(this);
        // Turning off cancel makes the close view the single way for the user to leave.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    private void initViews() {

    }

}
