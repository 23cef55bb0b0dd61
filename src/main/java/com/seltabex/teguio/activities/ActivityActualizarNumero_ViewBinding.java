/*
 * Connects ActivityActualizarNumero to its layout. The constructor finds the phone EditText and
 * the send button under a root view, stores the EditText in the activity's field, and sends button
 * clicks to onClickView. unbind undoes both, so afterwards the activity holds no views.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityActualizarNumero_ViewBinding implements Unbinder {
  private ActivityActualizarNumero target;

  private View viewBtEnviarNumero;

  public ActivityActualizarNumero_ViewBinding(ActivityActualizarNumero target) {
    // With no root given, the lookup runs over the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityActualizarNumero_ViewBinding(ActivityActualizarNumero target,
      View source) {
    this.target = target;

    target.etNumeroTelefono = Utils.findRequiredViewAsType(source, R.id.etNumeroTelefono, "field 'etNumeroTelefono'", EditText.class);
    viewBtEnviarNumero = Utils.findRequiredView(source, R.id.btEnviarNumero, "method 'onClickView'");
    viewBtEnviarNumero.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityActualizarNumero target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumeroTelefono = null;

    viewBtEnviarNumero.setOnClickListener(null);
    viewBtEnviarNumero = null;
  }
}
