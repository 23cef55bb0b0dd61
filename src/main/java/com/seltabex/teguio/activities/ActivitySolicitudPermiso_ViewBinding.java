/*
 * Connects ActivitySolicitudPermiso to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up the button, stores it in the activity and routes its clicks to
 * onClickViews, and unbind undoes both.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivitySolicitudPermiso_ViewBinding implements Unbinder {
  private ActivitySolicitudPermiso target;

  private View view7f080082;

  @UiThread
  public ActivitySolicitudPermiso_ViewBinding(ActivitySolicitudPermiso target) {
    // With no root given, the lookup starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySolicitudPermiso_ViewBinding(final ActivitySolicitudPermiso target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btComencemos, "field 'btComencemos' and method 'onClickViews'");
    target.btComencemos = Utils.castView(view, R.id.btComencemos, "field 'btComencemos'", Button.class);
    view7f080082 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits double taps on the
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySolicitudPermiso target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btComencemos = null;

    view7f080082.setOnClickListener(null);
    view7f080082 = null;
  }
}
