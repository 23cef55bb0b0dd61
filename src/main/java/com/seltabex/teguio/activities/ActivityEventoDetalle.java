/*
 * Shows one Evento passed in the launching Intent under the key "EVENTO". onCreate fills the
 * header image, title, place and description, then asks the map fragment for its map; onMapReady
 * later centres a map with gestures turned off on the event's coordinates. The collapsing app bar
 * reports its scroll offset to onOffsetChanged, which switches the toolbar title between blank and
 * "Regresar". The evento field is set only when the extra is present, so the share action and the
 * map step both test it for null first. Clicks reach onClickView through the binding that
 * ButterKnife.bind sets up in onCreate.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.Evento;
import com.seltabex.teguio.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityEventoDetalle extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback {
    public static final int REQUESTCODEACTIVITYDETALLEVENTO = 5;

    @BindView(R.id.ivEvento)
    ImageView ivEvento;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ivMeInteresa)
    ImageView ivMeInteresa;
    @BindView(R.id.ivAsistire)
    ImageView ivAsistire;
    @BindView(R.id.tvMeInteresa)
    TextView tvMeInteresa;
    @BindView(R.id.tvAsistire)
    TextView tvAsistire;
    @BindView(R.id.tvLugarEvento)
    TextView tvLugarEvento;
    @BindView(R.id.tvTituloEvento)
    TextView tvTituloEvento;
    @BindView(R.id.tvDetalleEvento)
    TextView tvDetalleEvento;

    /**
     * Stays null when the Intent carries no "EVENTO" extra, and the code below checks for that
     * before reading it.
     */
    private Evento evento;

    /**
     * Assigned on the first onMapReady only; the null test there turns any later callback into a
     * no-op.
     */
    GoogleMap mMap;
    Marker mPositionMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evento_detalle);
        // Must come after setContentView, because the binding searches the window's view tree for
        // each id; before it, every @BindView field used on the next lines is null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A blank title matches the fully expanded state (offset 0), which is the same rule
        // onOffsetChanged applies once the user scrolls.
        collapsingToolbar.setTitle(" ");
        appbar.addOnOffsetChangedListener(this);

        Intent intent = getIntent();
        // Without the extra, the views keep their layout text and evento stays null.
        if ( intent.getSerializableExtra("EVENTO") != null ) {
            evento = (Evento) intent.getSerializableExtra("EVENTO");
            Glide.with(this).load(evento.getUrlImageEvento()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivEvento);

            tvTituloEvento.setText(evento.getTituloEvento());
            tvLugarEvento.setText(evento.getLugarEvento());
            tvDetalleEvento.setText(evento.getDetalleEvento());
        }

        // findFragmentById returns null if R.id.frMap is not in activity_evento_detalle, so the
        // layout must contain that fragment for the next call to work.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);

        // The map arrives later through onMapReady; until then mMap is null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.llMeInteresa, R.id.ivAsistire, R.id.ivCompartir, R.id.btIrDestinoEvento, R.id.toolbar })
    public void onClickView(View view) {
        switch (view.getId()) {
            // The two choices are shown as exclusive highlights: tapping one turns it blue and
            // greys the other. Only the colours change; nothing is stored or sent.
            case R.id.llMeInteresa:
                setColorVista(true, false);
                break;
            case R.id.ivAsistire:
                setColorVista(false, true);
                break;
            case R.id.ivCompartir:
                // The share text needs the event title, so with no event the tap is ignored.
                if (evento == null) break;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\u00a1Mira este evento " + evento.getTituloEvento() + "!" );
                sendIntent.setType("text/plain");

                // createChooser makes the system show the app picker on every share instead of
                // reusing a default app.
                Intent shareIntent = Intent.createChooser(sendIntent, "Compartir evento");
                startActivity(shareIntent);
                break;
            case R.id.btIrDestinoEvento:
                // Shows a toast and closes the screen; no route is opened.
                new Utils().toast("Agregar flujo de busqueda de ruta.." , this);
                finish();
                break;
            case R.id.toolbar:
                finish();
                break;
        }
    }

    /**
     * Both flags may be true, and then the second block runs last, so the attendance colours win.
     * Both false leaves every colour unchanged.
     */
    private void setColorVista( boolean esInteres , boolean esAsistire ){
        if( esInteres ) {
            ivMeInteresa.setColorFilter(getResources().getColor(R.color.azul_claro_01) );
            tvMeInteresa.setTextColor(getResources().getColor(R.color.azul_claro_01) );
            ivAsistire.setColorFilter(getResources().getColor(R.color.grisEventiImage) );
            tvAsistire.setTextColor(getResources().getColor(R.color.gris) );
        }
        if( esAsistire ) {
            ivAsistire.setColorFilter(getResources().getColor(R.color.azul_claro_01) );
            tvAsistire.setTextColor(getResources().getColor(R.color.azul_claro_01) );
            ivMeInteresa.setColorFilter(getResources().getColor(R.color.grisEventiImage) );
            tvMeInteresa.setTextColor(getResources().getColor(R.color.gris) );
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Utils.LOG_I(verticalOffset+"");
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so an
        // offset of -1 already shows "Regresar" and only a return to 0 blanks the title again.
        if (verticalOffset == 0) {
            collapsingToolbar.setTitle(" ");
        }else {
            collapsingToolbar.setTitle("Regresar");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (mMap == null) {

            mMap = googleMap;
            // With all gestures and the map toolbar off, the map can't be panned or zoomed and
            // acts as a fixed preview of the place.
            mMap.getUiSettings().setAllGesturesEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);

            // Empty coordinate strings skip the camera move and the marker, and the map stays at
            // its default view. Text that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            if( evento != null && !evento.getLat().isEmpty() && !evento.getLng().isEmpty() ) {
                LatLng pos = new LatLng(Double.parseDouble(evento.getLat()),Double.parseDouble(evento.getLng()));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 16));
                mPositionMarker = mMap.addMarker(new MarkerOptions().flat(false).title(evento.getTituloEvento()).position(pos));
                // Opens the title bubble at once, with no need to tap the marker.
                mPositionMarker.showInfoWindow();
            }
        }
    }
}
