/*
 * Wires the No and Si buttons of a DialogAgregarFotoUnidad into its fields and routes clicks on
 * both to its onClick, which branches on the view id. unbind undoes this once, nulling the fields
 * and removing the listeners.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogAgregarFotoUnidad_ViewBinding implements Unbinder {
  private DialogAgregarFotoUnidad target;

  private View btNoView;
  private View btSiView;

  @UiThread
  public DialogAgregarFotoUnidad_ViewBinding(DialogAgregarFotoUnidad target) {
    // The decor view of the dialog's window is the lookup root, so binding needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAgregarFotoUnidad_ViewBinding(final DialogAgregarFotoUnidad target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btNo, "field 'btNo' and method 'onClick'");
    target.btNo = Utils.castView(view, R.id.btNo, "field 'btNo'", Button.class);
    // The view is kept here so unbind can remove its listener after the target reference is gone.
    btNoView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap normally reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSi, "field 'btSi' and method 'onClick'");
    target.btSi = Utils.castView(view, R.id.btSi, "field 'btSi'", Button.class);
    btSiView = view;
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
    DialogAgregarFotoUnidad target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNo = null;
    target.btSi = null;

    // Listeners are cleared so the views no longer hold a reference to the dialog.
    btNoView.setOnClickListener(null);
    btNoView = null;
    btSiView.setOnClickListener(null);
    btSiView = null;
  }
}
