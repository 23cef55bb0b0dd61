/*
 * Fills ActivityImagePicker's tvObservacion and ivTeguioLogo fields from its layout by id and
 * type, and unbind sets both back to null. No click handlers are wired, and a second unbind
 * throws.
 */
package com.seltabex.teguio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class ActivityImagePicker_ViewBinding implements Unbinder {
  private ActivityImagePicker target;

  public ActivityImagePicker_ViewBinding(ActivityImagePicker target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityImagePicker_ViewBinding(ActivityImagePicker target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with an error that names the
    // quoted field.
    target.tvObservacion = Utils.findRequiredViewAsType(source, R.id.tvObservacion, "field 'tvObservacion'", TextView.class);
    target.ivTeguioLogo = Utils.findRequiredViewAsType(source, R.id.ivTeguioLogo, "field 'ivTeguioLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityImagePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObservacion = null;
    target.ivTeguioLogo = null;
  }
}
