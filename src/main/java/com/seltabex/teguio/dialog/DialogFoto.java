/*
 * Shows a full-screen dialog with a transparent background and a zoomable PhotoView. The PhotoView
 * displays the image at the HistorialBusqueda's photo URL, loaded through Glide, and clicking the
 * cancel area closes the dialog.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

public class DialogFoto extends Dialog {

    @BindView(R.id.ivFotoUnidadOriginal)
    PhotoView ivFotoUnidadOriginal;
    @BindView(R.id.ivCloseDialog)
    ImageView ivCloseDialog;

    public DialogFoto(Context context, HistorialBusqueda historialBusqueda) {
        super(context);
        setContentView(R.layout.dialog_foto_unidad);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must come before initView, which loads the image into ivFotoUnidadOriginal.
        ButterKnife.bind(this);
        initView(context, historialBusqueda);
        setCancelable(true);
    }

    private void initView(Context context, HistorialBusqueda historialBusqueda) {
        Glide.with(context)
                .load(historialBusqueda.getFotoUrlImagen())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivFotoUnidadOriginal);
    }

    @OnClick(R.id.llCancelar)
    public void onClickView() {
        dismiss();
    }
}
