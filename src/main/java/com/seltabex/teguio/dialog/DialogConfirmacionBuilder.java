/*
 * Builds a configurable confirmation dialog: callers set texts, an image, callbacks and whether a
 * cancel button appears on the nested Builder, then call create. The private constructor checks
 * that an accept callback exists, binds the views and applies the builder's values, keeping the
 * builder so button clicks can reach its callbacks. Empty strings and a zero drawable id mean "not
 * set": they hide the title, description or image, or fall back to default button labels. Either
 * button runs its callback, if any, and then dismisses.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

import java.util.Objects;

public class DialogConfirmacionBuilder extends Dialog {

    @BindView(R.id.tvTitulo)
    TextView tvTitulo;
    @BindView(R.id.ivImagenDialog)
    ImageView ivImagenDialog;
    @BindView(R.id.tvDescripcion)
    TextView tvDescripcion;
    @BindView(R.id.btAceptar)
    Button btAceptar;
    @BindView(R.id.btCancelar)
    Button btCancelar;

    /**
     * Held for the click handler, which reads the callbacks from it at the moment a button is
     * pressed.
     */
    Builder builder;

    @OnClick({R.id.btCancelar, R.id.btAceptar})
    public void setOnClikView(View view){
        switch (view.getId()){
            case R.id.btCancelar:
                // The cancel callback is optional; without it Cancel only closes the dialog.
                if(builder.iCancelarCallback != null)
                    builder.iCancelarCallback.onCancelar();
                this.dismiss();
                break;

            case R.id.btAceptar:
                // The callback runs before dismiss, so it sees the dialog still showing.
                if(builder.iAceptarCallback != null)
                    builder.iAceptarCallback.onAceptar();
                this.dismiss();
        }
    }

    private DialogConfirmacionBuilder(@NonNull Context context, final Builder builder) {
        super(context);
        setContentView(R.layout.dialog_confirmacion_builder);
        // Fails fast with a NullPointerException when no accept callback was given, so create
        // never returns a dialog without one.
        Objects.requireNonNull(builder.iAceptarCallback, "iAceptarCallback cannot be null");
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);
        this.builder = builder;
        initViews(builder);
    }

    /**
     * Example: new Builder().setTitulo("Borrar").setiAceptarCallback(cb).create(ctx) shows the
     * title, hides the description, the image and the Cancel button, and labels the remaining
     * button Aceptar.
     */
    private void initViews(Builder builderConstructor) {
        // Every string is compared with equals, so a setter given null makes this method throw;
        // pass an empty string to mean "not set".
        if(builderConstructor.titulo.equals(""))
            tvTitulo.setVisibility(View.GONE);
        else
            tvTitulo.setText(builderConstructor.titulo);

        if(builderConstructor.descripcion.equals(""))
            tvDescripcion.setVisibility(View.GONE);
        else
            tvDescripcion.setText(builderConstructor.descripcion);

        // An empty label falls back to a fixed default text rather than leaving a blank button.
        if(builderConstructor.textoBtCancelar.equals(""))
            btCancelar.setText("Cancelar");
        else
            btCancelar.setText(builderConstructor.textoBtCancelar);

        if(builderConstructor.textoBtAceptar.equals(""))
            btAceptar.setText("Aceptar");
        else
            btAceptar.setText(builderConstructor.textoBtAceptar);

        // The builder's cancelable flag only controls the Cancel button's visibility and never
        // calls Dialog.setCancelable; it starts false, so Cancel stays hidden unless
        // setCancelable(true) was called.
        if(!builderConstructor.isCancelable)
            btCancelar.setVisibility(View.GONE);

        if(builderConstructor.drawableId == 0)
            ivImagenDialog.setVisibility(View.GONE);
        else
            ivImagenDialog.setImageResource(builderConstructor.drawableId);
    }

    /**
     * Collects the dialog's settings through chained setters that each return this builder; once
     * an accept callback is set, an otherwise untouched builder yields a dialog with only an
     * Aceptar button.
     */
    public static class Builder{

        ICancelarCallback iCancelarCallback;
        IAceptarCallback iAceptarCallback;
        String titulo      = "";
        String descripcion = "";
        String textoBtCancelar = "";
        String textoBtAceptar = "";
        boolean isCancelable = false;
        /**
         * Zero means no image; any other value goes to setImageResource as a drawable resource id.
         */
        int drawableId = 0;

        public Builder setiCancelarCallback(ICancelarCallback iCancelarCallback) {
            this.iCancelarCallback = iCancelarCallback;
            return this;
        }

        public Builder setiAceptarCallback(IAceptarCallback iAceptarCallback) {
            this.iAceptarCallback = iAceptarCallback;
            return this;
        }

        public Builder setTitulo(String titulo) {
            this.titulo = titulo;
            return this;
        }

        public Builder setDescripcion(String descripcion) {
            this.descripcion = descripcion;
            return this;
        }

        public Builder setTextoBtCancelar(String textoBtCancelar) {
            this.textoBtCancelar = textoBtCancelar;
            return this;
        }

        public Builder setTextoBtAceptar(String textoBtAceptar) {
            this.textoBtAceptar = textoBtAceptar;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setDrawableId(int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public DialogConfirmacionBuilder create(Context context){
            // Each call builds a new dialog that shares this builder, and callbacks are read at
            // click time, so later callback changes on the builder reach dialogs already created.
            return new DialogConfirmacionBuilder(context, this);
        }

        public interface ICancelarCallback{
            void onCancelar();
        }

        public interface IAceptarCallback{
            void onAceptar();
        }
    }

}
