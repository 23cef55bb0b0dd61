/*
 * Connects FragmentMarkerDestinoDraggable to its inflated layout: the constructor looks up the
 * three display views by id, stores them in the fragment's fields and wires both buttons to
 * onClikViews. unbind reverses this once, clearing those fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMarkerDestinoDraggable_ViewBinding implements Unbinder {
  private FragmentMarkerDestinoDraggable target;

  /**
   * Button references are kept so unbind can detach their listeners.
   */
  private View btOpciones;

  private View btVamosDestino;

  public FragmentMarkerDestinoDraggable_ViewBinding(FragmentMarkerDestinoDraggable target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.tvNombreLugar = Utils.findRequiredViewAsType(source, R.id.tvNombreLugar, "field 'tvNombreLugar'", TextView.class);
    target.pbCargandoCircular = Utils.findRequiredViewAsType(source, R.id.pbCargandoCircular, "field 'pbCargandoCircular'", ProgressBar.class);
    target.llOpcionesRuta = Utils.findRequiredViewAsType(source, R.id.llOpcionesRuta, "field 'llOpcionesRuta'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btOpciones, "method 'onClikViews'");
    btOpciones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btVamosDestino, "method 'onClikViews'");
    btVamosDestino = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.target is nulled so the fragment's fields can still be
    // cleared, and a repeated call fails at the check.
    FragmentMarkerDestinoDraggable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNombreLugar = null;
    target.pbCargandoCircular = null;
    target.llOpcionesRuta = null;

    btOpciones.setOnClickListener(null);
    btOpciones = null;
    btVamosDestino.setOnClickListener(null);
    btVamosDestino = null;
  }
}
