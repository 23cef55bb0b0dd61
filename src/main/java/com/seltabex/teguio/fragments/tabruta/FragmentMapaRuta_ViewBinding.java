/*
 * Binds FragmentMapaRuta's layout views into its fields and wires a debounced click on the
 * btIrDestino view to the fragment's btIrDestino method, while unbind() clears those fields and
 * detaches the listener so the fragment no longer holds views after its layout is gone.
 */
package com.seltabex.teguio.fragments.tabruta;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentMapaRuta_ViewBinding implements Unbinder {
  private FragmentMapaRuta target;

  /**
   * Kept only so unbind() can remove the click listener from the same view it was set on.
   */
  private View viewBtIrDestino;

  public FragmentMapaRuta_ViewBinding(final FragmentMapaRuta target, View source) {
    this.target = target;

    View view;
    target. llPadre = Utils.findRequiredViewAsType(source, R.id.llPadre, "field 'llPadre'", LinearLayout.class);
    target. llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target. tvOrigenDestinoMapa = Utils.findRequiredViewAsType(source, R.id.tvOrigenDestinoMapa, "field 'tvOrigenDestinoMapa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btIrDestino, "method 'btIrDestino'");
    viewBtIrDestino = view;
    // DebouncingOnClickListener drops rapid repeat taps, so btIrDestino runs once per burst rather
    // than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btIrDestino(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMapaRuta target = this.target;
    // A second unbind() fails fast, because target is nulled on the first call and the fields
    // below were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target. llPadre = null;
    target. llBottom = null;
    target. tvOrigenDestinoMapa = null;

    viewBtIrDestino.setOnClickListener(null);
    viewBtIrDestino = null;
  }
}
