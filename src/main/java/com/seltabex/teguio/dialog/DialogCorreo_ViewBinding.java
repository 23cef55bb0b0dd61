/*
 * Attaches a debounced click listener to the Aceptar button of a DialogCorreo and forwards clicks
 * to its onClick. No field is assigned, so the view is kept here only so unbind can detach the
 * listener.
 */
package com.seltabex.teguio.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogCorreo_ViewBinding implements Unbinder {
  private DialogCorreo target;

  private View btAceptarView;

  @UiThread
  public DialogCorreo_ViewBinding(DialogCorreo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCorreo_ViewBinding(final DialogCorreo target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with a message naming onClick if the layout has no btAceptar.
    view = Utils.findRequiredView(source, R.id.btAceptar, "method 'onClick'");
    btAceptarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCorreo target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btAceptarView.setOnClickListener(null);
    btAceptarView = null;
  }
}
