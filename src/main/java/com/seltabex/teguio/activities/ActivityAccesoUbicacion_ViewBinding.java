/*
 * Wires ActivityAccesoUbicacion's button to its click method and undoes that wiring on unbind.
 */
package com.seltabex.teguio.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityAccesoUbicacion_ViewBinding implements Unbinder {
  private ActivityAccesoUbicacion target;

  private View btActivarUbicacionView;

  public ActivityAccesoUbicacion_ViewBinding(ActivityAccesoUbicacion target) {
    // Searches the activity's whole window for the button.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAccesoUbicacion_ViewBinding(final ActivityAccesoUbicacion target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btActivarUbicacion view; the text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btActivarUbicacion, "method 'onClickActivarUbicacion'");
    btActivarUbicacionView = view;
    // The debouncing listener drops clicks that come in right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivarUbicacion();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btActivarUbicacionView.setOnClickListener(null);
    btActivarUbicacionView = null;
  }
}
