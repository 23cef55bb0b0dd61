/*
 * Connects FragmentEventoDetalleTipoCompuesto to its layout. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and wires the clickable ones to the
 * fragment's onClickView through debouncing listeners. Views with click handlers are also kept in
 * this object's own fields so unbind can detach them later. unbind clears the fragment's view
 * fields and the listeners and may run only once; a second call throws IllegalStateException.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as already cleared.
 */
public class FragmentEventoDetalleTipoCompuesto_ViewBinding implements Unbinder {
  private FragmentEventoDetalleTipoCompuesto target;

  /**
   * These references exist only so unbind can remove the click listeners; the constructor sets
   * each one.
   */
  private View toolbarView;
  private View ivAsistireView;
  private View llMeInteresaView;
  private View ivCompartirView;
  private View btIrDestinoEventoView;
  private View btVerEventoPuntosView;
  private View ivFacebookView;
  private View ivMessegerView;
  private View ivWhatsappView;
  private View ivMarkerAtrasView;
  private View ivMarkerSiguienteView;

  /**
   * Each lookup is required, so a layout without any of these ids fails here instead of leaving a
   * null field. toolbar and ivAsistire get both a fragment field and a click listener.
   */
  public FragmentEventoDetalleTipoCompuesto_ViewBinding(final FragmentEventoDetalleTipoCompuesto target,
      View source) {
    this.target = target;

    View view;
    target.ivEvento = Utils.findRequiredViewAsType(source, R.id.ivEvento, "field 'ivEvento'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickView'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener drops a repeated click that arrives before it resets on the main
    // thread. It passes the clicked view on so onClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.ivMeInteresa = Utils.findRequiredViewAsType(source, R.id.ivMeInteresa, "field 'ivMeInteresa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivAsistire, "field 'ivAsistire' and method 'onClickView'");
    target.ivAsistire = Utils.castView(view, R.id.ivAsistire, "field 'ivAsistire'", ImageView.class);
    ivAsistireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tvMeInteresa = Utils.findRequiredViewAsType(source, R.id.tvMeInteresa, "field 'tvMeInteresa'", TextView.class);
    target.tvAsistire = Utils.findRequiredViewAsType(source, R.id.tvAsistire, "field 'tvAsistire'", TextView.class);
    target.ivAtras = Utils.findRequiredViewAsType(source, R.id.ivAtras, "field 'ivAtras'", ImageView.class);
    target.tvLugarEvento = Utils.findRequiredViewAsType(source, R.id.tvLugarEvento, "field 'tvLugarEvento'", TextView.class);
    target.tvUbicacionEvento = Utils.findRequiredViewAsType(source, R.id.tvUbicacionEvento, "field 'tvUbicacionEvento'", TextView.class);
    target.tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvTituloEvento, "field 'tvTituloEvento'", TextView.class);
    target.tvDetalleEvento = Utils.findRequiredViewAsType(source, R.id.tvDetalleEvento, "field 'tvDetalleEvento'", TextView.class);
    target.tvFechaInicioEvento = Utils.findRequiredViewAsType(source, R.id.tvFechaInicioEvento, "field 'tvFechaInicioEvento'", TextView.class);
    target.tvHoraInicioEvento = Utils.findRequiredViewAsType(source, R.id.tvHoraInicioEvento, "field 'tvHoraInicioEvento'", TextView.class);
    // llMeInteresa has a click binding but no fragment field, so it is reached only through
    // llMeInteresaView.
    view = Utils.findRequiredView(source, R.id.llMeInteresa, "method 'onClickView'");
    llMeInteresaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCompartir, "method 'onClickView'");
    ivCompartirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btIrDestinoEvento, "method 'onClickView'");
    btIrDestinoEventoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btVerEventoPuntos, "method 'onClickView'");
    btVerEventoPuntosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'onClickView'");
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMesseger, "method 'onClickView'");
    ivMessegerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'onClickView'");
    ivWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Both arrow buttons reach cambiarDeEvento through onClickView.
    view = Utils.findRequiredView(source, R.id.ivMarkerAtras, "method 'onClickView'");
    ivMarkerAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMarkerSiguiente, "method 'onClickView'");
    ivMarkerSiguienteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  /**
   * Reads target once and nulls it before clearing, so a repeated call finds null and throws
   * instead of touching the fields again.
   */
  @Override
  public void unbind() {
    FragmentEventoDetalleTipoCompuesto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment code that touches the views, such as onOffsetChanged using
    // ivAtras, throws NullPointerException.
    target.ivEvento = null;
    target.toolbar = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.ivMeInteresa = null;
    target.ivAsistire = null;
    target.tvMeInteresa = null;
    target.tvAsistire = null;
    target.ivAtras = null;
    target.tvLugarEvento = null;
    target.tvUbicacionEvento = null;
    target.tvTituloEvento = null;
    target.tvDetalleEvento = null;
    target.tvFechaInicioEvento = null;
    target.tvHoraInicioEvento = null;

    // Removing the listeners stops clicks on views that are still held from reaching the fragment
    // after unbind.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    ivAsistireView.setOnClickListener(null);
    ivAsistireView = null;
    llMeInteresaView.setOnClickListener(null);
    llMeInteresaView = null;
    ivCompartirView.setOnClickListener(null);
    ivCompartirView = null;
    btIrDestinoEventoView.setOnClickListener(null);
    btIrDestinoEventoView = null;
    btVerEventoPuntosView.setOnClickListener(null);
    btVerEventoPuntosView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivMessegerView.setOnClickListener(null);
    ivMessegerView = null;
    ivWhatsappView.setOnClickListener(null);
    ivWhatsappView = null;
    ivMarkerAtrasView.setOnClickListener(null);
    ivMarkerAtrasView = null;
    ivMarkerSiguienteView.setOnClickListener(null);
    ivMarkerSiguienteView = null;
  }
}
