/*
 * Ties FragmentMarkerTiendaContactless to its inflated layout: four display views are looked up by
 * id and stored in the fragment's fields. btVamosTienda gets a debouncing listener that calls
 * setClick. unbind clears the fields and that listener a single time, and a second call throws
 * IllegalStateException.
 */
package com.seltabex.teguio.fragments.infowindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMarkerTiendaContactless_ViewBinding implements Unbinder {
  private FragmentMarkerTiendaContactless target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View btVamosTienda;

  public FragmentMarkerTiendaContactless_ViewBinding(FragmentMarkerTiendaContactless target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type.
    target.tvNombreTienda = Utils.findRequiredViewAsType(source, R.id.tvNombreTienda, "field 'tvNombreTienda'", TextView.class);
    target.tvFechaAperturaCierre = Utils.findRequiredViewAsType(source, R.id.tvFechaAperturaCierre, "field 'tvFechaAperturaCierre'", TextView.class);
    target.tvDireccion = Utils.findRequiredViewAsType(source, R.id.tvDireccion, "field 'tvDireccion'", TextView.class);
    target.ivTienda = Utils.findRequiredViewAsType(source, R.id.ivTienda, "field 'ivTienda'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btVamosTienda, "method 'setClick'");
    btVamosTienda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check together with nulling this.target allows exactly one successful unbind.
    FragmentMarkerTiendaContactless target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNombreTienda = null;
    target.tvFechaAperturaCierre = null;
    target.tvDireccion = null;
    target.ivTienda = null;

    btVamosTienda.setOnClickListener(null);
    btVamosTienda = null;
  }
}
