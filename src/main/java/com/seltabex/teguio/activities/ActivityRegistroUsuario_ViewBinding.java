/*
 * Connects the @BindView fields and the @OnClick method of ActivityRegistroUsuario to the inflated
 * views. The constructor looks up each id, casts it to the field's type and attaches a
 * DebouncingOnClickListener that forwards to setOnClick, keeping every clickable view in a field
 * of its own. unbind reverses this by nulling the activity's fields and detaching every listener,
 * and it may run only once per binding.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityRegistroUsuario_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ActivityRegistroUsuario target;

  /**
   * Views that received a click listener are kept here so unbind can remove the listener even
   * after the activity's fields have been cleared.
   */
  private View ivOjoView;

  private View ivOjo2View;

  private View tvTerminoCondicionView;

  private View llCancelarView;

  private View cbCodigoInvitadoView;

  private View btRegistrarUsuarioView;

  private View llAtrasView;

  private View rlContenedorRegistroView;

  /**
   * Uses the window's decor view as the root, so every id is searched within the activity's whole
   * view tree.
   */
  public ActivityRegistroUsuario_ViewBinding(ActivityRegistroUsuario target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegistroUsuario_ViewBinding(final ActivityRegistroUsuario target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type, so a layout change shows up at bind time rather than later as a
    // null field.
    target.etUsuario = Utils.findRequiredViewAsType(source, R.id.etUsuario, "field 'etUsuario'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmacionPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmacionPassword, "field 'etConfirmacionPassword'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivOjo, "field 'ivOjo' and method 'setOnClick'");
    target.ivOjo = Utils.castView(view, R.id.ivOjo, "field 'ivOjo'", ImageView.class);
    ivOjoView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOjo2, "field 'ivOjo2' and method 'setOnClick'");
    target.ivOjo2 = Utils.castView(view, R.id.ivOjo2, "field 'ivOjo2'", ImageView.class);
    ivOjo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminoCondicion, "field 'tvTerminoCondicion' and method 'setOnClick'");
    target.tvTerminoCondicion = Utils.castView(view, R.id.tvTerminoCondicion, "field 'tvTerminoCondicion'", TextView.class);
    tvTerminoCondicionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'setOnClick'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    llCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.etCodigoInvitado = Utils.findRequiredViewAsType(source, R.id.etCodigoInvitado, "field 'etCodigoInvitado'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cbCodigoInvitado, "field 'cbCodigoInvitado' and method 'setOnClick'");
    target.cbCodigoInvitado = Utils.castView(view, R.id.cbCodigoInvitado, "field 'cbCodigoInvitado'", CheckBox.class);
    cbCodigoInvitadoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.cbTerminoYCondicion = Utils.findRequiredViewAsType(source, R.id.cbTerminoYCondicion, "field 'cbTerminoYCondicion'", CheckBox.class);
    // btRegistrarUsuario, llAtras and rlContenedorRegistro have no field in the activity, so they
    // are looked up only to attach the listener and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btRegistrarUsuario, "method 'setOnClick'");
    btRegistrarUsuarioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'setOnClick'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContenedorRegistro, "method 'setOnClick'");
    rlContenedorRegistroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegistroUsuario target = this.target;
    // A second call throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsuario = null;
    target.etPassword = null;
    target.etConfirmacionPassword = null;
    target.ivOjo = null;
    target.ivOjo2 = null;
    target.tvTerminoCondicion = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.rlTop = null;
    target.etCodigoInvitado = null;
    target.cbCodigoInvitado = null;
    target.cbTerminoYCondicion = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    ivOjoView.setOnClickListener(null);
    ivOjoView = null;
    ivOjo2View.setOnClickListener(null);
    ivOjo2View = null;
    tvTerminoCondicionView.setOnClickListener(null);
    tvTerminoCondicionView = null;
    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
    cbCodigoInvitadoView.setOnClickListener(null);
    cbCodigoInvitadoView = null;
    btRegistrarUsuarioView.setOnClickListener(null);
    btRegistrarUsuarioView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    rlContenedorRegistroView.setOnClickListener(null);
    rlContenedorRegistroView = null;
  }
}
