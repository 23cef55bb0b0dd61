/*
 * Connects ActivityHistorialPunto's @BindView fields to its layout and sends clicks on llAtras to
 * target.onClick. The constructor finds and casts each view by id. unbind clears those fields,
 * removes the one listener and may run only once.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityHistorialPunto_ViewBinding implements Unbinder {
  private ActivityHistorialPunto target;

  private View view7f0b0179;

  /**
   * The decor view is the search root, so this works only after setContentView.
   */
  public ActivityHistorialPunto_ViewBinding(ActivityHistorialPunto target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHistorialPunto_ViewBinding(final ActivityHistorialPunto target, View source) {
    this.target = target;

    View view;
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    // llAtras is both a field and the only click target, so it is found once, cast, kept for
    // unbind, and then given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'onClick'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    view7f0b0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.rvHistorialPunto = Utils.findRequiredViewAsType(source, R.id.rvHistorialPunto, "field 'rvHistorialPunto'", RecyclerView.class);
    target.tvPuntosTotales = Utils.findRequiredViewAsType(source, R.id.tvPuntosTotales, "field 'tvPuntosTotales'", TextView.class);
    target.tvPts = Utils.findRequiredViewAsType(source, R.id.tvPts, "field 'tvPts'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHistorialPunto target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCancelar = null;
    target.llAtras = null;
    target.tvToolbarTexto = null;
    target.rvHistorialPunto = null;
    target.tvPuntosTotales = null;
    target.tvPts = null;

    // Removing the listener keeps the view from holding the handler that points at the activity.
    view7f0b0179.setOnClickListener(null);
    view7f0b0179 = null;
  }
}
