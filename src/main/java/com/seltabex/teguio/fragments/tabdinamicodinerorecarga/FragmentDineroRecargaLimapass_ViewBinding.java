/*
 * Hooks the LimaPass screen's llAtras view to the fragment's onClickAtras with a debounced
 * listener and removes it on unbind. Nothing is written into the fragment's fields. A second
 * unbind throws IllegalStateException.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroRecargaLimapass_ViewBinding implements Unbinder {
  private FragmentDineroRecargaLimapass target;

  private View llAtrasView;

  public FragmentDineroRecargaLimapass_ViewBinding(final FragmentDineroRecargaLimapass target,
      View source) {
    this.target = target;

    View view;
    // Throws if llAtras is absent from the layout. The quoted text names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickAtras'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAtras();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
