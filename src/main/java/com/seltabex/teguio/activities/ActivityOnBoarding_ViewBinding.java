/*
 * Connects ActivityOnBoarding to its views. The constructor fills the pager and indicator fields
 * and attaches a debouncing listener to the skip text that calls onClickView. unbind can run only
 * once; it clears those fields and removes that listener.
 */
package com.seltabex.teguio.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ActivityOnBoarding_ViewBinding implements Unbinder {
  private ActivityOnBoarding target;

  /**
   * The skip text has no activity field, so this reference exists only to let unbind detach its
   * listener.
   */
  private View tvOmitirView;

  public ActivityOnBoarding_ViewBinding(ActivityOnBoarding target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOnBoarding_ViewBinding(final ActivityOnBoarding target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing from the layout or has another type.
    target.vpOnbearing = Utils.findRequiredViewAsType(source, R.id.vpOnbearing, "field 'vpOnbearing'", ViewPager.class);
    target.dots_indicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dots_indicator'", DotsIndicator.class);
    view = Utils.findRequiredView(source, R.id.tvOmitir, "method 'onClickView'");
    tvOmitirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOnBoarding target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOnbearing = null;
    target.dots_indicator = null;

    tvOmitirView.setOnClickListener(null);
    tvOmitirView = null;
  }
}
