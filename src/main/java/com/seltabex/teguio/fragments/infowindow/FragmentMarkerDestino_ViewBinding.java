/*
 * Binds FragmentMarkerDestino's tvNombreLugar to the view with that id in the inflated layout.
 * unbind clears the field once and throws IllegalStateException if called again.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMarkerDestino_ViewBinding implements Unbinder {
  private FragmentMarkerDestino target;

  public FragmentMarkerDestino_ViewBinding(FragmentMarkerDestino target, View source) {
    this.target = target;

    target.tvNombreLugar = Utils.findRequiredViewAsType(source, R.id.tvNombreLugar, "field 'tvNombreLugar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarkerDestino target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what sends a second unbind into the exception above.
    this.target = null;

    target.tvNombreLugar = null;
  }
}
