/*
 * Binds FragmentRuta's pager and tab buttons with ButterKnife and sends clicks on the two tabs,
 * back and cancel to its setOnClick. The constructor looks up each view and attaches a debouncing
 * click listener. unbind() clears the fragment's fields and the listeners, and may run only once.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.seltabex.teguio.view.ViewPagerCuston;

public class FragmentRuta_ViewBinding implements Unbinder {
  private FragmentRuta target;

  /**
   * Kept so unbind() can detach the listeners. llAtras and llCancelar exist only here, because the
   * fragment has no field for them.
   */
  private View btVerListaView;

  private View btVerMapaView;

  private View llAtrasView;

  private View llCancelarView;

  public FragmentRuta_ViewBinding(final FragmentRuta target, View source) {
    this.target = target;

    View view;
    target.vpRutas = Utils.findRequiredViewAsType(source, R.id.vpRutas, "field 'vpRutas'", ViewPagerCuston.class);
    view = Utils.findRequiredView(source, R.id.btVerLista, "field 'btVerLista' and method 'setOnClick'");
    target.btVerLista = Utils.castView(view, R.id.btVerLista, "field 'btVerLista'", Button.class);
    btVerListaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btVerMapa, "field 'btVerMapa' and method 'setOnClick'");
    target.btVerMapa = Utils.castView(view, R.id.btVerMapa, "field 'btVerMapa'", Button.class);
    btVerMapaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Back and cancel are wired for clicks only. setOnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'setOnClick'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'setOnClick'");
    llCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw. The listeners are removed because they capture
   * the fragment.
   */
  @Override
  public void unbind() {
    FragmentRuta target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRutas = null;
    target.btVerLista = null;
    target.btVerMapa = null;

    btVerListaView.setOnClickListener(null);
    btVerListaView = null;
    btVerMapaView.setOnClickListener(null);
    btVerMapaView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    llCancelarView.setOnClickListener(null);
    llCancelarView = null;
  }
}
