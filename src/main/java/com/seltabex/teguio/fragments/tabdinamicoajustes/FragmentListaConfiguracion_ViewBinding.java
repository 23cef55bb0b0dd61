/*
 * Binds FragmentListaConfiguracion's lvAjustes field to the view with that id in the inflated
 * layout and clears it in unbind, which throws if called a second time.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentListaConfiguracion_ViewBinding implements Unbinder {
  private FragmentListaConfiguracion target;

  public FragmentListaConfiguracion_ViewBinding(FragmentListaConfiguracion target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no lvAjustes or that view is not a ListView.
    target.lvAjustes = Utils.findRequiredViewAsType(source, R.id.lvAjustes, "field 'lvAjustes'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentListaConfiguracion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAjustes = null;
  }
}
