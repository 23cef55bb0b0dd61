package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

/**
 * Connects FragmentVisualizacionMapa's four toggle buttons, toolbar views and back area. Every id
 * is required, so a missing one makes construction throw.
 */
public class FragmentVisualizacionMapa_ViewBinding implements Unbinder {
  private FragmentVisualizacionMapa target;

  private View btDiaView;

  private View btNocheView;

  private View btTraficoSiView;

  private View btTraficoNoView;

  private View llAtrasView;

  public FragmentVisualizacionMapa_ViewBinding(final FragmentVisualizacionMapa target,
      View source) {
    this.target = target;

    View view;
    // All four toggle buttons share onClickView, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btDia, "field 'btDia' and method 'onClickView'");
    target.btDia = Utils.castView(view, R.id.btDia, "field 'btDia'", Button.class);
    btDiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNoche, "field 'btNoche' and method 'onClickView'");
    target.btNoche = Utils.castView(view, R.id.btNoche, "field 'btNoche'", Button.class);
    btNocheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btTraficoSi, "field 'btTraficoSi' and method 'onClickView'");
    target.btTraficoSi = Utils.castView(view, R.id.btTraficoSi, "field 'btTraficoSi'", Button.class);
    btTraficoSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btTraficoNo, "field 'btTraficoNo' and method 'onClickView'");
    target.btTraficoNo = Utils.castView(view, R.id.btTraficoNo, "field 'btTraficoNo'", Button.class);
    btTraficoNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    // llAtras has no field on the target; the view is kept here only so unbind can detach its
    // listener. Its handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickAtras'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAtras();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentVisualizacionMapa target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDia = null;
    target.btNoche = null;
    target.btTraficoSi = null;
    target.btTraficoNo = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;

    // The listeners capture target. They are removed so the views do not keep the fragment
    // reachable after unbind.
    btDiaView.setOnClickListener(null);
    btDiaView = null;
    btNocheView.setOnClickListener(null);
    btNocheView = null;
    btTraficoSiView.setOnClickListener(null);
    btTraficoSiView = null;
    btTraficoNoView.setOnClickListener(null);
    btTraficoNoView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
  }
}
