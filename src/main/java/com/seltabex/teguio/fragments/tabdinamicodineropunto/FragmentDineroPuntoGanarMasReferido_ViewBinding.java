/*
 * Connects the fragment's two TextViews and its back and share views to the inflated layout. Both
 * clicks go to target.onClick, which tells them apart by view id. unbind undoes all of it.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroPuntoGanarMasReferido_ViewBinding implements Unbinder {
  private FragmentDineroPuntoGanarMasReferido target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View llAtrasView;

  private View btCompartirCodigoView;

  public FragmentDineroPuntoGanarMasReferido_ViewBinding(final FragmentDineroPuntoGanarMasReferido target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvDescripcionReferido = Utils.findRequiredViewAsType(source, R.id.tvDescripcionReferido, "field 'tvDescripcionReferido'", TextView.class);
    target.tvCodigoReferido = Utils.findRequiredViewAsType(source, R.id.tvCodigoReferido, "field 'tvCodigoReferido'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    llAtrasView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCompartirCodigo, "method 'onClick'");
    btCompartirCodigoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDineroPuntoGanarMasReferido target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescripcionReferido = null;
    target.tvCodigoReferido = null;

    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    btCompartirCodigoView.setOnClickListener(null);
    btCompartirCodigoView = null;
  }
}
