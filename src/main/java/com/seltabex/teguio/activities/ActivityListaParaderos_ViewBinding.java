/*
 * Connects ActivityListaParaderos's two toolbar fields to its layout and makes both llCancelar and
 * llAtras call target.onClickCerrar through debouncing listeners. The constructor keeps each
 * clickable view so that unbind can remove its listener, and unbind also clears the fields and may
 * run only once.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityListaParaderos_ViewBinding implements Unbinder {
  private ActivityListaParaderos target;

  private View view7f0b0080;

  private View view7f0b0179;

  public ActivityListaParaderos_ViewBinding(ActivityListaParaderos target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListaParaderos_ViewBinding(final ActivityListaParaderos target, View source) {
    this.target = target;

    View view;
    // llCancelar is wired here but set to GONE in onCreate, and a GONE view gets no clicks, so
    // llAtras is the working close button.
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'onClickCerrar'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    view7f0b0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCerrar();
      }
    });
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // llAtras has no field in the target, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickCerrar'");
    view7f0b0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCerrar();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityListaParaderos target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCancelar = null;
    target.tvToolbarTexto = null;

    view7f0b0080.setOnClickListener(null);
    view7f0b0080 = null;
    view7f0b0179.setOnClickListener(null);
    view7f0b0179 = null;
  }
}
