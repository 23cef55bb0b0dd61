/*
 * Connects the views and click handlers of ActivityVerificarPinContrasenia in the ButterKnife form
 * that ButterKnife.bind(this) looks up by class name. The constructor assigns every @BindView
 * field from the layout and routes the clicks of four views to setOnClickView. unbind reverses
 * both and leaves the binding unusable.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.chaos.view.PinView;

public class ActivityVerificarPinContrasenia_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Once it is null, the bindings count as already
   * released.
   */
  private ActivityVerificarPinContrasenia target;

  /**
   * The click sources are kept so that unbind can detach their listeners.
   */
  private View btVerificarView;
  private View rlContenedorVacioView;
  private View llAtrasView;
  private View llCancelarView;

  public ActivityVerificarPinContrasenia_ViewBinding(ActivityVerificarPinContrasenia target) {
    // Binds against the window's decor view, which holds the content layout set by setContentView,
    // so bind must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityVerificarPinContrasenia_ViewBinding(final ActivityVerificarPinContrasenia target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.etPin1 = Utils.findRequiredViewAsType(source, R.id.etPin1, "field 'etPin1'", EditText.class);
    target.etPin2 = Utils.findRequiredViewAsType(source, R.id.etPin2, "field 'etPin2'", EditText.class);
    target.etPin3 = Utils.findRequiredViewAsType(source, R.id.etPin3, "field 'etPin3'", EditText.class);
    target.etPin4 = Utils.findRequiredViewAsType(source, R.id.etPin4, "field 'etPin4'", EditText.class);
    target.etPin5 = Utils.findRequiredViewAsType(source, R.id.etPin5, "field 'etPin5'", EditText.class);
    target.etPin6 = Utils.findRequiredViewAsType(source, R.id.etPin6, "field 'etPin6'", EditText.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.pvPin, "field 'pvPin'", PinView.class);
    target.tvCorreoEnviado = Utils.findRequiredViewAsType(source, R.id.tvCorreoEnviado, "field 'tvCorreoEnviado'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btVerificar, "method 'setOnClickView'");
    btVerificarView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap calls setOnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share one handler, which branches on the clicked view's id.
        target.setOnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContenedorVacio, "method 'setOnClickView'");
    rlContenedorVacioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'setOnClickView'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'setOnClickView'");
    llCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityVerificarPinContrasenia target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tvToolbarTexto = null;
    target.etPin1 = null;
    target.etPin2 = null;
    target.etPin3 = null;
    target.etPin4 = null;
    target.etPin5 = null;
    target.etPin6 = null;
    target.pvPin = null;
    target.tvCorreoEnviado = null;

    // The listeners are detached so the views no longer hold a reference to this binding and,
    // through it, to the activity.
    btVerificarView.setOnClickListener(null);
    btVerificarView = null;
    rlContenedorVacioView.setOnClickListener(null);
    rlContenedorVacioView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
  }
}
