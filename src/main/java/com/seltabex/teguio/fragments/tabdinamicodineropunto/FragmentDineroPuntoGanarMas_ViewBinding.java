/*
 * Connects the views of the earn-more points layout to FragmentDineroPuntoGanarMas and sends
 * clicks on five of them to the fragment's onClick(View). The constructor looks up each view in
 * the given source view. It writes the typed views into the target's fields and keeps the
 * clickable ones in its own fields, so their listeners can be removed later. Clicks pass through
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the
 * fragment fields first and then the listeners, and it may run only once.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentDineroPuntoGanarMas_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private FragmentDineroPuntoGanarMas target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners.
   */
  private View rlComentarioGooglePlayView;

  /**
   * llAtras, rlReferido and rlCompartirApp have no field in the fragment, so these fields are the
   * only references the binding keeps to them.
   */
  private View llAtrasView;

  private View rlReferidoView;

  private View rlComentarioView;

  private View rlCompartirAppView;

  public FragmentDineroPuntoGanarMas_ViewBinding(final FragmentDineroPuntoGanarMas target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.ivAtras = Utils.findRequiredViewAsType(source, R.id.ivAtras, "field 'ivAtras'", ImageView.class);
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.llCancelar = Utils.findRequiredViewAsType(source, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    target.tvCompartirAplicacion = Utils.findRequiredViewAsType(source, R.id.tvCompartirAplicacion, "field 'tvCompartirAplicacion'", TextView.class);
    target.tvDescripcionReferido = Utils.findRequiredViewAsType(source, R.id.tvDescripcionReferido, "field 'tvDescripcionReferido'", TextView.class);
    target.tvDescripcionComentario = Utils.findRequiredViewAsType(source, R.id.tvDescripcionComentario, "field 'tvDescripcionComentario'", TextView.class);
    target.tvDescripcionComentarioGooglePlay = Utils.findRequiredViewAsType(source, R.id.tvDescripcionComentarioGooglePlay, "field 'tvDescripcionComentarioGooglePlay'", TextView.class);
    // rlComentario is both a fragment field and a click source, so one lookup serves both. The
    // view is cast into the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rlComentario, "field 'rlComentario' and method 'onClick'");
    target.rlComentario = Utils.castView(view, R.id.rlComentario, "field 'rlComentario'", RelativeLayout.class);
    rlComentarioView = view;
    // Every listener in this constructor calls the same onClick and passes the clicked view p0
    // along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComentarioGooglePlay, "field 'rlComentarioGooglePlay' and method 'onClick'");
    target.rlComentarioGooglePlay = Utils.castView(view, R.id.rlComentarioGooglePlay, "field 'rlComentarioGooglePlay'", RelativeLayout.class);
    rlComentarioGooglePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClick'");
    llAtrasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReferido, "method 'onClick'");
    rlReferidoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompartirApp, "method 'onClick'");
    rlCompartirAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDineroPuntoGanarMas target = this.target;
    // A second unbind throws IllegalStateException, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for clearing its fields, while the null field
    // already marks the binding as cleared.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy.
    target.ivAtras = null;
    target.tvToolbarTexto = null;
    target.llCancelar = null;
    target.tvCompartirAplicacion = null;
    target.tvDescripcionReferido = null;
    target.tvDescripcionComentario = null;
    target.tvDescripcionComentarioGooglePlay = null;
    target.rlComentario = null;
    target.rlComentarioGooglePlay = null;

    // Removing each listener drops the anonymous listener, and with it the reference to the
    // fragment, from the view.
    rlComentarioGooglePlayView.setOnClickListener(null);
    rlComentarioGooglePlayView = null;
    llAtrasView.setOnClickListener(null);
    llAtrasView = null;
    rlReferidoView.setOnClickListener(null);
    rlReferidoView = null;
    rlComentarioView.setOnClickListener(null);
    rlComentarioView = null;
    rlCompartirAppView.setOnClickListener(null);
    rlCompartirAppView = null;
  }
}
