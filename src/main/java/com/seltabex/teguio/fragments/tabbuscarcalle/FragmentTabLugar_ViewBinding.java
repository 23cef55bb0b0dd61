/*
 * Fills FragmentTabLugar's lvLugares field with the ListView whose id is lvLugares in the given
 * view, and unbind sets the field back to null; ButterKnife.bind uses this binder for that
 * fragment.
 */
package com.seltabex.teguio.fragments.tabbuscarcalle;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentTabLugar_ViewBinding implements Unbinder {
  private FragmentTabLugar target;

  @UiThread
  public FragmentTabLugar_ViewBinding(FragmentTabLugar target, View source) {
    this.target = target;

    target.lvLugares = Utils.findRequiredViewAsType(source, R.id.lvLugares, "field 'lvLugares'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabLugar target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLugares = null;
  }
}
