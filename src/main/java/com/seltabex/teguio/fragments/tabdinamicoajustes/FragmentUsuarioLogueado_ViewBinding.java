package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects a FragmentUsuarioLogueado layout to its fields and click handlers. Each instance serves
 * one bind and one unbind.
 */
public class FragmentUsuarioLogueado_ViewBinding implements Unbinder {
  private FragmentUsuarioLogueado target;

  private View tvFechaNacimientoView;

  private View ivElegirFotoView;

  private View tvCerraSessionView;

  private View llAtrasView;

  private View ivActualizarDatosView;

  /**
   * Every lookup is required. If the layout lacks an id, construction throws with the description
   * string, and fields already assigned stay set.
   */
  public FragmentUsuarioLogueado_ViewBinding(final FragmentUsuarioLogueado target, View source) {
    this.target = target;

    View view;
    target.rlContenedorUsuarioLogueado = Utils.findRequiredViewAsType(source, R.id.rlContenedorUsuarioLogueado, "field 'rlContenedorUsuarioLogueado'", RelativeLayout.class);
    target.tvNombreCompleto = Utils.findRequiredViewAsType(source, R.id.tvNombreCompleto, "field 'tvNombreCompleto'", TextView.class);
    target.tvApodo = Utils.findRequiredViewAsType(source, R.id.tvApodo, "field 'tvApodo'", TextView.class);
    target.tvCorreo = Utils.findRequiredViewAsType(source, R.id.tvCorreo, "field 'tvCorreo'", TextView.class);
    target.tvNumero = Utils.findRequiredViewAsType(source, R.id.tvNumero, "field 'tvNumero'", TextView.class);
    target.tvDni = Utils.findRequiredViewAsType(source, R.id.tvDni, "field 'tvDni'", TextView.class);
    target.tvDireccion = Utils.findRequiredViewAsType(source, R.id.tvDireccion, "field 'tvDireccion'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the error
    // text for a missing id names both uses.
    view = Utils.findRequiredView(source, R.id.tvFechaNacimiento, "field 'tvFechaNacimiento' and method 'onClickEditarCampo'");
    target.tvFechaNacimiento = Utils.castView(view, R.id.tvFechaNacimiento, "field 'tvFechaNacimiento'", TextView.class);
    // Kept here as well as on the target so unbind can still detach the listener after the
    // target's fields are nulled.
    tvFechaNacimientoView = view;
    // The debouncing wrapper ignores a second tap that arrives before the first has been handled,
    // so the edit action does not start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditarCampo(p0);
      }
    });
    target.ivGoogleFacebook = Utils.findRequiredViewAsType(source, R.id.ivGoogleFacebook, "field 'ivGoogleFacebook'", ImageView.class);
    target.tvGoogleFacebook = Utils.findRequiredViewAsType(source, R.id.tvGoogleFacebook, "field 'tvGoogleFacebook'", TextView.class);
    target.tvGoogleFacebookUser = Utils.findRequiredViewAsType(source, R.id.tvGoogleFacebookUser, "field 'tvGoogleFacebookUser'", TextView.class);
    target.ivCuentaPerfil = Utils.findRequiredViewAsType(source, R.id.ivCuentaPerfil, "field 'ivCuentaPerfil'", CircleImageView.class);
    // onClickEditarCampo receives the clicked view. That is how it tells this photo picker from
    // the date field and ivActualizarDatos.
    view = Utils.findRequiredView(source, R.id.ivElegirFoto, "field 'ivElegirFoto' and method 'onClickEditarCampo'");
    target.ivElegirFoto = Utils.castView(view, R.id.ivElegirFoto, "field 'ivElegirFoto'", CircleImageView.class);
    ivElegirFotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditarCampo(p0);
      }
    });
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.tilNombreCompleto = Utils.findRequiredViewAsType(source, R.id.tilNombreCompleto, "field 'tilNombreCompleto'", TextInputLayout.class);
    target.tilApodo = Utils.findRequiredViewAsType(source, R.id.tilApodo, "field 'tilApodo'", TextInputLayout.class);
    target.tilCorreo = Utils.findRequiredViewAsType(source, R.id.tilCorreo, "field 'tilCorreo'", TextInputLayout.class);
    target.tieNombreCompleto = Utils.findRequiredViewAsType(source, R.id.tieNombreCompleto, "field 'tieNombreCompleto'", TextInputEditText.class);
    target.tieApodo = Utils.findRequiredViewAsType(source, R.id.tieApodo, "field 'tieApodo'", TextInputEditText.class);
    target.tieCorreo = Utils.findRequiredViewAsType(source, R.id.tieCorreo, "field 'tieCorreo'", TextInputEditText.class);
    // tvCerraSession has no field on the target; only its listener is bound. This class holds the
    // view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvCerraSession, "method 'setOnClikEvent'");
    tvCerraSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClikEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'setOnClikEvent'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClikEvent(p0);
      }
    });
    // Like llAtras and tvCerraSession, this view has no target field. It shares onClickEditarCampo
    // with the date field and the photo picker.
    view = Utils.findRequiredView(source, R.id.ivActualizarDatos, "method 'onClickEditarCampo'");
    ivActualizarDatosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditarCampo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentUsuarioLogueado target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails the check above.
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view hierarchy after its view is
    // gone.
    target.rlContenedorUsuarioLogueado = null;
    target.tvNombreCompleto = null;
    target.tvApodo = null;
    target.tvCorreo = null;
    target.tvNumero = null;
    target.tvDni = null;
    target.tvDireccion = null;
    target.tvFechaNacimiento = null;
    target.ivGoogleFacebook = null;
    target.tvGoogleFacebook = null;
    target.tvGoogleFacebookUser = null;
    target.ivCuentaPerfil = null;
    target.ivElegirFoto = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;
    target.tilNombreCompleto = null;
    target.tilApodo = null;
    target.tilCorreo = null;
    target.tieNombreCompleto = null;
    target.tieApodo = null;
    target.tieCorreo = null;

    // Each anonymous listener captures target. Removing them stops the views from keeping the
    // fragment reachable.
    tvFechaNacimientoView.setOnClickListener(null);
    tvFechaNacimientoView = null;
    ivElegirFotoView.setOnClickListener(null);
    ivElegirFotoView = null;
    tvCerraSessionView.setOnClickListener(null);
    tvCerraSessionView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    ivActualizarDatosView.setOnClickListener(null);
    ivActualizarDatosView = null;
  }
}
