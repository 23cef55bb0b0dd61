/*
 * Binds FragmentEvento's layout views into its fields and sends clicks on five views to its
 * handlers. tvFiltroHoy, tvFiltroSemana and tvFiltroMes are both fields and click targets, and
 * they share onClick, which receives the tapped view to tell them apart. The category filter
 * container and the news view call handlers that take no arguments, and neither gets a field.
 * unbind sets all nine fields to null and removes all five listeners, and any later call throws.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentEvento_ViewBinding implements Unbinder {
    private FragmentEvento target;
    private View viewFiltroCategoria;
    private View viewFiltroHoy;
    private View viewFiltroSemana;
    private View viewFiltroMes;
    private View viewVerNoticias;

    public FragmentEvento_ViewBinding(final FragmentEvento target, View source) {
        this.target = target;

        target.lvEventos = Utils.findRequiredViewAsType(source, R.id.lvEventos, "field 'lvEventos'", ListView.class);
        target.rlContenedorEventos = Utils.findRequiredViewAsType(source, R.id.rlContenedorEventos, "field 'rlContenedorEventos'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // One local variable is reused for each click target, so each view is copied into its own
        // private field before the variable is reassigned.
        View view;
        target.ivFiltroCategoria = Utils.findRequiredViewAsType(source, R.id.ivFiltroCategoria, "field 'ivFiltroCategoria'", ImageView.class);
        // This container only gets a listener; the fragment's field for this area is the icon
        // ivFiltroCategoria bound just above, not the container.
        view = Utils.findRequiredView(source, R.id.rlFiltroCategoria, "method 'onClickFiltroCategoria'");
        viewFiltroCategoria = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClickFiltroCategoria();
            }
        });
        // The view is looked up once and then cast to TextView, so the field and the listener
        // refer to the same view; the cast fails at bind time if that id is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvFiltroHoy, "field 'tvFiltroHoy' and method 'onClick'");
        target.tvFiltroHoy = Utils.castView(view, R.id.tvFiltroHoy, "field 'tvFiltroHoy'", TextView.class);
        viewFiltroHoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                // onClick receives the tapped view, which is how one handler serves tvFiltroHoy,
                // tvFiltroSemana and tvFiltroMes.
                target.onClick(span);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFiltroSemana, "field 'tvFiltroSemana' and method 'onClick'");
        target.tvFiltroSemana = Utils.castView(view, R.id.tvFiltroSemana, "field 'tvFiltroSemana'", TextView.class);
        viewFiltroSemana = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClick(span);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFiltroMes, "field 'tvFiltroMes' and method 'onClick'");
        target.tvFiltroMes = Utils.castView(view, R.id.tvFiltroMes, "field 'tvFiltroMes'", TextView.class);
        viewFiltroMes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClick(span);
            }
        });
        // swipeContainer and sflEvento are bound as fields only; no listener is attached to either
        // of them here.
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.sflEvento = Utils.findRequiredViewAsType(source, R.id.sflEvento, "field 'sflEvento'", ShimmerFrameLayout.class);
        // vVerNoticias has no field on the fragment. It is kept only in viewVerNoticias so its
        // listener can be cleared.
        view = Utils.findRequiredView(source, R.id.vVerNoticias, "method 'onClickVerNoticias'");
        viewVerNoticias = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View span) {
                target.onClickVerNoticias();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so any later call throws instead of clearing the views twice.
        FragmentEvento target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvEventos = null;
        target.rlContenedorEventos = null;
        target.rlNoData = null;
        target.ivFiltroCategoria = null;
        target.tvFiltroHoy = null;
        target.tvFiltroSemana = null;
        target.tvFiltroMes = null;
        target.swipeContainer = null;
        target.sflEvento = null;

        // Listeners are removed as well as references dropped, so the views no longer call into
        // the fragment if they outlive the binding.
        viewFiltroCategoria.setOnClickListener(null);
        viewFiltroCategoria = null;
        viewFiltroHoy.setOnClickListener(null);
        viewFiltroHoy = null;
        viewFiltroSemana.setOnClickListener(null);
        viewFiltroSemana = null;
        viewFiltroMes.setOnClickListener(null);
        viewFiltroMes = null;
        viewVerNoticias.setOnClickListener(null);
        viewVerNoticias = null;
    }
}
