/*
 * Shows one event's details on a screen with a collapsing app bar and a small map that cannot be
 * panned or zoomed, and lets the user share the event or ask for a route to it. ButterKnife binds
 * the views in onCreateView, and setEvento supplies the event. actualizarVista fills the views
 * only when both the views and the event exist. crearMarcador draws the marker only when both the
 * map and the event exist, so setEvento, view creation and onMapReady can arrive in any order.
 * newInstance reuses one static instance until destroyInstance clears it.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * The fragment is its own app bar offset listener and its own map-ready callback; onCreateView and
 * onCreateView's getMapAsync register it for both.
 */
public class FragmentEventoDetalleTipoSimple extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback {

    public static final String TAG = "FragmentEventoDetalleTipoSimple";
    /**
     * Shared instance that newInstance hands back on every call; only destroyInstance resets it to
     * null.
     */
    private static FragmentEventoDetalleTipoSimple fragmentEventoDetalleTipoSimple;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private EventoJoinnus eventoJoinnus;
    /**
     * Records which of the two back-icon states is showing, so onOffsetChanged recolors and
     * animates only when the state changes, not on every scroll pixel.
     */
    boolean isBackgroundOscuro = false;
    private Animation toolbar_offset_change;
    @BindView(R.id.ivEvento)
    ImageView ivEvento;
    @BindView(R.id.ivMeInteresa)
    ImageView ivMeInteresa;
    @BindView(R.id.ivAsistire)
    ImageView ivAsistire;
    @BindView(R.id.tvMeInteresa)
    TextView tvMeInteresa;
    @BindView(R.id.tvAsistire)
    TextView tvAsistire;
    @BindView(R.id.ivAtras)
    ImageView ivAtras;
    @BindView(R.id.tvDireccion)
    TextView tvDireccion;
    @BindView(R.id.tvDireccionReferencia)
    TextView tvDireccionReferencia;
    @BindView(R.id.tvTituloEvento)
    TextView tvTituloEvento;
    @BindView(R.id.tvDescripcion)
    TextView tvDescripcion;
    @BindView(R.id.tvInformacion)
    TextView tvInformacion;
    @BindView(R.id.tvFechaEvento)
    TextView tvFechaEvento;
    @BindView(R.id.tvHoraInicioEvento)
    TextView tvHoraInicioEvento;
    @BindView(R.id.rlFuente)
    RelativeLayout rlFuente;
    @BindView(R.id.tvFuente)
    TextView tvFuente;
    @BindView(R.id.ivAvatarUrl)
    ImageView ivAvatarUrl;
    @BindView(R.id.tvOrganizadoPor)
    TextView tvOrganizadoPor;
    /**
     * Replaced on every newInstance call, so the most recent caller receives the toolbar click.
     */
    private OnEventoSelectCallBack onEventoSelectCallBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Receives share dialog results through onActivityResult and passes them to the callback
     * registered in onCreateView.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    GoogleMap googleMap;
    /**
     * Marker for the current event; its position is used as the route destination. It is null
     * until crearMarcador succeeds and again after onDestroyView.
     */
    Marker mMarkerDestino;
    private Unbinder unbinder;

    /**
     * Creates the fragment only on the first call; later calls return the same object with its
     * callback overwritten.
     */
    public static FragmentEventoDetalleTipoSimple newInstance(OnEventoSelectCallBack onEventoSelectCallBack) {
        if (fragmentEventoDetalleTipoSimple == null) {
            fragmentEventoDetalleTipoSimple = new FragmentEventoDetalleTipoSimple();
        }
        fragmentEventoDetalleTipoSimple.onEventoSelectCallBack = onEventoSelectCallBack;
        return fragmentEventoDetalleTipoSimple;
    }

    /**
     * If the views are not bound yet, actualizarVista returns early, and onCreateView calls it
     * again once they are.
     */
    public void setEvento(EventoJoinnus eventoJoinnus) {
        this.eventoJoinnus = eventoJoinnus;
        actualizarVista();
    }

