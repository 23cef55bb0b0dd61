/*
 * Attaches FragmentMarkerEventoPuntos to its inflated layout: the constructor resolves five views
 * by id into the fragment's fields and routes btVamosEvento clicks to setClick through a
 * debouncing listener. unbind undoes this a single time, nulling the fields and the listener, and
 * throws IllegalStateException on any later call.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMarkerEventoPuntos_ViewBinding implements Unbinder {
  private FragmentMarkerEventoPuntos target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btVamosEvento;

  public FragmentMarkerEventoPuntos_ViewBinding(FragmentMarkerEventoPuntos target, View source) {
    this.target = target;

    View view;
    target.tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvTituloEvento, "field 'tvTituloEvento'", TextView.class);
    target.tvLugarEvento = Utils.findRequiredViewAsType(source, R.id.tvLugarEvento, "field 'tvLugarEvento'", TextView.class);
    target.tvFechaAperturaCierre = Utils.findRequiredViewAsType(source, R.id.tvFechaAperturaCierre, "field 'tvFechaAperturaCierre'", TextView.class);
    target.tvDireccionEvento = Utils.findRequiredViewAsType(source, R.id.tvDireccionEvento, "field 'tvDireccionEvento'", TextView.class);
    target.ivEvento = Utils.findRequiredViewAsType(source, R.id.ivEvento, "field 'ivEvento'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btVamosEvento, "method 'setClick'");
    btVamosEvento = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarkerEventoPuntos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a repeated unbind is rejected by the check
    // above.
    this.target = null;

    target.tvTituloEvento = null;
    target.tvLugarEvento = null;
    target.tvFechaAperturaCierre = null;
    target.tvDireccionEvento = null;
    target.ivEvento = null;

    btVamosEvento.setOnClickListener(null);
    btVamosEvento = null;
  }
}
