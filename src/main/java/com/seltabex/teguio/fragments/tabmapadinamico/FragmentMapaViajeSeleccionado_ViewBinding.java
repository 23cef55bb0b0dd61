/*
 * Connects FragmentMapaViajeSeleccionado to its inflated layout. The constructor looks up
 * tvToolbarTexto and five clickable views in source, and points each view's debounced click at
 * target.setOnClick, which branches on the view id. unbind reverses this once by nulling the
 * target's field and each listener; a second call throws IllegalStateException.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMapaViajeSeleccionado_ViewBinding implements Unbinder {
  private FragmentMapaViajeSeleccionado target;

  /**
   * Each view field keeps one clicked view so unbind can remove its listener later.
   */
  private View view2131231275;

  private View view2131231276;

  private View view2131231211;

  private View view2131231218;

  private View view2131231244;

  public FragmentMapaViajeSeleccionado_ViewBinding(final FragmentMapaViajeSeleccionado target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when the view is absent from source or is not a TextView, so the layout
    // must contain it.
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVerParaderos, "method 'setOnClick'");
    view2131231275 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
    // pass, so one tap triggers setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVerQueCarrosTomar, "method 'setOnClick'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'setOnClick'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'setOnClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIrAMiUbicacion, "method 'setOnClick'");
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapaViajeSeleccionado target = this.target;
    // A null target means unbind already ran; the check stops a second call from clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTexto = null;

    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
  }
}
