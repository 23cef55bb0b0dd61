/*
 * Connects ActivityPrincipal to its three views. The constructor looks up each one by id in the
 * given root and assigns the activity field, and it fails if a view is missing or has another
 * type. No click listeners are set, so unbind, allowed once, only nulls the fields.
 */
package com.seltabex.teguio.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.seltabex.teguio.view.ViewPagerCuston;
import com.moos.library.BottomBarLayout;

public class ActivityPrincipal_ViewBinding implements Unbinder {
  private ActivityPrincipal target;

  public ActivityPrincipal_ViewBinding(ActivityPrincipal target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPrincipal_ViewBinding(ActivityPrincipal target, View source) {
    this.target = target;

    target.vpNavigationView = Utils.findRequiredViewAsType(source, R.id.vpNavigationView, "field 'vpNavigationView'", ViewPagerCuston.class);
    target.btNavigation = Utils.findRequiredViewAsType(source, R.id.btNavigation, "field 'btNavigation'", BottomBarLayout.class);
    target.rlContenido = Utils.findRequiredView(source, R.id.rlContenido, "field 'rlContenido'");
  }

  @Override
  public void unbind() {
    ActivityPrincipal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.vpNavigationView = null;
    target.btNavigation = null;
    target.rlContenido = null;
  }
}
