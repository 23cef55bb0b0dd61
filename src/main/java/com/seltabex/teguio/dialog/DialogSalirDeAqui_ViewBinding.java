/*
 * Binds the llSalir row of DialogSalirDeAqui both as the llSalir field and as the trigger for
 * setOnClickView. unbind removes both.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogSalirDeAqui_ViewBinding implements Unbinder {
  private DialogSalirDeAqui target;

  private View llSalirView;

  public DialogSalirDeAqui_ViewBinding(DialogSalirDeAqui target) {
    // With no explicit root, views are searched under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSalirDeAqui_ViewBinding(final DialogSalirDeAqui target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.llSalir, "field 'llSalir' and method 'setOnClickView'");
    target.llSalir = Utils.castView(view, R.id.llSalir, "field 'llSalir'", LinearLayout.class);
    llSalirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSalirDeAqui target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSalir = null;

    llSalirView.setOnClickListener(null);
    llSalirView = null;
  }
}
