/*
 * Gives the three rows of the top-up root, rlLimapass, rlMetropolitano and tvPuntos, debounced
 * click listeners. Each listener calls FragmentDineroRecarga.onClick with the clicked view, and
 * onClick picks the action by id. The views are kept here only so unbind can remove the listeners,
 * and nothing is written into the fragment. unbind works once and throws on a second call.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroRecarga_ViewBinding implements Unbinder {
  private FragmentDineroRecarga target;

  private View rlLimapassView;

  private View rlMetropolitanoView;

  private View tvPuntosView;

  public FragmentDineroRecarga_ViewBinding(final FragmentDineroRecarga target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlLimapass, "method 'onClick'");
    rlLimapassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMetropolitano, "method 'onClick'");
    rlMetropolitanoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPuntos, "method 'onClick'");
    tvPuntosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The kept views are the only way to reach these listeners, since the fragment stores none of
    // them.
    rlLimapassView.setOnClickListener(null);
    rlLimapassView = null;
    rlMetropolitanoView.setOnClickListener(null);
    rlMetropolitanoView = null;
    tvPuntosView.setOnClickListener(null);
    tvPuntosView = null;
  }
}
