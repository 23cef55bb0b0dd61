/*
 * Attaches the click handler for btSincronizacion to setOnClickView of
 * ActivitySincronizacionParametro through a debouncing listener, and unbind detaches it; no field
 * of the activity is bound.
 */
package com.seltabex.teguio.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivitySincronizacionParametro_ViewBinding implements Unbinder {
  private ActivitySincronizacionParametro target;

  private View btSincronizacionView;

  public ActivitySincronizacionParametro_ViewBinding(ActivitySincronizacionParametro target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySincronizacionParametro_ViewBinding(final ActivitySincronizacionParametro target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks btSincronizacion, naming setOnClickView in the
    // message.
    view = Utils.findRequiredView(source, R.id.btSincronizacion, "method 'setOnClickView'");
    btSincronizacionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySincronizacionParametro target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btSincronizacionView.setOnClickListener(null);
    btSincronizacionView = null;
  }
}
