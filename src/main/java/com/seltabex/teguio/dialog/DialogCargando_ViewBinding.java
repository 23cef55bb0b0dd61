/*
 * Binds the close text view of a DialogCargando to its field and makes its clicks call the
 * dialog's onClick, which dismisses it. unbind reverses this and can run only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogCargando_ViewBinding implements Unbinder {
  private DialogCargando target;

  private View tvCerrarDialogView;

  @UiThread
  public DialogCargando_ViewBinding(DialogCargando target) {
    // Uses the decor view of the dialog's window as the search root; the content view must be set
    // first or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCargando_ViewBinding(final DialogCargando target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCerrarDialog, "field 'tvCerrarDialog' and method 'onClick'");
    target.tvCerrarDialog = Utils.castView(view, R.id.tvCerrarDialog, "field 'tvCerrarDialog'", TextView.class);
    // Kept separately so unbind can detach the listener even after the dialog's field is nulled.
    tvCerrarDialogView = view;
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
    DialogCargando target = this.target;
    // Throws if the bindings were already cleared, so a double unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCerrarDialog = null;

    tvCerrarDialogView.setOnClickListener(null);
    tvCerrarDialogView = null;
  }
}
