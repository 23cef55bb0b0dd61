/*
 * Connects FragmentOnBoarding's ivOnboarding field to the view with id ivOnboarding in the
 * inflated layout, and unbind clears that field again.
 */
package com.seltabex.teguio.onboarding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentOnBoarding_ViewBinding implements Unbinder {
  private FragmentOnBoarding target;

  public FragmentOnBoarding_ViewBinding(FragmentOnBoarding target, View source) {
    this.target = target;

    target.ivOnboarding = Utils.findRequiredViewAsType(source, R.id.ivOnboarding, "field 'ivOnboarding'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentOnBoarding target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOnboarding = null;
  }
}