    /**
     * Nothing is rendered until both the views are bound and the event is set.
     */
    public void actualizarVista() {
        if (ivEvento == null || eventoJoinnus == null) {
            return;
        }
        Glide.with(this)
                .load(eventoJoinnus.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivEvento);
        tvFechaEvento.setText(eventoJoinnus.getFechaFormateadaAuxiliar());
        tvTituloEvento.setText(eventoJoinnus.getTitle());
        tvDireccion.setText(eventoJoinnus.getAddress());
        // An empty source hides its row with INVISIBLE, which keeps the row's space; the empty
        // reference below uses GONE, which collapses it.
        if (eventoJoinnus.getFuente().isEmpty()) {
            rlFuente.setVisibility(View.INVISIBLE);
        } else {
            rlFuente.setVisibility(View.VISIBLE);
            tvFuente.setText(eventoJoinnus.getFuente());
        }
        // The literal text "null" counts as a missing reference, so a reference of "null" hides
        // the view just as "" does.
        if (eventoJoinnus.getAddressRef().isEmpty() || eventoJoinnus.getAddressRef().equals("") || eventoJoinnus.getAddressRef().equals("null")) {
            tvDireccionReferencia.setVisibility(View.GONE);
        } else {
            tvDireccionReferencia.setVisibility(View.VISIBLE);
            tvDireccionReferencia.setText(eventoJoinnus.getAddressRef());
        }
        tvDescripcion.setText(eventoJoinnus.getDescription());
        tvInformacion.setText(eventoJoinnus.getInformation());
        // The load-result callback is empty, so the outcome of the avatar load is ignored.
        GlideUtils.setFotoEventoOrganizadoPor(getContext(), eventoJoinnus.getAvatarUrl(), ivAvatarUrl, resultado -> {});
        // Joins first and last name with one space; a null part is printed as "null" by
        // String.format.
        tvOrganizadoPor.setText(String.format(Locale.getDefault(), "%s %s", eventoJoinnus.getFirstName(), eventoJoinnus.getLastName()));
        // Does nothing until onMapReady has stored the map; onMapReady then calls crearMarcador
        // itself.
        crearMarcador();
    }

    /**
     * The next newInstance call then builds a new fragment.
     */
    public static void destroyInstance() {
        fragmentEventoDetalleTipoSimple = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");

    }

