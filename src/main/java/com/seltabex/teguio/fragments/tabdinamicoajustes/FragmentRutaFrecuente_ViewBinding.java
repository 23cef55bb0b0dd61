/*
 * Connects FragmentRutaFrecuente's six view fields and two click targets to the inflated layout,
 * and undoes this on unbind. Each lookup fails if its id is missing or the view is of the wrong
 * type. Both the save button and llAtras send clicks through debouncing listeners to
 * guardarConfigTrackUnidad, which tells them apart by id.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentRutaFrecuente_ViewBinding implements Unbinder {
  private FragmentRutaFrecuente target;

  private View btGuardarTrackUnidadView;

  /**
   * Kept only so that unbind can remove its listener; the fragment has no field for this view.
   */
  private View llAtrasView;

  @UiThread
  public FragmentRutaFrecuente_ViewBinding(final FragmentRutaFrecuente target, View source) {
    this.target = target;

    View view;
    target.rvConfigTrackUnidad = Utils.findRequiredViewAsType(source, R.id.rvConfigTrackUnidad, "field 'rvConfigTrackUnidad'", RecyclerView.class);
    // The save button is both a field and a click target, so it is found once, cast to Button for
    // the field, and also kept as a plain view for unbind.
    view = Utils.findRequiredView(source, R.id.btGuardarTrackUnidad, "field 'btGuardarTrackUnidad' and method 'guardarConfigTrackUnidad'");
    target.btGuardarTrackUnidad = Utils.castView(view, R.id.btGuardarTrackUnidad, "field 'btGuardarTrackUnidad'", Button.class);
    btGuardarTrackUnidadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardarConfigTrackUnidad(p0);
      }
    });
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.cbSelectAllEmpresa = Utils.findRequiredViewAsType(source, R.id.cbSelectAllEmpresa, "field 'cbSelectAllEmpresa'", CheckBox.class);
    target.cbHabilitarRutaPreferida = Utils.findRequiredViewAsType(source, R.id.cbHabilitarRutaPreferida, "field 'cbHabilitarRutaPreferida'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'guardarConfigTrackUnidad'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardarConfigTrackUnidad(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRutaFrecuente target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConfigTrackUnidad = null;
    target.btGuardarTrackUnidad = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;
    target.cbSelectAllEmpresa = null;
    target.cbHabilitarRutaPreferida = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    btGuardarTrackUnidadView.setOnClickListener(null);
    btGuardarTrackUnidadView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
