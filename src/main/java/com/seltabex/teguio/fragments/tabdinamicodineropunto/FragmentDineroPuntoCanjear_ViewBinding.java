/*
 * Connects FragmentDineroPuntoCanjear to its views. The constructor finds three required views by
 * id, assigns them to the fragment's fields and makes taps on llAtras call onClickAtras through a
 * debouncing listener. unbind undoes this by clearing the fields and the listener. It works once
 * per binding: a second call finds the target already cleared and throws IllegalStateException.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroPuntoCanjear_ViewBinding implements Unbinder {
  private FragmentDineroPuntoCanjear target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View llAtrasView;

  public FragmentDineroPuntoCanjear_ViewBinding(final FragmentDineroPuntoCanjear target,
      View source) {
    this.target = target;

    View view;
    target.ivAtras = Utils.findRequiredViewAsType(source, R.id.ivAtras, "field 'ivAtras'", ImageView.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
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
    FragmentDineroPuntoCanjear target = this.target;
    // Setting the target to null below marks this binding as used, and that state triggers this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAtras = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;

    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
