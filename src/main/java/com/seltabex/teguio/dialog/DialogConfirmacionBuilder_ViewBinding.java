/*
 * Binds the title, image, description and both buttons of a DialogConfirmacionBuilder to its
 * fields, and routes clicks on Aceptar and Cancelar to setOnClikView, which tells them apart by
 * view id. unbind clears all five fields and both listeners, and may run only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogConfirmacionBuilder_ViewBinding implements Unbinder {
  private DialogConfirmacionBuilder target;

  private View btAceptarView;
  private View btCancelarView;

  @UiThread
  public DialogConfirmacionBuilder_ViewBinding(DialogConfirmacionBuilder target) {
    // Takes the dialog window's decor view as the lookup root, which only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogConfirmacionBuilder_ViewBinding(final DialogConfirmacionBuilder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout lacking one of these ids, or holding a different view
    // type, fails the whole binding with a message naming the field.
    target.tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvTitulo, "field 'tvTitulo'", TextView.class);
    target.ivImagenDialog = Utils.findRequiredViewAsType(source, R.id.ivImagenDialog, "field 'ivImagenDialog'", ImageView.class);
    target.tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvDescripcion, "field 'tvDescripcion'", TextView.class);
    // The button is fetched untyped first so the same object can be cast into the field, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.btAceptar, "field 'btAceptar' and method 'setOnClikView'");
    target.btAceptar = Utils.castView(view, R.id.btAceptar, "field 'btAceptar'", Button.class);
    btAceptarView = view;
    // The debounced listener drops rapid repeat clicks, so a double tap normally triggers one
    // callback and one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClikView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancelar, "field 'btCancelar' and method 'setOnClikView'");
    target.btCancelar = Utils.castView(view, R.id.btCancelar, "field 'btCancelar'", Button.class);
    btCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClikView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogConfirmacionBuilder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.tvTitulo = null;
    target.ivImagenDialog = null;
    target.tvDescripcion = null;
    target.btAceptar = null;
    target.btCancelar = null;

    // Removing the listeners drops the views' references to the dialog after unbinding.
    btAceptarView.setOnClickListener(null);
    btAceptarView = null;
    btCancelarView.setOnClickListener(null);
    btCancelarView = null;
  }
}
