/*
 * Holds the ButterKnife view binding that ButterKnife.bind creates for the fragment and returns as
 * its Unbinder. The constructor finds each bound view in the inflated layout, writes it into the
 * fragment's field, and attaches a debouncing listener to each of the eight clickable ids. Every
 * listener forwards to onClickView. unbind reverses this work and may be called only once.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltabex.teguio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentEventoDetalleTipoSimple_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind also uses this null to detect a second call.
     */
    private FragmentEventoDetalleTipoSimple target;

    /**
     * These references are kept only so unbind can detach the click listeners later.
     */
    private View viewToolbar;
    private View viewIvAsistire;
    private View viewLlMeInteresa;
    private View viewIvCompartir;
    private View viewBtIrDestinoEvento;
    private View viewIvFacebook;
    private View viewIvMesseger;
    private View viewIvWhatsapp;

    /**
     * Required lookups throw an exception naming the field or method when the id is missing from
     * the layout, so a layout change without a matching field change fails at bind time.
     */
    public FragmentEventoDetalleTipoSimple_ViewBinding(final FragmentEventoDetalleTipoSimple target, View source) {
        this.target = target;

        target.ivEvento = Utils.findRequiredViewAsType(source, R.id.ivEvento, "field 'ivEvento'", ImageView.class);
        // The toolbar is both a field and a click target, so it is looked up once, cast, stored,
        // and then given its listener.
        View view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickView'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewToolbar = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so double taps do not trigger onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.ivMeInteresa = Utils.findRequiredViewAsType(source, R.id.ivMeInteresa, "field 'ivMeInteresa'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivAsistire, "field 'ivAsistire' and method 'onClickView'");
        target.ivAsistire = Utils.castView(view, R.id.ivAsistire, "field 'ivAsistire'", ImageView.class);
        viewIvAsistire = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvMeInteresa = Utils.findRequiredViewAsType(source, R.id.tvMeInteresa, "field 'tvMeInteresa'", TextView.class);
        target.tvAsistire = Utils.findRequiredViewAsType(source, R.id.tvAsistire, "field 'tvAsistire'", TextView.class);
        target.ivAtras = Utils.findRequiredViewAsType(source, R.id.ivAtras, "field 'ivAtras'", ImageView.class);
        target.tvDireccion = Utils.findRequiredViewAsType(source, R.id.tvDireccion, "field 'tvDireccion'", TextView.class);
        target.tvDireccionReferencia = Utils.findRequiredViewAsType(source, R.id.tvDireccionReferencia, "field 'tvDireccionReferencia'", TextView.class);
        target.tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvTituloEvento, "field 'tvTituloEvento'", TextView.class);
        target.tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvDescripcion, "field 'tvDescripcion'", TextView.class);
        target.tvInformacion = Utils.findRequiredViewAsType(source, R.id.tvInformacion, "field 'tvInformacion'", TextView.class);
        target.tvFechaEvento = Utils.findRequiredViewAsType(source, R.id.tvFechaEvento, "field 'tvFechaEvento'", TextView.class);
        target.tvHoraInicioEvento = Utils.findRequiredViewAsType(source, R.id.tvHoraInicioEvento, "field 'tvHoraInicioEvento'", TextView.class);
        target.rlFuente = Utils.findRequiredViewAsType(source, R.id.rlFuente, "field 'rlFuente'", RelativeLayout.class);
        target.tvFuente = Utils.findRequiredViewAsType(source, R.id.tvFuente, "field 'tvFuente'", TextView.class);
        target.ivAvatarUrl = Utils.findRequiredViewAsType(source, R.id.ivAvatarUrl, "field 'ivAvatarUrl'", ImageView.class);
        target.tvOrganizadoPor = Utils.findRequiredViewAsType(source, R.id.tvOrganizadoPor, "field 'tvOrganizadoPor'", TextView.class);
        // llMeInteresa and the ids after it are click targets only, with no field in the fragment,
        // so only the local reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.llMeInteresa, "method 'onClickView'");
        viewLlMeInteresa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCompartir, "method 'onClickView'");
        viewIvCompartir = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btIrDestinoEvento, "method 'onClickView'");
        viewBtIrDestinoEvento = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'onClickView'");
        viewIvFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMesseger, "method 'onClickView'");
        viewIvMesseger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'onClickView'");
        viewIvWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Clears the target first, so a repeated call fails at once with IllegalStateException instead
     * of acting on a half-cleared state.
     */
    @Override
    public void unbind() {
        FragmentEventoDetalleTipoSimple target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields is what makes the fragment's ivEvento null check stop actualizarVista
        // once the view is gone.
        target.ivEvento = null;
        target.toolbar = null;
        target.appbar = null;
        target.collapsingToolbar = null;
        target.ivMeInteresa = null;
        target.ivAsistire = null;
        target.tvMeInteresa = null;
        target.tvAsistire = null;
        target.ivAtras = null;
        target.tvDireccion = null;
        target.tvDireccionReferencia = null;
        target.tvTituloEvento = null;
        target.tvDescripcion = null;
        target.tvInformacion = null;
        target.tvFechaEvento = null;
        target.tvHoraInicioEvento = null;
        target.rlFuente = null;
        target.tvFuente = null;
        target.ivAvatarUrl = null;
        target.tvOrganizadoPor = null;

        // Each anonymous listener captured the fragment, so detaching the listeners keeps the
        // views from holding on to it.
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewIvAsistire.setOnClickListener(null);
        viewIvAsistire = null;
        viewLlMeInteresa.setOnClickListener(null);
        viewLlMeInteresa = null;
        viewIvCompartir.setOnClickListener(null);
        viewIvCompartir = null;
        viewBtIrDestinoEvento.setOnClickListener(null);
        viewBtIrDestinoEvento = null;
        viewIvFacebook.setOnClickListener(null);
        viewIvFacebook = null;
        viewIvMesseger.setOnClickListener(null);
        viewIvMesseger = null;
        viewIvWhatsapp.setOnClickListener(null);
        viewIvWhatsapp = null;
    }
}
