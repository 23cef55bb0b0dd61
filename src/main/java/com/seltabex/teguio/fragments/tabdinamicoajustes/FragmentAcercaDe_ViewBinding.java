/*
 * Binds FragmentAcercaDe's WebView, cancel layout and toolbar text fields from the inflated view,
 * and sends clicks on llAtras to target.onClick through a DebouncingOnClickListener, which ignores
 * rapid repeated clicks. unbind sets the three fields to null and removes the click listener. The
 * constructor and unbind have to be paired: unbind may be called only once per binder.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentAcercaDe_ViewBinding implements Unbinder {
  private FragmentAcercaDe target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View viewLlAtras;

  @UiThread
  public FragmentAcercaDe_ViewBinding(final FragmentAcercaDe target, View source) {
    this.target = target;

    View view;
    target.wvPagina = Utils.findRequiredViewAsType(source, R.id.wvPagina, "field 'wvPagina'", WebView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // findRequiredView throws if the layout has no llAtras view, so the back button is required in
    // fragment_acerca_de.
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
  @CallSuper
  public void unbind() {
    FragmentAcercaDe target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPagina = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;

    // Removing the listener stops a later click from calling onClick on the fragment after the
    // bindings are cleared.
    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
  }
}
