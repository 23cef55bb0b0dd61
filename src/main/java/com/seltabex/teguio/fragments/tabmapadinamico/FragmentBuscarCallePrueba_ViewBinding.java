/*
 * Connects FragmentBuscarCallePrueba to its inflated layout. The constructor finds each required
 * view, assigns the fragment's view fields, and sends clicks on three views to target.onClick
 * through debouncing listeners. unbind undoes all of this.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentBuscarCallePrueba_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FragmentBuscarCallePrueba target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewLlBuscarCalle;
  private View viewLlAtras;
  private View viewIvBuscarRutaPorVoz;

  @UiThread
  public FragmentBuscarCallePrueba_ViewBinding(final FragmentBuscarCallePrueba target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the view is missing or of another type.
    target.pbCargando = Utils.findRequiredViewAsType(source, R.id.pbCargando, "field 'pbCargando'", ProgressBar.class);
    target.etNombreLugar = Utils.findRequiredViewAsType(source, R.id.etNombreLugar, "field 'etNombreLugar'", EditText.class);
    target.rvBuscarCalle = Utils.findRequiredViewAsType(source, R.id.rvBuscarCalle, "field 'rvBuscarCalle'", RecyclerView.class);
    target.rvReciente = Utils.findRequiredViewAsType(source, R.id.rvReciente, "field 'rvReciente'", RecyclerView.class);
    // One lookup serves both the llBuscarCalle field and its click handler.
    view = Utils.findRequiredView(source, R.id.llBuscarCalle, "field 'llBuscarCalle' and method 'onClick'");
    target.llBuscarCalle = Utils.castView(view, R.id.llBuscarCalle, "field 'llBuscarCalle'", LinearLayout.class);
    viewLlBuscarCalle = view;
    // The debouncing listener drops a repeated tap that comes in right after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    viewLlAtras = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBuscarRutaPorVoz, "method 'onClick'");
    viewIvBuscarRutaPorVoz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBuscarCallePrueba target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbCargando = null;
    target.etNombreLugar = null;
    target.rvBuscarCalle = null;
    target.rvReciente = null;
    target.llBuscarCalle = null;

    // Clears the listeners so the views no longer hold a reference to the fragment.
    viewLlBuscarCalle.setOnClickListener(null);
    viewLlBuscarCalle = null;
    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
    viewIvBuscarRutaPorVoz.setOnClickListener(null);
    viewIvBuscarRutaPorVoz = null;
  }
}
