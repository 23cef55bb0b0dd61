/*
 * Connects ActivityNuevaContrasenia to its inflated views. The constructor looks up each required
 * view by id and assigns the activity's fields. It also puts a debouncing click listener on the
 * six clickable views, and each listener forwards the tap to the activity's single onClick. The
 * binding keeps its own references to those six views so that unbind can remove their listeners.
 * unbind clears the activity fields and those references, and a second call throws.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityNuevaContrasenia_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks a binding that has already
   * been released.
   */
  private ActivityNuevaContrasenia target;

  /**
   * These six references are held only so unbind can detach the listeners. The update button and
   * the background have no activity field, so for them these are the only handle.
   */
  private View llCancelarView;

  private View llAtrasView;

  private View ivOjoView;

  private View ivOjo2View;

  private View btActualizarContraseniaView;

  private View rlContenedorVacioView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * content.
   */
  public ActivityNuevaContrasenia_ViewBinding(ActivityNuevaContrasenia target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNuevaContrasenia_ViewBinding(final ActivityNuevaContrasenia target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted description names the field in the error.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'onClick'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    llCancelarView = view;
    // The debouncing listener drops repeated taps that arrive before it resets, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'onClick'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContrasenia = Utils.findRequiredViewAsType(source, R.id.etContrasenia, "field 'etContrasenia'", EditText.class);
    target.etRepetirContrasenia = Utils.findRequiredViewAsType(source, R.id.etRepetirContrasenia, "field 'etRepetirContrasenia'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOjo, "field 'ivOjo' and method 'onClick'");
    target.ivOjo = Utils.castView(view, R.id.ivOjo, "field 'ivOjo'", ImageView.class);
    ivOjoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOjo2, "field 'ivOjo2' and method 'onClick'");
    target.ivOjo2 = Utils.castView(view, R.id.ivOjo2, "field 'ivOjo2'", ImageView.class);
    ivOjo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The update button and the background get only a listener, because the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.btActualizarContrasenia, "method 'onClick'");
    btActualizarContraseniaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContenedorVacio, "method 'onClick'");
    rlContenedorVacioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNuevaContrasenia target = this.target;
    // Clearing target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.llAtras = null;
    target.etContrasenia = null;
    target.etRepetirContrasenia = null;
    target.ivOjo = null;
    target.ivOjo2 = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    ivOjoView.setOnClickListener(null);
    ivOjoView = null;
    ivOjo2View.setOnClickListener(null);
    ivOjo2View = null;
    btActualizarContraseniaView.setOnClickListener(null);
    btActualizarContraseniaView = null;
    rlContenedorVacioView.setOnClickListener(null);
    rlContenedorVacioView = null;
  }
}
