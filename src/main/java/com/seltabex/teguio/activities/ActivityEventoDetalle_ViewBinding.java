/*
 * Connects ActivityEventoDetalle's @BindView fields and its onClickView handler to the views of
 * its layout. The constructor finds each view by id, casts it to the field's type and stores it on
 * the target. The five clickable views also get a DebouncingOnClickListener that forwards the
 * clicked view to target.onClickView, and each is kept in one of this class's own View fields.
 * unbind undoes all of this by clearing the target's fields, removing each listener and dropping
 * the kept views, and it may run only once.
 */
package com.seltabex.teguio.activities;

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

public class ActivityEventoDetalle_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private ActivityEventoDetalle target;

  private View view7f0b0088;

  private View view7f0b00bd;

  private View view7f0b00c0;

  private View view7f0b0078;

  private View view7f0b0186;

  /**
   * Uses the window's decor view as the search root, so it only finds the views once
   * setContentView has run.
   */
  public ActivityEventoDetalle_ViewBinding(ActivityEventoDetalle target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEventoDetalle_ViewBinding(final ActivityEventoDetalle target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from the layout or the view has another type.
    target.ivEvento = Utils.findRequiredViewAsType(source, R.id.ivEvento, "field 'ivEvento'", ImageView.class);
    // The toolbar is both a field and a click target, so it is found once, cast for the field,
    // kept, and then given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickView'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view7f0b0186 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClickView is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.ivMeInteresa = Utils.findRequiredViewAsType(source, R.id.ivMeInteresa, "field 'ivMeInteresa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivAsistire, "field 'ivAsistire' and method 'onClickView'");
    target.ivAsistire = Utils.castView(view, R.id.ivAsistire, "field 'ivAsistire'", ImageView.class);
    view7f0b0078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvMeInteresa = Utils.findRequiredViewAsType(source, R.id.tvMeInteresa, "field 'tvMeInteresa'", TextView.class);
    target.tvAsistire = Utils.findRequiredViewAsType(source, R.id.tvAsistire, "field 'tvAsistire'", TextView.class);
    target.tvLugarEvento = Utils.findRequiredViewAsType(source, R.id.tvLugarEvento, "field 'tvLugarEvento'", TextView.class);
    target.tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvTituloEvento, "field 'tvTituloEvento'", TextView.class);
    target.tvDetalleEvento = Utils.findRequiredViewAsType(source, R.id.tvDetalleEvento, "field 'tvDetalleEvento'", TextView.class);
    // The target has no field for llMeInteresa, so only its click is wired. The "interest" tap
    // area is this layout, while the "attend" tap area is the ivAsistire icon alone.
    view = Utils.findRequiredView(source, R.id.llMeInteresa, "method 'onClickView'");
    view7f0b00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCompartir, "method 'onClickView'");
    view7f0b0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btIrDestinoEvento, "method 'onClickView'");
    view7f0b00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEventoDetalle target = this.target;
    // A second call throws instead of repeating the work on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEvento = null;
    target.toolbar = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.ivMeInteresa = null;
    target.ivAsistire = null;
    target.tvMeInteresa = null;
    target.tvAsistire = null;
    target.tvLugarEvento = null;
    target.tvTituloEvento = null;
    target.tvDetalleEvento = null;

    // Removing each listener breaks the link from the view back to the target activity. The kept
    // View fields exist so that this can happen after the target's own fields are nulled.
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b0078.setOnClickListener(null);
    view7f0b0078 = null;
    view7f0b00c0.setOnClickListener(null);
    view7f0b00c0 = null;
    view7f0b0088.setOnClickListener(null);
    view7f0b0088 = null;
    view7f0b00bd.setOnClickListener(null);
    view7f0b00bd = null;
  }
}
