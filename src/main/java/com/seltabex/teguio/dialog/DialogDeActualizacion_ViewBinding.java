/*
 * Routes clicks on the update button and the exit view of a DialogDeActualizacion to its
 * onClickViews, which branches on the view id. No fields are assigned; the two views are kept only
 * so unbind can remove their listeners, which it does once before dropping the dialog.
 */
package com.seltabex.teguio.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogDeActualizacion_ViewBinding implements Unbinder {
  private DialogDeActualizacion target;

  private View btActualizarAppView;
  private View tvSalirAppView;

  @UiThread
  public DialogDeActualizacion_ViewBinding(DialogDeActualizacion target) {
    // Searches from the window's decor view, so the content view must be set before binding, as
    // the dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDeActualizacion_ViewBinding(final DialogDeActualizacion target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btActualizarApp, "method 'onClickViews'");
    btActualizarAppView = view;
    // Debouncing keeps a rapid double tap from starting the store activity twice through this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSalirApp, "method 'onClickViews'");
    tvSalirAppView = view;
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
    DialogDeActualizacion target = this.target;
    // A repeated unbind throws here rather than reaching the view fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btActualizarAppView.setOnClickListener(null);
    btActualizarAppView = null;
    tvSalirAppView.setOnClickListener(null);
    tvSalirAppView = null;
  }
}
