/*
 * Binds the main points screen: three views go into FragmentDineroPunto's fields, and six
 * clickable views all forward to its onClick(View). Each clickable view is also kept here so
 * unbind can remove its listener. ivReclamarPunto is both a field and a click source, so a single
 * lookup serves both. unbind clears the fragment fields, then the listeners, and may run only
 * once.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroPunto_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private FragmentDineroPunto target;

  private View ivReclamarPuntoView;

  private View rlGanarMasView;

  private View rlCanjearView;

  private View rlParticiparSorteoView;

  private View tvRecargasView;

  private View btHistorialPuntoView;

  public FragmentDineroPunto_ViewBinding(final FragmentDineroPunto target, View source) {
    this.target = target;

    View view;
    // Throws if tvPunto is missing or is not a TextView. The quoted text only names the field in
    // that error message.
    target.tvPunto = Utils.findRequiredViewAsType(source, R.id.tvPunto, "field 'tvPunto'", TextView.class);
    // The found view feeds both the fragment field, after castView checks that it is an ImageView,
    // and the listener below.
    view = Utils.findRequiredView(source, R.id.ivReclamarPunto, "field 'ivReclamarPunto' and method 'onClick'");
    target.ivReclamarPunto = Utils.castView(view, R.id.ivReclamarPunto, "field 'ivReclamarPunto'", ImageView.class);
    ivReclamarPuntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTituloReclamarPunto = Utils.findRequiredViewAsType(source, R.id.tvTituloReclamarPunto, "field 'tvTituloReclamarPunto'", TextView.class);
    // The remaining five views are click-only, because the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.rlGanarMas, "method 'onClick'");
    rlGanarMasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCanjear, "method 'onClick'");
    rlCanjearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlParticiparSorteo, "method 'onClick'");
    rlParticiparSorteoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecargas, "method 'onClick'");
    tvRecargasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHistorialPunto, "method 'onClick'");
    btHistorialPuntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDineroPunto target = this.target;
    // Calling unbind twice throws, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunto = null;
    target.ivReclamarPunto = null;
    target.tvTituloReclamarPunto = null;

    // Listeners are cleared through the views kept here, since the fragment holds none of these
    // click-only views.
    ivReclamarPuntoView.setOnClickListener(null);
    ivReclamarPuntoView = null;
    rlGanarMasView.setOnClickListener(null);
    rlGanarMasView = null;
    rlCanjearView.setOnClickListener(null);
    rlCanjearView = null;
    rlParticiparSorteoView.setOnClickListener(null);
    rlParticiparSorteoView = null;
    tvRecargasView.setOnClickListener(null);
    tvRecargasView = null;
    btHistorialPuntoView.setOnClickListener(null);
    btHistorialPuntoView = null;
  }
}
