/*
 * Connects FragmentEventoVerPuntos to its inflated layout. The constructor stores the toolbar
 * TextView in the fragment and gives the back, cancel and my-location views debounced click
 * listeners that all call onClickView with the tapped view. unbind reverses this by clearing the
 * fragment field and every listener. The three clickable views are kept in private fields only so
 * that unbind can reach them.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;

public class FragmentEventoVerPuntos_ViewBinding implements Unbinder {
    private FragmentEventoVerPuntos target;
    private View viewLlAtras;
    private View viewLlCancelar;
    private View viewLlIrAMiUbicacion;

    /**
     * Each findRequired call fails at bind time if the layout lacks that id, so the fragment's
     * layout must contain all four views.
     */
    public FragmentEventoVerPuntos_ViewBinding(final FragmentEventoVerPuntos target, View source) {
        this.target = target;

        target.tvToolbarTexto = Utils.findRequiredViewAsType(source, R.id.tvToolbarTexto, "field 'tvToolbarTexto'", TextView.class);
        viewLlAtras = Utils.findRequiredView(source, R.id.llAtras, "method 'onClickView'");
        viewLlAtras.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClickView(span);
            }
        });
        viewLlCancelar = Utils.findRequiredView(source, R.id.llCancelar, "method 'onClickView'");
        viewLlCancelar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClickView(span);
            }
        });
        viewLlIrAMiUbicacion = Utils.findRequiredView(source, R.id.llIrAMiUbicacion, "method 'onClickView'");
        viewLlIrAMiUbicacion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClickView(span);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentEventoVerPuntos target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTexto = null;

        viewLlAtras.setOnClickListener(null);
        viewLlAtras = null;
        viewLlCancelar.setOnClickListener(null);
        viewLlCancelar = null;
        viewLlIrAMiUbicacion.setOnClickListener(null);
        viewLlIrAMiUbicacion = null;
    }
}
