/*
 * Connects ActivityCorreoContrasenia's five view fields to views under a root view and sends
 * clicks on back, cancel, the verify button and the empty container to its setOnClickListener
 * method. Every lookup is required, so a missing view or one of the wrong type stops binding.
 * unbind nulls the fields, removes the four listeners and rejects a second call.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityCorreoContrasenia_ViewBinding implements Unbinder {
  private ActivityCorreoContrasenia target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View view2131231218;

  private View view2131231211;

  private View view2131230881;

  private View view2131231434;

  public ActivityCorreoContrasenia_ViewBinding(ActivityCorreoContrasenia target) {
    // Searches the whole window content from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCorreoContrasenia_ViewBinding(final ActivityCorreoContrasenia target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step; a mismatch throws.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'setOnClickListener'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    view2131231218 = view;
    // The debouncing wrapper drops clicks that come too soon after an accepted one, then forwards
    // the view so the activity's id switch chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'setOnClickListener'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    // This field is bound after the click views; order does not matter because every lookup reads
    // the same root.
    target.etCorreoUsuario = Utils.findRequiredViewAsType(source, R.id.etCorreoUsuario, "field 'etCorreoUsuario'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btVerificarCorreo, "method 'setOnClickListener'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    // The empty container is a click target only and has no field.
    view = Utils.findRequiredView(source, R.id.rlContenedorVacio, "method 'setOnClickListener'");
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCorreoContrasenia target = this.target;
    // Guards against clearing twice once the target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.llAtras = null;
    target.etCorreoUsuario = null;

    // Detaching each listener drops the last references these views hold back to the activity.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
  }
}
