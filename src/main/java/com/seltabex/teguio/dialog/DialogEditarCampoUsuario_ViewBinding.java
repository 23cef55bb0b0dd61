/*
 * Connects DialogEditarCampoUsuario to its layout views with ButterKnife. The constructor looks up
 * the edit text and both buttons, stores the text field on the target, and routes each button's
 * clicks to setOnClickView with the clicked view; unbind reverses this. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content must be set before
 * binding.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogEditarCampoUsuario_ViewBinding implements Unbinder {
  private DialogEditarCampoUsuario target;

  private View view7f080077;

  private View view7f080080;

  public DialogEditarCampoUsuario_ViewBinding(DialogEditarCampoUsuario target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogEditarCampoUsuario_ViewBinding(final DialogEditarCampoUsuario target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView variants fail if the layout lacks the id, and the description string
    // names the field or method in that error.
    target.etNuevoDato = Utils.findRequiredViewAsType(source, R.id.etNuevoDato, "field 'etNuevoDato'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btAceptar, "method 'setOnClickView'");
    view7f080077 = view;
    // The debounced listener passes the button itself so that setOnClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancelar, "method 'setOnClickView'");
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogEditarCampoUsuario target = this.target;
    // A second unbind throws rather than silently doing nothing, and clearing target first makes
    // the instance single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNuevoDato = null;

    view7f080077.setOnClickListener(null);
    view7f080077 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
  }
}
