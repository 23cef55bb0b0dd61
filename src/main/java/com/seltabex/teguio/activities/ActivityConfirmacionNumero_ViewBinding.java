/*
 * Finds ActivityConfirmacionNumero's code field and countdown label under a root view and sends
 * clicks on the send button and the resend row to onClickView through debouncing listeners. Both
 * click views are held so unbind can remove their listeners. unbind also nulls the two view fields
 * and throws if it is called twice.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityConfirmacionNumero_ViewBinding implements Unbinder {
  private ActivityConfirmacionNumero target;

  private View view2131230852;

  private View view2131231265;

  public ActivityConfirmacionNumero_ViewBinding(ActivityConfirmacionNumero target) {
    // The window's decor view is the root, so this needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConfirmacionNumero_ViewBinding(final ActivityConfirmacionNumero target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or is not the stated type.
    target.etCodigoConfirmacion = Utils.findRequiredViewAsType(source, R.id.etCodigoConfirmacion, "field 'etCodigoConfirmacion'", EditText.class);
    target.tvTiempoReenvioCodigo = Utils.findRequiredViewAsType(source, R.id.tvTiempoReenvioCodigo, "field 'tvTiempoReenvioCodigo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btEnviarCodigoConfirmacion, "method 'onClickView'");
    view2131230852 = view;
    // Each accepted click forwards the view itself, and onClickView switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReenviarCodigoCorreo, "method 'onClickView'");
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityConfirmacionNumero target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodigoConfirmacion = null;
    target.tvTiempoReenvioCodigo = null;

    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
  }
}
