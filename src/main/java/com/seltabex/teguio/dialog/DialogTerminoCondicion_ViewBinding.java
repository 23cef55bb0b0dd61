/*
 * Binds the WebView, toolbar text, back row and cancel row of DialogTerminoCondicion, and sends
 * back-row clicks to onClickCerrar. unbind nulls all four fields and the back row's listener, and
 * may run only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogTerminoCondicion_ViewBinding implements Unbinder {
  private DialogTerminoCondicion target;

  private View llAtrasView;

  public DialogTerminoCondicion_ViewBinding(DialogTerminoCondicion target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogTerminoCondicion_ViewBinding(final DialogTerminoCondicion target, View source) {
    this.target = target;

    View view;
    target.wvPagina = Utils.findRequiredViewAsType(source, R.id.wvPagina, "field 'wvPagina'", WebView.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // The back row is looked up once for both its field and its click handler; castView throws if
    // it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'onClickCerrar'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClickCerrar takes no argument, so the clicked view is dropped.
        target.onClickCerrar();
      }
    });
    // The cancel row is bound only as a field; it gets no listener here.
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so its fields can be nulled after this.target is cleared.
    DialogTerminoCondicion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPagina = null;
    target.tvToolbarTexto = null;
    target.llAtras = null;
    target.llCancelar = null;

    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
