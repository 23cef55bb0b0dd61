/*
 * Connects FragmentMapaViaje to its layout. The constructor fills four view fields and
 * tvToolbarTexto, and keeps btIrApp both as the Button field btIrAppGoogle and as a clickable
 * view. Five clickable views all route their debounced clicks to target.btBuscarRuta, so that
 * method must tell them apart by the View it receives. unbind nulls the six fields and removes
 * every listener, and throws if called again.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMapaViaje_ViewBinding implements Unbinder {
  private FragmentMapaViaje target;

  private View view2131230858;

  private View view2131230847;

  private View view2131231211;

  private View view2131231218;

  private View view2131231244;

  public FragmentMapaViaje_ViewBinding(final FragmentMapaViaje target, View source) {
    this.target = target;

    View view;
    target.llOrigenUsusuarioSelectDrag = Utils.findRequiredViewAsType(source, R.id.llOrigenUsusuarioSelectDrag, "field 'llOrigenUsusuarioSelectDrag'", LinearLayout.class);
    target.llDestinoUsuarioSelectDrag = Utils.findRequiredViewAsType(source, R.id.llDestinoUsuarioSelectDrag, "field 'llDestinoUsuarioSelectDrag'", LinearLayout.class);
    target.tvOrigenMapa = Utils.findRequiredViewAsType(source, R.id.tvOrigenMapa, "field 'tvOrigenMapa'", TextView.class);
    target.tvDestinoMapa = Utils.findRequiredViewAsType(source, R.id.tvDestinoMapa, "field 'tvDestinoMapa'", TextView.class);
    // btIrApp is looked up once and used for both the field and the click listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btIrApp, "field 'btIrAppGoogle' and method 'btBuscarRuta'");
    // castView throws if the found view is not a Button, so the layout must declare btIrApp with a
    // Button type.
    target.btIrAppGoogle = Utils.castView(view, R.id.btIrApp, "field 'btIrAppGoogle'", Button.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuscarRuta(v);
      }
    });
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btBuscarRuta, "method 'btBuscarRuta'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuscarRuta(v);
      }
    });
    // llAtras, llCancelar and llIrAMiUbicacion also go to btBuscarRuta, not to a separate handler,
    // so that method also handles the back, cancel and my-location clicks.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'btBuscarRuta'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuscarRuta(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'btBuscarRuta'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuscarRuta(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIrAMiUbicacion, "method 'btBuscarRuta'");
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btBuscarRuta(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapaViaje target = this.target;
    // A null target marks bindings already cleared; without the check a second unbind would null
    // fields on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout it no longer uses.
    target.llOrigenUsusuarioSelectDrag = null;
    target.llDestinoUsuarioSelectDrag = null;
    target.tvOrigenMapa = null;
    target.tvDestinoMapa = null;
    target.btIrAppGoogle = null;
    target.tvToolbarTexto = null;

    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
  }
}
