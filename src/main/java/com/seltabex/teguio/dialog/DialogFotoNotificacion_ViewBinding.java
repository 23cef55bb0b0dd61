/*
 * Attaches DialogFotoNotificacion's PhotoView field and wires the cancel area's clicks to
 * onClickView with ButterKnife. unbind undoes both and throws if it is called again.
 */
package com.seltabex.teguio.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DialogFotoNotificacion_ViewBinding implements Unbinder {
  private DialogFotoNotificacion target;

  private View view7f0801f2;

  public DialogFotoNotificacion_ViewBinding(DialogFotoNotificacion target) {
    // Without an explicit root, views are searched in the dialog window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogFotoNotificacion_ViewBinding(final DialogFotoNotificacion target, View source) {
    this.target = target;

    View view;
    target.ivFotoUnidadOriginal = Utils.findRequiredViewAsType(source, R.id.ivFotoUnidadOriginal, "field 'ivFotoUnidadOriginal'", PhotoView.class);
    // Only the listener's view is kept, not a field, because the cancel area is used just for its
    // click. unbind needs this reference to detach the listener.
    view = Utils.findRequiredView(source, R.id.llCancelar, "method 'onClickView'");
    view7f0801f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  public void unbind() {
    DialogFotoNotificacion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFotoUnidadOriginal = null;

    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
  }
}
