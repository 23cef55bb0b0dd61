/*
 * Shows a full-screen dialog with a transparent background holding a zoomable PhotoView; clicking
 * the cancel area dismisses it.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.Notificacion;
import com.github.chrisbanes.photoview.PhotoView;

public class DialogFotoNotificacion extends Dialog {

    @BindView(R.id.ivFotoUnidadOriginal)
    PhotoView ivFotoUnidadOriginal;

    public DialogFotoNotificacion(Context context, Notificacion notificacion) {
        super(context);
        setContentView(R.layout.dialog_foto_notificacion);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The window is stretched to match the parent in both directions, so the layout's own size
        // does not limit the photo area.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        // Lets the back key close the dialog as well as the cancel area.
        setCancelable(true);
    }

    private void initView(Context context, Notificacion notificacion) {
    }

    @OnClick(R.id.llCancelar)
    public void onClickView() {
        dismiss();
    }
}
