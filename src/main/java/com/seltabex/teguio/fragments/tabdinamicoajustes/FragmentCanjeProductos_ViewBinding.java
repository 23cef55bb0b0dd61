/*
 * Binds FragmentCanjeProductos's RecyclerView, cancel layout and toolbar text fields from the
 * inflated view, and sends clicks on llAtras to target.onClick through a
 * DebouncingOnClickListener, which ignores rapid repeated clicks. unbind reverses both steps: it
 * sets the fields to null and removes the listener. The binder holds target only until unbind,
 * after which it cannot be used again.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentCanjeProductos_ViewBinding implements Unbinder {
  private FragmentCanjeProductos target;

  private View viewLlAtras;

  @UiThread
  public FragmentCanjeProductos_ViewBinding(final FragmentCanjeProductos target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // fragment_canje_productos has to contain a RecyclerView with the id rvProductos.
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rvProductos, "field 'rvProductos'", RecyclerView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // The description passed here names the method that the click is routed to.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    viewLlAtras = view;
    // The debounce means a quick double tap on the back area calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCanjeProductos target = this.target;
    // Calling unbind again throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductos = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;

    // The listener is removed so that a click after unbind cannot reach the fragment's onClick.
    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
  }
}
