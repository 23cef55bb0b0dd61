/*
 * Wires DialogFoto's views with ButterKnife. It stores the PhotoView and the close icon on the
 * dialog and makes clicks on the cancel area call onClickView, through a debouncing listener.
 * unbind clears these and can run only once.
 */
package com.seltabex.teguio.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DialogFoto_ViewBinding implements Unbinder {
  private DialogFoto target;

  private View view7f0801f2;

  public DialogFoto_ViewBinding(DialogFoto target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFoto_ViewBinding(final DialogFoto target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent from the layout, and the typed variant also fails
    // when the view is of a different class.
    target.ivFotoUnidadOriginal = Utils.findRequiredViewAsType(source, R.id.ivFotoUnidadOriginal, "field 'ivFotoUnidadOriginal'", PhotoView.class);
    target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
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
    DialogFoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFotoUnidadOriginal = null;
    target.ivCloseDialog = null;

    // Removing the listener stops the kept view from reaching the released dialog.
    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
  }
}
