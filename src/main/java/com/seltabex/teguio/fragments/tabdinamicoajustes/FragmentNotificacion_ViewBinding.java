/*
 * Attaches FragmentNotificacion to its layout. The three view fields are looked up by id and type,
 * and llAtras gets a debounced click listener that forwards to the fragment's onClick. unbind
 * clears those fields and that listener and throws if the bindings were already cleared.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentNotificacion_ViewBinding implements Unbinder {
  private FragmentNotificacion target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View viewLlAtras;

  public FragmentNotificacion_ViewBinding(final FragmentNotificacion target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type.
    target.rvNotificacion = Utils.findRequiredViewAsType(source, R.id.rvNotificacion, "field 'rvNotificacion'", RecyclerView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    viewLlAtras = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNotificacion target = this.target;
    // The first unbind sets target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotificacion = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;

    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
  }
}
