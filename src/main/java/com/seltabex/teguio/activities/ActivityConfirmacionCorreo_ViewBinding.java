/*
 * Binds ActivityConfirmacionCorreo's annotated fields to views found under a root view and routes
 * clicks on four views to its setOnClickView. Each lookup is required, so a view that is missing
 * or of the wrong type stops binding with an exception. The clickable views are held in fields so
 * unbind can detach their listeners. unbind clears the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.chaos.view.PinView;

public class ActivityConfirmacionCorreo_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ActivityConfirmacionCorreo target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View view2131231218;

  private View view2131231211;

  private View view2131230852;

  private View view2131231430;

  public ActivityConfirmacionCorreo_ViewBinding(ActivityConfirmacionCorreo target) {
    // Uses the window's decor view as the root, so lookups search all content set by
    // setContentView; this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConfirmacionCorreo_ViewBinding(final ActivityConfirmacionCorreo target, View source) {
    this.target = target;

    View view;
    target.tvTiempoReenvioCodigo = Utils.findRequiredViewAsType(source, R.id.tvTiempoReenvioCodigo, "field 'tvTiempoReenvioCodigo'", TextView.class);
    target.tvCorreoEnviado = Utils.findRequiredViewAsType(source, R.id.tvCorreoEnviado, "field 'tvCorreoEnviado'", TextView.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.pvPin, "field 'pvPin'", PinView.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // llCancelar is both a field and a click target, so it is looked up once, cast to LinearLayout
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'setOnClickView'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    view2131231218 = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, then passes
    // the clicked view to setOnClickView, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'setOnClickView'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    // The send button and the container only receive clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btEnviarCodigoConfirmacion, "method 'setOnClickView'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContenedor, "method 'setOnClickView'");
    view2131231430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityConfirmacionCorreo target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiempoReenvioCodigo = null;
    target.tvCorreoEnviado = null;
    target.pvPin = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.llAtras = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
  }
}
