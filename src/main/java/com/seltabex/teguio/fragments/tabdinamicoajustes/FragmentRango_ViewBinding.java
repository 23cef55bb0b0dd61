/*
 * Connects FragmentRango's four view fields and its back-control click to the inflated layout, and
 * undoes this on unbind. The constructor finds each view by id and fails if the view is missing or
 * of the wrong type. Clicks on llAtras go through a debouncing listener to target.onClick.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FragmentRango_ViewBinding implements Unbinder {
  private FragmentRango target;

  /**
   * Kept so that unbind can remove the listener from the back control, which has no field on the
   * fragment.
   */
  private View llAtrasView;

  @UiThread
  public FragmentRango_ViewBinding(final FragmentRango target, View source) {
    this.target = target;

    View view;
    target.sbUnidadesMetros = Utils.findRequiredViewAsType(source, R.id.sbUnidadesMetros, "field 'sbUnidadesMetros'", DiscreteSeekBar.class);
    target.tvMetrosUnidad = Utils.findRequiredViewAsType(source, R.id.tvMetrosUnidad, "field 'tvMetrosUnidad'", TextView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    llAtrasView = view;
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
    FragmentRango target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbUnidadesMetros = null;
    target.tvMetrosUnidad = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;

    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
