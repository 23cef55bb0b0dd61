/*
 * Connects ActivityLogin's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view in source and stores eleven of them into the activity's fields.
 * It gives ten views a debouncing click listener that forwards to onClickView, and keeps those
 * views here so unbind can remove the listeners. unbind reverses all of this and may run only
 * once.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; that null is how a second unbind is detected.
   */
  private ActivityLogin target;

  /**
   * Each View field keeps a clicked view so unbind can detach its listener, including views that
   * have no field in the activity.
   */
  private View llCancelarView;
  private View llAtrasView;
  private View ivOjoView;
  private View tvRecuperarCuentaView;
  private View tvOmitirView;
  private View btIngresarView;
  private View tvRegistrarseView;
  private View llLoginView;
  private View btLoginFacebookView;
  private View btLoginGoogleView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // With no explicit root, views are searched in the whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, and the quoted
    // text names the field in that error message.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // The view is fetched once as a plain View, then cast into the activity field and kept for its
    // listener, so one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'onClickView'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    llCancelarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "field 'llAtras' and method 'onClickView'");
    target.llAtras = Utils.castView(view, R.id.llAtras, "field 'llAtras'", LinearLayout.class);
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.etUsuario = Utils.findRequiredViewAsType(source, R.id.etUsuario, "field 'etUsuario'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOjo, "field 'ivOjo' and method 'onClickView'");
    target.ivOjo = Utils.castView(view, R.id.ivOjo, "field 'ivOjo'", ImageView.class);
    ivOjoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecuperarCuenta, "field 'tvRecuperarCuenta' and method 'onClickView'");
    target.tvRecuperarCuenta = Utils.castView(view, R.id.tvRecuperarCuenta, "field 'tvRecuperarCuenta'", TextView.class);
    tvRecuperarCuentaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.ivTeguioLogoPequenio = Utils.findRequiredViewAsType(source, R.id.ivTeguioLogoPequenio, "field 'ivTeguioLogoPequenio'", ImageView.class);
    target.ivCancelar = Utils.findRequiredViewAsType(source, R.id.ivCancelar, "field 'ivCancelar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvOmitir, "field 'tvOmitir' and method 'onClickView'");
    target.tvOmitir = Utils.castView(view, R.id.tvOmitir, "field 'tvOmitir'", TextView.class);
    tvOmitirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // btIngresar and the views after it are bound for clicks only, so the activity has no field
    // for them and only this class holds them.
    view = Utils.findRequiredView(source, R.id.btIngresar, "method 'onClickView'");
    btIngresarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistrarse, "method 'onClickView'");
    tvRegistrarseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'onClickView'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLoginFacebook, "method 'onClickView'");
    btLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLoginGoogle, "method 'onClickView'");
    btLoginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any later use of them
    // sees null.
    target.rlTop = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.llAtras = null;
    target.etUsuario = null;
    target.etPassword = null;
    target.ivOjo = null;
    target.tvRecuperarCuenta = null;
    target.ivTeguioLogoPequenio = null;
    target.ivCancelar = null;
    target.tvOmitir = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    ivOjoView.setOnClickListener(null);
    ivOjoView = null;
    tvRecuperarCuentaView.setOnClickListener(null);
    tvRecuperarCuentaView = null;
    tvOmitirView.setOnClickListener(null);
    tvOmitirView = null;
    btIngresarView.setOnClickListener(null);
    btIngresarView = null;
    tvRegistrarseView.setOnClickListener(null);
    tvRegistrarseView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    btLoginFacebookView.setOnClickListener(null);
    btLoginFacebookView = null;
    btLoginGoogleView.setOnClickListener(null);
    btLoginGoogleView = null;
  }
}
