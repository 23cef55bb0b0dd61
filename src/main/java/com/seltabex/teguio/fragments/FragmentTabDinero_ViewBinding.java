/*
 * ButterKnife binding for FragmentTabDinero: the constructor looks up vpDinero in the source view
 * as a ViewPagerCuston, and unbind clears it.
 */
package com.seltabex.teguio.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.seltabex.teguio.view.ViewPagerCuston;

public class FragmentTabDinero_ViewBinding implements Unbinder {
  private FragmentTabDinero target;

  public FragmentTabDinero_ViewBinding(FragmentTabDinero target, View source) {
    this.target = target;

    target.vpDinero = Utils.findRequiredViewAsType(source, R.id.vpDinero, "field 'vpDinero'", ViewPagerCuston.class);
  }

  @Override
  public void unbind() {
    FragmentTabDinero target = this.target;
    // Unbinding is allowed once; a second call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDinero = null;
  }
}
