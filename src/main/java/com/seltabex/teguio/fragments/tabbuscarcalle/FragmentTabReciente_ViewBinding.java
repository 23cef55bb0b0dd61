/*
 * Fills FragmentTabReciente's lvReciente field with the ListView whose id is lvReciente in the
 * given view, and unbind sets it back to null; ButterKnife.bind uses this binder for that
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

public class FragmentTabReciente_ViewBinding implements Unbinder {
  private FragmentTabReciente target;

  @UiThread
  public FragmentTabReciente_ViewBinding(FragmentTabReciente target, View source) {
    this.target = target;

    target.lvReciente = Utils.findRequiredViewAsType(source, R.id.lvReciente, "field 'lvReciente'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabReciente target = this.target;
    // target is null after the first unbind, so calling unbind again throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReciente = null;
  }
}
