/*
 * Binds FragmentMarkerParadero's tvParadero and tvKM to their views in the inflated layout. unbind
 * clears both fields and the stored target once and throws IllegalStateException on a second call.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMarkerParadero_ViewBinding implements Unbinder {
  private FragmentMarkerParadero target;

  public FragmentMarkerParadero_ViewBinding(FragmentMarkerParadero target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not a TextView.
    target.tvParadero = Utils.findRequiredViewAsType(source, R.id.tvParadero, "field 'tvParadero'", TextView.class);
    target.tvKM = Utils.findRequiredViewAsType(source, R.id.tvKM, "field 'tvKM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarkerParadero target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParadero = null;
    target.tvKM = null;
  }
}
