/*
 * Connects FragmentComentario to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the matching fragment field, and attaches debounced click listeners to
 * llEnviar and llAtras that both call the fragment's onClick. unbind reverses all of this and may
 * run only once. The fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentComentario_ViewBinding implements Unbinder {
  private FragmentComentario target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View viewLlEnviar;

  private View viewLlAtras;

  public FragmentComentario_ViewBinding(final FragmentComentario target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout must contain every one of these ids with these types.
    target.etReporte = Utils.findRequiredViewAsType(source, R.id.etReporte, "field 'etReporte'", EditText.class);
    target.rlDino = Utils.findRequiredViewAsType(source, R.id.rlDino, "field 'rlDino'", RelativeLayout.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.srlComentario = Utils.findRequiredViewAsType(source, R.id.srlComentario, "field 'srlComentario'", SwipeRefreshLayout.class);
    target.sflComentario = Utils.findRequiredViewAsType(source, R.id.sflComentario, "field 'sflComentario'", ShimmerFrameLayout.class);
    target.rvComentario = Utils.findRequiredViewAsType(source, R.id.rvComentario, "field 'rvComentario'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llEnviar, "method 'onClick'");
    viewLlEnviar = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the current one
    // has finished its main-thread pass, so a quick double tap reaches onClick once.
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
  }

  @Override
  public void unbind() {
    FragmentComentario target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReporte = null;
    target.rlDino = null;
    target.llCancelar = null;
    target.rlNoData = null;
    target.tvToolbarTexto = null;
    target.srlComentario = null;
    target.sflComentario = null;
    target.rvComentario = null;

    // Removing the listeners means the views no longer reference this binding or the fragment.
    viewLlEnviar.setOnClickListener(null);
    viewLlEnviar = null;
    viewLlAtras.setOnClickListener(null);
    viewLlAtras = null;
  }
}
