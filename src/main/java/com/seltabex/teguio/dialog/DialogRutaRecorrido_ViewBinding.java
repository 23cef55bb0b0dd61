/*
 * Wires DialogRutaRecorrido to its layout. It fills the toolbar text and back-row fields and
 * routes clicks on the cancel and go-to-my-location rows into onClickView, which chooses by view
 * id. unbind clears the fields and listeners and may run only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogRutaRecorrido_ViewBinding implements Unbinder {
  private DialogRutaRecorrido target;

  private View llCancelarView;

  private View llIrAMiUbicacionView;

  public DialogRutaRecorrido_ViewBinding(DialogRutaRecorrido target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogRutaRecorrido_ViewBinding(final DialogRutaRecorrido target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type, so a layout
    // mismatch fails during construction.
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.llAtras = Utils.findRequiredViewAsType(source, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'onClickView'");
    llCancelarView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIrAMiUbicacion, "method 'onClickView'");
    llIrAMiUbicacionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so its fields can still be
    // cleared.
    DialogRutaRecorrido target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTexto = null;
    target.llAtras = null;

    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
    llIrAMiUbicacionView.setOnClickListener(null);
    llIrAMiUbicacionView = null;
  }
}