    /**
     * unbind nulls every bound view, which makes later actualizarVista calls return early. The map
     * and marker belong to the destroyed view, so they are dropped, and crearMarcador waits for
     * the next onMapReady.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        googleMap = null;
        mMarkerDestino = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_evento_detalle_tipo_simple, container, false);
        // Binding must happen before any of the view fields below are used.
        unbinder = ButterKnife.bind(this, view);
        collapsingToolbar.setTitle("");
        appbar.addOnOffsetChangedListener(this);
        // The back icon starts black, which is the same color the expanded state of
        // onOffsetChanged sets.
        ivAtras.setColorFilter(getResources().getColor(R.color.negro));
        tvTituloEvento.setSelected(true);
        tvDireccion.setSelected(true);
        tvDescripcion.setSelected(true);
        // The map is a child fragment declared in the layout; getMapAsync calls onMapReady later,
        // and the marker is drawn there.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.frMap);
        mapFragment.getMapAsync(this);
        toolbar_offset_change = AnimationUtils.loadAnimation(getActivity(), R.anim.toolbar_offset_change);
        // Covers the case where setEvento ran before the views existed.
        actualizarVista();

        // The dialog is tied to callbackManager so that results forwarded by onActivityResult
        // reach it. All three callbacks are empty, so the share outcome has no effect here.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        FacebookSdk.sdkInitialize(getActivity());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share dialog's result never reaches callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    /**
     * Handles all bound click ids by switching on the view id. The three share cases build text
     * from the address and description currently shown, separated by a newline. An id with no case
     * of its own reaches the default branch.
     */
    @OnClick({R.id.ivAsistire, R.id.llMeInteresa, R.id.ivCompartir, R.id.btIrDestinoEvento, R.id.ivFacebook, R.id.ivMesseger, R.id.ivWhatsapp, R.id.toolbar})
    public void onClickView(View view) {
        switch (view.getId()) {
            // When canShow is false, nothing is shown. If showing throws
            // ActivityNotFoundException, the catch shows the same link again, with the hashtag
            // changed to "#" plus the event title.
            case R.id.ivFacebook:
                try {
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                                .setQuote(tvDireccion.getText().toString() + "\n" + tvDescripcion.getText().toString())
                                .setShareHashtag(new ShareHashtag.Builder()
                                        .setHashtag("#TeGuioLover")
                                        .build())
                                .build();

                        shareDialog.show(linkContent);
                    }
                } catch (ActivityNotFoundException e) {

                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                            .setQuote(tvDireccion.getText().toString() + "\n" + tvDescripcion.getText().toString())
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag("#" + eventoJoinnus.getTitle())
                                    .build())
                            .build();

                    shareDialog.show(linkContent);
                }
                break;
            // Sends plain text to one specific package. If that package is not installed,
            // startActivity throws ActivityNotFoundException and the catch opens the package's
            // store page instead.
            case R.id.ivMesseger:
                try {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, tvDireccion.getText().toString() + "\n" + tvDescripcion.getText().toString() + "\n" + "https://play.google.com/store/apps/details?id=com.seltabex.teguio");
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.facebook.orca");
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca&hl=es")));
                }
                break;
            // Same flow as the case above, but aimed at a different package and its store page.
            case R.id.ivWhatsapp:
                try {
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, tvDireccion.getText().toString() + "\n" + tvDescripcion.getText().toString() + "\n" + "https://play.google.com/store/apps/details?id=com.seltabex.teguio");
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.lanvedor");
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvedor&hl=es")));
                }
                break;
            // mMarkerDestino exists only after the map is ready and the event has coordinates, so
            // the button does nothing before then. The origin is the position held in
            // CoordenadaSingleton.
            case R.id.btIrDestinoEvento:
                if (mMarkerDestino != null) {
                    Coordenada coordenada = CoordenadaSingleton.getInstance();
                    final LatLng posicionUsuario = new LatLng(coordenada.getLatitud(), coordenada.getLongitud());
                    final DestinoMarker destinoMarker = new DestinoMarker();
                    destinoMarker.setLatString(String.valueOf(mMarkerDestino.getPosition().latitude));
                    destinoMarker.setLngString(String.valueOf(mMarkerDestino.getPosition().longitude));
                    // On success, the routes and the origin and destination are packed into an
                    // EventoEBUS, CAMINO_LARGO is cleared, and the result is posted under the tag
                    // "CambiarTabMapa" for whichever subscriber switches to the map. On failure,
                    // only a toast is shown.
                    new MapaUtils().consultarRuta(getActivity(), posicionUsuario, mMarkerDestino.getPosition(), new MapaUtils.OnConsultarRutaCallback() {
                        @Override
                        public void consultarRuta(Intent intent, int requestCode, int resultCode, ArrayList<Ruta> alRuta) {
                            OrigenMarker origenMarker = new OrigenMarker();
                            origenMarker.setLatString(String.valueOf(posicionUsuario.latitude));
                            origenMarker.setLngString(String.valueOf(posicionUsuario.longitude));
                            EventoEBUS eventoEBUS = new EventoEBUS();
                            eventoEBUS.setAlRuta(alRuta);
                            eventoEBUS.setOrigenMarker(origenMarker);
                            eventoEBUS.setDestinoMarker(destinoMarker);
                            ActivityPrincipal.CAMINO_LARGO = false;
                            EventBus.getDefault().post(eventoEBUS, "CambiarTabMapa");
                        }

                        @Override
                        public void consultaRutaNoEcontrada(int codigo, String descripcion) {
                            new Utils().toast("No encontramos ninguna ruta :(", getActivity());
                        }
                    });
                }
                break;
            case R.id.toolbar:
                // Tells the selection callback that the event screen was chosen, identifying
                // itself by TAG.
                onEventoSelectCallBack.idFragment(EFRAGMENTEVENTO.EVENTO, FragmentEventoDetalleTipoSimple.TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // True once the bar has scrolled at least half its range. With a range of 400, offset -200
        // gives 200 >= 200, so true; offset -199 gives false. Integer division rounds the half
        // down, so a range of 401 also uses 200.
        boolean collapsExpand = (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2);

        // Runs on the switch to the collapsed half: the icon takes the navigation bar color and
        // the title becomes "Atrás".
        if (isBackgroundOscuro && collapsExpand) {
            isBackgroundOscuro = false;
            ivAtras.setColorFilter(getResources().getColor(R.color.colorFondoBarraNavegacion));
            ivAtras.startAnimation(toolbar_offset_change);
            collapsingToolbar.setTitle("Atrás");
        }

        // Runs on the switch back to the expanded half: the icon turns black and the title is
        // cleared. Flipping the flag makes each switch animate only once.
        if (!isBackgroundOscuro && !collapsExpand) {
            isBackgroundOscuro = true;
            ivAtras.setColorFilter(getResources().getColor(R.color.negro));
            ivAtras.startAnimation(toolbar_offset_change);
            collapsingToolbar.setTitle("");
        }
    }

    /**
     * Stores the map, turns off gestures and the map toolbar, applies the style, then draws the
     * marker if an event is already set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        MapaUtils.getMapStyle(getContext(), googleMap);
        crearMarcador();
    }

    public void crearMarcador() {
        if (googleMap == null) {
            return;
        }
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Empty coordinate strings leave the map without a marker, although the map settings above
        // have already been applied.
        if (eventoJoinnus == null || eventoJoinnus.getAddressLat().isEmpty() || eventoJoinnus.getAddressLng().isEmpty()) {
            return;
        }
        LatLng posicion = new LatLng(Double.parseDouble(eventoJoinnus.getAddressLat()), Double.parseDouble(eventoJoinnus.getAddressLng()));
        // Centers the camera on the event at zoom level 16.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(posicion, 16f));
        // Removing the previous marker keeps a single marker on the map when a new event replaces
        // the old one.
        if (mMarkerDestino != null) {
            mMarkerDestino.remove();
        }
        mMarkerDestino = googleMap.addMarker(new MarkerOptions()
                .flat(false)
                .title(eventoJoinnus.getTitle())
                .position(posicion));
        // Opens the info window so the event title is visible without a tap.
        mMarkerDestino.showInfoWindow();
    }

}
