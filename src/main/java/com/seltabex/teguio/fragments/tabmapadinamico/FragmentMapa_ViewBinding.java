/*
 * Binds FragmentMapa's views with ButterKnife and routes their touch and click events to the
 * fragment. The constructor looks up each view in the source hierarchy, stores it in the matching
 * fragment field, and attaches the listeners. It keeps its own references to the views that carry
 * listeners. unbind() reverses this: it clears the fragment's fields, then detaches every
 * listener. The constructor must run once per inflated view, and unbind() at most once afterwards;
 * a second unbind() throws.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

public class FragmentMapa_ViewBinding implements Unbinder {
  private FragmentMapa target;

  /**
   * These listener-bearing views are held here so unbind() can detach them. For ivBuscarRutaPorVoz
   * and llNombreLugar this holder is the only reference, because the fragment has no field for
   * them.
   */
  private View etNombreLugarView;

  private View llIrAMiUbicacionView;

  private View btBuscarRutaView;

  private View tvVerRecorridoView;

  private View ivBuscarRutaPorVozView;

  private View llNombreLugarView;

  /**
   * The lookups use required-view helpers, so a layout that lacks any of these ids fails here with
   * the quoted description. A missing id is not silently skipped.
   */
  public FragmentMapa_ViewBinding(final FragmentMapa target, View source) {
    this.target = target;

    View view;
    target.llBarraGpsNotFound = Utils.findRequiredViewAsType(source, R.id.llBarraGpsNotFound, "field 'llBarraGpsNotFound'", LinearLayout.class);
    // The view is looked up once and serves two roles: it is cast into the fragment field and it
    // receives the touch listener. The description names both the field and the method, so an
    // error identifies either use.
    view = Utils.findRequiredView(source, R.id.etNombreLugar, "field 'etNombreLugar' and method 'setViewTouchEvent'");
    target.etNombreLugar = Utils.castView(view, R.id.etNombreLugar, "field 'etNombreLugar'", TextView.class);
    etNombreLugarView = view;
    // The value returned by setViewTouchEvent is passed straight back, so the fragment decides
    // whether the touch is consumed or keeps propagating.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.setViewTouchEvent(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIrAMiUbicacion, "field 'llIrAMiUbicacion' and method 'setViewOnClickEvent'");
    target.llIrAMiUbicacion = Utils.castView(view, R.id.llIrAMiUbicacion, "field 'llIrAMiUbicacion'", LinearLayout.class);
    llIrAMiUbicacionView = view;
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeat taps are collapsed
    // before they reach setViewOnClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClickEvent(p0);
      }
    });
    target.llBusquedaRuta = Utils.findRequiredViewAsType(source, R.id.llBusquedaRuta, "field 'llBusquedaRuta'", LinearLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // The search-route button shares setViewOnClickEvent with the other clickable views, so the
    // fragment must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btBuscarRuta, "field 'btBuscarRuta' and method 'setViewOnClickEvent'");
    target.btBuscarRuta = Utils.castView(view, R.id.btBuscarRuta, "field 'btBuscarRuta'", Button.class);
    btBuscarRutaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClickEvent(p0);
      }
    });
    target.rlCargandoUnidad = Utils.findRequiredViewAsType(source, R.id.rlCargandoUnidad, "field 'rlCargandoUnidad'", RelativeLayout.class);
    target.tvPlaca = Utils.findRequiredViewAsType(source, R.id.tvPlaca, "field 'tvPlaca'", TextView.class);
    target.tvEmpresa = Utils.findRequiredViewAsType(source, R.id.tvEmpresa, "field 'tvEmpresa'", TextView.class);
    target.tvNomRecorrido = Utils.findRequiredViewAsType(source, R.id.tvNomRecorrido, "field 'tvNomRecorrido'", TextView.class);
    target.tvVelocidad = Utils.findRequiredViewAsType(source, R.id.tvVelocidad, "field 'tvVelocidad'", TextView.class);
    target.tvAsiento = Utils.findRequiredViewAsType(source, R.id.tvAsiento, "field 'tvAsiento'", TextView.class);
    target.tvConductor = Utils.findRequiredViewAsType(source, R.id.tvConductor, "field 'tvConductor'", TextView.class);
    target.tvTipo = Utils.findRequiredViewAsType(source, R.id.tvTipo, "field 'tvTipo'", TextView.class);
    target.tvNomRuta = Utils.findRequiredViewAsType(source, R.id.tvNomRuta, "field 'tvNomRuta'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVerRecorrido, "field 'tvVerRecorrido' and method 'setViewOnClickEvent'");
    target.tvVerRecorrido = Utils.castView(view, R.id.tvVerRecorrido, "field 'tvVerRecorrido'", TextView.class);
    tvVerRecorridoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClickEvent(p0);
      }
    });
    target.ivUnidad = Utils.findRequiredViewAsType(source, R.id.ivUnidad, "field 'ivUnidad'", ImageView.class);
    // This view is only wired for clicks and is never assigned to a fragment field, so the
    // fragment reaches it only through the view passed to setViewOnClickEvent.
    view = Utils.findRequiredView(source, R.id.ivBuscarRutaPorVoz, "method 'setViewOnClickEvent'");
    ivBuscarRutaPorVozView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewOnClickEvent(p0);
      }
    });
    // llNombreLugar shares setViewTouchEvent with etNombreLugar, so touches on either end up in
    // the same handler.
    view = Utils.findRequiredView(source, R.id.llNombreLugar, "method 'setViewTouchEvent'");
    llNombreLugarView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.setViewTouchEvent(p0, p1);
      }
    });
  }

  /**
   * this.target is cleared before the fields, so a repeated call hits the null check and throws
   * instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    FragmentMapa target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the fragment holds no views after
    // unbinding. Using them afterwards yields null.
    target.llBarraGpsNotFound = null;
    target.etNombreLugar = null;
    target.llIrAMiUbicacion = null;
    target.llBusquedaRuta = null;
    target.bottomSheetLayout = null;
    target.btBuscarRuta = null;
    target.rlCargandoUnidad = null;
    target.tvPlaca = null;
    target.tvEmpresa = null;
    target.tvNomRecorrido = null;
    target.tvVelocidad = null;
    target.tvAsiento = null;
    target.tvConductor = null;
    target.tvTipo = null;
    target.tvNomRuta = null;
    target.tvVerRecorrido = null;
    target.ivUnidad = null;

    // Listeners are removed because each anonymous listener captures the fragment. Left attached,
    // they would let a surviving view keep the fragment reachable.
    etNombreLugarView.setOnTouchListener(null);
    etNombreLugarView = null;
    llIrAMiUbicacionView.setOnClickListener(null);
    llIrAMiUbicacionView = null;
    btBuscarRutaView.setOnClickListener(null);
    btBuscarRutaView = null;
    tvVerRecorridoView.setOnClickListener(null);
    tvVerRecorridoView = null;
    ivBuscarRutaPorVozView.setOnClickListener(null);
    ivBuscarRutaPorVozView = null;
    llNombreLugarView.setOnTouchListener(null);
    llNombreLugarView = null;
  }
}
