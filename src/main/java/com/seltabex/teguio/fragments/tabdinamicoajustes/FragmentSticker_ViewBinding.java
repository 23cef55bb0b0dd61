/*
 * Connects a FragmentSticker to the views under a given root: it fills llCancelar and
 * tvToolbarTexto, and sends clicks on llAtras to target.onClick. unbind clears those fields and
 * the click listener and may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentSticker_ViewBinding implements Unbinder {
  private FragmentSticker target;

  private View view7f0801eb;

  public FragmentSticker_ViewBinding(final FragmentSticker target, View source) {
    this.target = target;

    View view;
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    // Kept so unbind can remove the listener from the same view.
    view7f0801eb = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSticker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCancelar = null;
    target.tvToolbarTexto = null;

    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
  }
}
