/*
 * Binds the camera and gallery rows of the dialog's layout to its onClick(View) handler and
 * detaches them again on unbind. The one-argument constructor searches under the dialog window's
 * decor view. unbind may run only once, since a second call throws.
 */
package com.seltabex.teguio.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class DialogOpcionCamara_ViewBinding implements Unbinder {
  private DialogOpcionCamara target;

  private View rlCamaraView;

  private View rlGaleriaView;

  public DialogOpcionCamara_ViewBinding(DialogOpcionCamara target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogOpcionCamara_ViewBinding(final DialogOpcionCamara target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing row fails at bind time.
    // Both rows share one handler, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.rlCamara, "method 'onClick'");
    rlCamaraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGaleria, "method 'onClick'");
    rlGaleriaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlCamaraView.setOnClickListener(null);
    rlCamaraView = null;
    rlGaleriaView.setOnClickListener(null);
    rlGaleriaView = null;
  }
}
