/*
 * Fills FragmentTabFavorito's lvFavorito field with the ListView whose id is lvFavorito in the
 * inflated view, and unbind sets the field back to null; this is the binder that ButterKnife.bind
 * uses for that fragment.
 */
package com.seltabex.teguio.fragments.tabbuscarcalle;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentTabFavorito_ViewBinding implements Unbinder {
  private FragmentTabFavorito target;

  @UiThread
  public FragmentTabFavorito_ViewBinding(FragmentTabFavorito target, View source) {
    this.target = target;

    target.lvFavorito = Utils.findRequiredViewAsType(source, R.id.lvFavorito, "field 'lvFavorito'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabFavorito target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFavorito = null;
  }
}
