/*
 * Connects ActivityActualizarUsuario to its layout. The constructor finds each required view under
 * a root and writes it into the matching activity field. It also attaches click listeners that
 * call onClickImageView for the four pencil images and onClickViews for the two update buttons,
 * btActualizarUsuario, the date image and the back area. Views that have only a listener are kept
 * in private fields so unbind can detach them. unbind clears the activity's view fields and every
 * listener, and can run only once.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityActualizarUsuario_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks whether the bindings are still live.
   */
  private ActivityActualizarUsuario target;

  private View viewIvEnableNombre;

  private View viewIvEnableApellido;

  private View viewIvEnableDni;

  private View viewIvEnableDireccion;

  private View viewBtActualizarCorreo;

  private View viewBtActualizarNumero;

  private View viewBtActualizarUsuario;

  private View viewIvFechaNacimiento;

  private View viewLlAtras;

  public ActivityActualizarUsuario_ViewBinding(ActivityActualizarUsuario target) {
    // Without an explicit root the lookup runs over the window's decor view, so the activity must
    // have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityActualizarUsuario_ViewBinding(ActivityActualizarUsuario target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: the view is found first, then
    // cast to the field's type, then given its listener.
    View view;
    // Each required lookup fails with an error that carries the description string when the id is
    // missing from the layout, so removing or renaming an id in the layout breaks binding at once.
    target.etNombre = Utils.findRequiredViewAsType(source, R.id.etNombre, "field 'etNombre'", EditText.class);
    target.etApellido = Utils.findRequiredViewAsType(source, R.id.etApellido, "field 'etApellido'", EditText.class);
    target.etApodo = Utils.findRequiredViewAsType(source, R.id.etApodo, "field 'etApodo'", EditText.class);
    target.etCorreo = Utils.findRequiredViewAsType(source, R.id.etCorreo, "field 'etCorreo'", EditText.class);
    // The layout id etNumero and the field name etNumeroTelefono differ, and both must stay as
    // written for this lookup to match.
    target.etNumeroTelefono = Utils.findRequiredViewAsType(source, R.id.etNumero, "field 'etNumeroTelefono'", EditText.class);
    target.etDni = Utils.findRequiredViewAsType(source, R.id.etDni, "field 'etDni'", EditText.class);
    target.etDireccion = Utils.findRequiredViewAsType(source, R.id.etDireccion, "field 'etDireccion'", EditText.class);
    target.etFechaNacimiento = Utils.findRequiredViewAsType(source, R.id.etFechaNacimiento, "field 'etFechaNacimiento'", EditText.class);
    target.etCodigoConfirmacion = Utils.findRequiredViewAsType(source, R.id.etCodigoConfirmacion, "field 'etCodigoConfirmacion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEnableNombre, "field 'ivEnableNombre' and method 'onClickImageView'");
    target.ivEnableNombre = Utils.castView(view, R.id.ivEnableNombre, "field 'ivEnableNombre'", ImageView.class);
    viewIvEnableNombre = view;
    // The listener passes the clicked view on, so the shared handler can switch on its id; quick
    // repeated clicks are dropped by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnableApellido, "field 'ivEnableApellido' and method 'onClickImageView'");
    target.ivEnableApellido = Utils.castView(view, R.id.ivEnableApellido, "field 'ivEnableApellido'", ImageView.class);
    viewIvEnableApellido = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnableDni, "field 'ivEnableDni' and method 'onClickImageView'");
    target.ivEnableDni = Utils.castView(view, R.id.ivEnableDni, "field 'ivEnableDni'", ImageView.class);
    viewIvEnableDni = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnableDireccion, "field 'ivEnableDireccion' and method 'onClickImageView'");
    target.ivEnableDireccion = Utils.castView(view, R.id.ivEnableDireccion, "field 'ivEnableDireccion'", ImageView.class);
    viewIvEnableDireccion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImageView(clickedView);
      }
    });
    // Plain fields with no listener; the activity uses them to hide the cancel area and to set the
    // toolbar title.
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btActualizarCorreo, "field 'btActualizarCorreo' and method 'onClickViews'");
    target.btActualizarCorreo = Utils.castView(view, R.id.btActualizarCorreo, "field 'btActualizarCorreo'", Button.class);
    viewBtActualizarCorreo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btActualizarNumero, "field 'btActualizarNumero' and method 'onClickViews'");
    target.btActualizarNumero = Utils.castView(view, R.id.btActualizarNumero, "field 'btActualizarNumero'", Button.class);
    viewBtActualizarNumero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
    // This view, like ivFechaNacimiento and llAtras below, has no activity field, only a listener,
    // so it is kept here just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btActualizarUsuario, "method 'onClickViews'");
    viewBtActualizarUsuario = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFechaNacimiento, "method 'onClickViews'");
    viewIvFechaNacimiento = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickViews'");
    viewLlAtras = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityActualizarUsuario target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds on to its layout after unbinding.
    target.etNombre = null;
    target.etApellido = null;
    target.etApodo = null;
    target.etCorreo = null;
    target.etNumeroTelefono = null;
    target.etDni = null;
    target.etDireccion = null;
    target.etFechaNacimiento = null;
    target.etCodigoConfirmacion = null;
    target.ivEnableNombre = null;
    target.ivEnableApellido = null;
    target.ivEnableDni = null;
    target.ivEnableDireccion = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;
    target.btActualizarCorreo = null;
    target.btActualizarNumero = null;

    // Each listener is removed before its view reference is dropped; the listeners capture the
    // activity, so leaving them attached would keep it reachable from the views.
    viewIvEnableNombre.setOnClickListener(null);
    viewIvEnableNombre = null;
    viewIvEnableApellido.setOnClickListener(null);
    viewIvEnableApellido = null;
    viewIvEnableDni.setOnClickListener(null);
    viewIvEnableDni = null;
    viewIvEnableDireccion.setOnClickListener(null);
    viewIvEnableDireccion = null;
    viewBtActualizarCorreo.setOnClickListener(null);
    viewBtActualizarCorreo = null;
    viewBtActualizarNumero.setOnClickListener(null);
    viewBtActualizarNumero = null;
    viewBtActualizarUsuario.setOnClickListener(null);
    viewBtActualizarUsuario = null;
    viewIvFechaNacimiento.setOnClickListener(null);
    viewIvFechaNacimiento = null;
    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
  }
}
