/*
 * Looks up the message text view in a DialogAdvertencia, stores it in the dialog's field, and
 * clears that field again on unbind.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogAdvertencia_ViewBinding implements Unbinder {
  private DialogAdvertencia target;

  @UiThread
  public DialogAdvertencia_ViewBinding(DialogAdvertencia target) {
    // Uses the dialog window's decor view as the root for the id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAdvertencia_ViewBinding(DialogAdvertencia target, View source) {
    this.target = target;

    // Fails at once with a message naming the field if the layout has no such view or it is not a
    // TextView.
    target.tvDesResultado = Utils.findRequiredViewAsType(source, R.id.tvDesResultado, "field 'tvDesResultado'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdvertencia target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesResultado = null;
  }
}
