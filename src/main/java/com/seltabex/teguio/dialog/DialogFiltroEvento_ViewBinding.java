/*
 * Binds DialogFiltroEvento's list view and container with ButterKnife and makes clicks on the
 * container call onClickCerrar, through a listener that debounces repeated clicks. unbind clears
 * both fields and detaches the listener, and it may be called only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogFiltroEvento_ViewBinding implements Unbinder {
  private DialogFiltroEvento target;

  private View view7f0801f7;

  public DialogFiltroEvento_ViewBinding(DialogFiltroEvento target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFiltroEvento_ViewBinding(final DialogFiltroEvento target, View source) {
    this.target = target;

    View view;
    target.lvCategoriaEvento = Utils.findRequiredViewAsType(source, R.id.lvCategoriaEvento, "field 'lvCategoriaEvento'", ListView.class);
    // The container is looked up once as a plain View to attach the click listener, then cast to
    // LinearLayout for the field. The cast fails if the layout declares it as another type.
    view = Utils.findRequiredView(source, R.id.llContenedorFiltroEvento, "field 'llContenedorFiltroEvento' and method 'onClickCerrar'");
    target.llContenedorFiltroEvento = Utils.castView(view, R.id.llContenedorFiltroEvento, "field 'llContenedorFiltroEvento'", LinearLayout.class);
    view7f0801f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCerrar();
      }
    });
  }

  @Override
  public void unbind() {
    DialogFiltroEvento target = this.target;
    // Clearing target marks the binding as released, so a second unbind call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategoriaEvento = null;
    target.llContenedorFiltroEvento = null;

    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
  }
}
