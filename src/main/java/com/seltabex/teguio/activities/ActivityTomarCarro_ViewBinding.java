/*
 * Connects ActivityTomarCarro to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up four required views, stores them in the activity's fields, and wires the
 * cancel and back views to onClickCerrar. unbind clears those fields and both listeners, and it
 * may be called only once.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityTomarCarro_ViewBinding implements Unbinder {
  private ActivityTomarCarro target;

  /**
   * The two view fields keep the clickable views so that unbind can remove their listeners:
   * view7f0801f2 holds the cancel view and view7f0801eb the back view.
   */
  private View view7f0801f2;

  private View view7f0801eb;

  @UiThread
  public ActivityTomarCarro_ViewBinding(ActivityTomarCarro target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTomarCarro_ViewBinding(final ActivityTomarCarro target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view id missing from the layout makes binding fail with the
    // quoted field name in its message.
    target.lvTomarCarro = Utils.findRequiredViewAsType(source, R.id.lvTomarCarro, "field 'lvTomarCarro'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llCancelar, "field 'llCancelar' and method 'onClickCerrar'");
    target.llCancelar = Utils.castView(view, R.id.llCancelar, "field 'llCancelar'", LinearLayout.class);
    view7f0801f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCerrar();
      }
    });
    target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.ivTest, "field 'ivTest'", ImageView.class);
    // llAtras gets a listener but is not stored, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickCerrar'");
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCerrar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTomarCarro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTomarCarro = null;
    target.llCancelar = null;
    target.tvToolbarTexto = null;
    target.ivTest = null;

    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
  }
}
