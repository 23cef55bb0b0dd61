/*
 * Sets ActivityNoticias's WebView field from the layout, using the window's decor view as the root
 * when none is given, and clears the field on unbind, which throws if called twice.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityNoticias_ViewBinding implements Unbinder {
  private ActivityNoticias target;

  @UiThread
  public ActivityNoticias_ViewBinding(ActivityNoticias target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNoticias_ViewBinding(ActivityNoticias target, View source) {
    this.target = target;

    target.wvNoticias = Utils.findRequiredViewAsType(source, R.id.wvNoticias, "field 'wvNoticias'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNoticias target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvNoticias = null;
  }
}
