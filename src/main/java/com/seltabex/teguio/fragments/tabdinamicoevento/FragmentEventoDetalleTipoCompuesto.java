/*
 * Shows the detail screen for an event made of several venues: a collapsing header with image and
 * texts, a small static map with one marker per child event, and routing and share buttons.
 * newInstance hands out one retained instance, setEventosHijo stores the child events, and
 * onMapReady later turns them into markers kept in alMarkerEvento. Tapping a marker selects it as
 * mMarkerDestino and fills the header from the event tagged on it. The arrow buttons move the
 * camera and change the selection without refilling the header. The route button uses the selected
 * marker as its destination, and the appbar offset listener swaps the back icon tint and the
 * toolbar title as the header collapses.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.Evento;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.DateUtils;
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

import org.simple.eventbus.EventBus;

public class FragmentEventoDetalleTipoCompuesto extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    public static final String TAG = FragmentEventoDetalleTipoCompuesto.class.getSimpleName();

    /**
     * Shared instance returned by newInstance; it lives until destroyInstance clears it, so fields
     * such as the marker list and the cursor stay with the same object across uses.
     */
    private static FragmentEventoDetalleTipoCompuesto fragmentEventoDetalle_tipo_Compuesto;
    @BindView(R.id.ivEvento)        ImageView ivEvento;
    @BindView(R.id.toolbar)         Toolbar toolbar;
    @BindView(R.id.appbar)          AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)  CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ivMeInteresa)        ImageView ivMeInteresa;
    @BindView(R.id.ivAsistire)          ImageView ivAsistire;
    @BindView(R.id.tvMeInteresa)        TextView tvMeInteresa;
    @BindView(R.id.tvAsistire)          TextView tvAsistire;
    @BindView(R.id.ivAtras)             ImageView ivAtras;
    @BindView(R.id.tvLugarEvento)       TextView tvLugarEvento;
    @BindView(R.id.tvUbicacionEvento)   TextView tvUbicacionEvento;
    @BindView(R.id.tvTituloEvento)      TextView tvTituloEvento;
    @BindView(R.id.tvDetalleEvento)     TextView tvDetalleEvento;
    @BindView(R.id.tvFechaInicioEvento) TextView tvFechaInicioEvento;
    @BindView(R.id.tvHoraInicioEvento)  TextView tvHoraInicioEvento;

    CallbackManager callbackManager;
    ShareDialog shareDialog;

    /**
     * Loaded in onCreateView and played on ivAtras each time the collapse state flips in
     * onOffsetChanged.
     */
    private Animation toolbar_offset_change;
    private OnEventoSelectCallBack onEventoSelectCallBack;
    /**
     * Child events to mark on the map. Only crearMarcadores reads this list, so a list set after
     * onMapReady has run gets no markers until the map becomes ready again.
     */
    private ArrayList<EventoJoinnus> alEventoJoinus;
    /**
     * Markers in creation order, which follows alEventoJoinus; numMarker indexes into this list.
     */
    private ArrayList<Marker> alMarkerEvento = new ArrayList<>();
    /**
     * Cursor for the arrow buttons, kept within 0..size-1 by cambiarDeEvento and reset to 0 by
     * actualizarVista.
     */
    private int numMarker=0;
    //===================MAPA================
    GoogleMap googleMap;
    /**
     * True while the header is open and the back icon is tinted negro. It starts false, so the
     * first offset callback with an open header applies the expanded look.
     */
    boolean isBackgroundOscuro = false;

    /**
     * Selected marker and destination for btIrDestinoEvento; while it is null the route button
     * does nothing.
     */
    Marker mMarkerDestino;

    /**
     * Reuses the shared instance when one exists and replaces its callback each time, so
     * navigation requests go to the latest caller.
     */
    public static FragmentEventoDetalleTipoCompuesto newInstance(OnEventoSelectCallBack onEventoSelectCallBack) {
        if (fragmentEventoDetalle_tipo_Compuesto == null) fragmentEventoDetalle_tipo_Compuesto = new FragmentEventoDetalleTipoCompuesto();
        fragmentEventoDetalle_tipo_Compuesto.onEventoSelectCallBack = onEventoSelectCallBack;
        return fragmentEventoDetalle_tipo_Compuesto;
    }

    /**
     * Stores the list as given and resets the cursor; markers are built from it only in
     * onMapReady, not here.
     */
    public void setEventosHijo(ArrayList<EventoJoinnus> alEventoJoinus){
        this.alEventoJoinus = alEventoJoinus;
        actualizarVista();
    }

    /**
     * Only moves the marker cursor back to the first venue.
     */
    public void actualizarVista(){
        numMarker = 0;
    }

    /**
     * Drops the shared instance, so the next newInstance builds a fresh fragment with empty marker
     * state.
     */
    public static void destroyInstance() {
        fragmentEventoDetalle_tipo_Compuesto = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_evento_detalle_tipo_compuesto, container, false);
        ButterKnife.bind(this, view);

        // The title stays empty while the header is open; onOffsetChanged sets it to "Atrás" once
        // the header collapses.
        collapsingToolbar.setTitle("");
        appbar.addOnOffsetChangedListener(this);
        ivAtras.setColorFilter(getResources().getColor(R.color.negro));
        tvTituloEvento.setSelected(true);
        tvLugarEvento.setSelected(true);
        tvDetalleEvento.setSelected(true);

        // The map arrives later through onMapReady, and markers can only be added after that.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frMap);
        mapFragment.getMapAsync(this);

        toolbar_offset_change = AnimationUtils.loadAnimation(getActivity(), R.anim.toolbar_offset_change);

        actualizarVista();

        // onActivityResult forwards results to this manager, so it must exist before any share.
        // The registered callbacks are empty, so the share outcome is ignored.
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
        return  view;
    }

    /**
     * Passes results on to the Facebook callback manager so the share dialog can finish its flow;
     * this relies on onCreateView having created callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Handles every bound click. llMeInteresa, ivAsistire and ivCompartir are bound too, but they
     * fall to the default branch and do nothing.
     */
    @OnClick({R.id.llMeInteresa, R.id.ivAsistire,R.id.ivCompartir,R.id.btIrDestinoEvento,R.id.toolbar,R.id.btVerEventoPuntos,R.id.ivFacebook,R.id.ivMesseger,R.id.ivWhatsapp,R.id.ivMarkerAtras,R.id.ivMarkerSiguiente})
    public void onClickView(View v){
        switch (v.getId()){
            // Asks the host, through the callback given to newInstance, to show the
            // EVENTO_VER_PUNTOS screen.
            case R.id.btVerEventoPuntos:
                onEventoSelectCallBack.idFragment(EFRAGMENTEVENTO.EVENTO_VER_PUNTOS,FragmentEventoDetalleTipoCompuesto.TAG);
                break;
            case R.id.ivMarkerAtras:
                cambiarDeEvento(false);
                break;
            case R.id.ivMarkerSiguiente:
                cambiarDeEvento(true);
                break;
            // A tap on the toolbar asks the host for the EFRAGMENTEVENTO.EVENTO screen.
            case R.id.toolbar:
                onEventoSelectCallBack.idFragment(EFRAGMENTEVENTO.EVENTO,FragmentEventoDetalleTipoCompuesto.TAG);
                break;
            case R.id.btIrDestinoEvento:
                // Routing needs a selected marker. The origin is the position held by
                // CoordenadaSingleton, the destination is the marker's position, and both are
                // stored as strings in the markers that get posted.
                if(this.mMarkerDestino != null){
                    Coordenada coordenada = CoordenadaSingleton.getInstance();
                    final LatLng posicionUsuario = new LatLng(coordenada.getLatitud(), coordenada.getLongitud());

                    DestinoMarker destinoMarker = new DestinoMarker();
                    destinoMarker.setLatString(String.valueOf(mMarkerDestino.getPosition().latitude));
                    destinoMarker.setLngString(String.valueOf(mMarkerDestino.getPosition().longitude));

                    MapaUtils mapaUtils = new MapaUtils();
                    // When a route is found, the routes and both markers are bundled into an
                    // EventoEBUS and posted under the "CambiarTabMapa" tag.
                    // ActivityPrincipal.CAMINO_LARGO is cleared before the post, so the subscriber
                    // already sees it false.
                    mapaUtils.consultarRuta(getActivity(), posicionUsuario, mMarkerDestino.getPosition(), new MapaUtils.OnConsultarRutaCallback() {
                        @Override
                        public void consultarRuta(Intent intent, int requestCodeListo, int resultCodeListo, ArrayList<Ruta> alRuta) {
                            OrigenMarker origenMarker = new OrigenMarker();
                            origenMarker.setLatString(String.valueOf(posicionUsuario.latitude));
                            origenMarker.setLngString(String.valueOf(posicionUsuario.longitude));

                            EventoEBUS eventoEBUS = new EventoEBUS();
                            eventoEBUS.setAlRuta(alRuta);
                            eventoEBUS.setOrigenMarker(origenMarker);
                            eventoEBUS.setDestinoMarker(destinoMarker);

                            ActivityPrincipal.CAMINO_LARGO=false;
                            EventBus.getDefault().post(eventoEBUS,"CambiarTabMapa");
                        }

                        @Override
                        public void consultaRutaNoEcontrada(int codigoError, String mensajeError) {
                            // With no route, only a toast appears and nothing is posted.
                            new Utils().toast("No encontramos ninguna ruta :(", getActivity());
                        }
                    });
                }
                break;
            case R.id.ivFacebook:
                try {
                    // If the dialog cannot show link content, the click does nothing. If showing
                    // throws ActivityNotFoundException, a second attempt uses the venue text as
                    // the hashtag instead of the fixed one.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                                .setQuote(tvLugarEvento.getText().toString()+"\n"+tvDetalleEvento.getText().toString())
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#TeGuioLover").build())
                                .build();

                        shareDialog.show(content);
                    }
                }catch (ActivityNotFoundException e){
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                            .setQuote(tvLugarEvento.getText().toString()+"\n"+tvDetalleEvento.getText().toString())
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#"+tvLugarEvento.getText().toString()).build())
                            .build();

                    shareDialog.show(content);
               }
                break;
            case R.id.ivMesseger:
                // Sends the venue text, the detail text and the store link as plain text to the
                // single package set on the intent. If no activity handles that package,
                // startActivity throws ActivityNotFoundException and the store page for that
                // package opens instead.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tvLugarEvento.getText().toString() + "\n" + tvDetalleEvento.getText().toString() + "\n" + "https://play.google.com/store/apps/details?id=com.seltabex.teguio");
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.facebook.orca");
                    startActivity(shareIntent);
                 }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca&hl=es")));
                }
                break;
            case R.id.ivWhatsapp:
                // The same plain-text share as the previous case, aimed at a different package,
                // with the same fallback to its store page.
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tvLugarEvento.getText().toString() + "\n" + tvDetalleEvento.getText().toString() + "\n" + "https://play.google.com/store/apps/details?id=com.seltabex.teguio");
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.lanvedor");
                    startActivity(shareIntent);
                 }catch (ActivityNotFoundException e){
                   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvedor&hl=es")));
                }
                break;
            default:
                break;
        }
    }

    public void cambiarDeEvento(boolean siguiente){
        // The arrows step the marker cursor through the venues, wrapping at either end.
        if (alMarkerEvento.isEmpty()) return;
        // Adding size - 1 steps back without the value going negative before the modulo. With 3
        // markers, stepping back from 0 gives (0 + 2) % 3 = 2, and stepping forward from 2 gives
        // (2 + 1) % 3 = 0.
        numMarker = (numMarker + (siguiente ? 1 : alMarkerEvento.size() - 1)) % alMarkerEvento.size();
        moverCamaraAlEvento(numMarker);
    }

    /**
     * Centers the map at zoom 16 on the marker at posicion, opens its info window and makes it the
     * route destination. googleMap is set whenever the list has entries, because crearMarcador
     * adds markers only after onMapReady.
     */
    public void moverCamaraAlEvento(int posicion) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(alMarkerEvento.get(posicion).getPosition(), 16));
        alMarkerEvento.get(posicion).showInfoWindow();
        mMarkerDestino = alMarkerEvento.get(posicion);
    }

    /**
     * Adds nothing while the map is not ready. The coordinates are parsed from strings, so a null
     * or non-numeric value throws. The event becomes the marker tag so onMarkerClick can fill the
     * header from it.
     */
    public void crearMarcador(String lat, String lng, String titulo, Evento evento){
        if (googleMap != null) {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            Marker markerEvento = googleMap.addMarker(new MarkerOptions().flat(false).title(titulo).position(latLng));

            markerEvento.setTag(evento);
            alMarkerEvento.add(markerEvento);
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed past about 71% of the scroll range. With a range of 280 the
        // threshold is 200, so an offset of -210 counts as collapsed.
        boolean barraColapsada = Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 1.4);
        // Each branch runs only when the state flips, so the tint, title and animation change once
        // per crossing rather than on every scroll step.
        if (isBackgroundOscuro && barraColapsada) {
            isBackgroundOscuro = false;
            ivAtras.setColorFilter(getResources().getColor(R.color.colorFondoBarraNavegacion));
            ivAtras.startAnimation(toolbar_offset_change);
            collapsingToolbar.setTitle("Atrás");
        }

        if (!isBackgroundOscuro && !barraColapsada) {
            isBackgroundOscuro = true;
            ivAtras.setColorFilter(getResources().getColor(R.color.negro));
            ivAtras.startAnimation(toolbar_offset_change);
            collapsingToolbar.setTitle("");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The preview map is static: gestures and the map toolbar are off, and the venue changes
        // only through the arrow buttons or marker taps.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.setOnMarkerClickListener(this);

        MapaUtils.getMapStyle(getContext(), googleMap);

        // Clearing first keeps a repeated onMapReady, such as one for a new view of the retained
        // instance, from keeping markers or a selection from an earlier map.
        alMarkerEvento.clear();
        mMarkerDestino = null;
        crearMarcadores();
    }

    public void crearMarcadores(){
        // One marker per venue, tagged with its event for onMarkerClick.
        if (alEventoJoinus != null) {
            for (EventoJoinnus e : alEventoJoinus) {
                crearMarcador(e.getLat(), e.getLng(), e.getTituloEvento(), e);
            }
        }
    }

    /**
     * Selects the tapped marker and fills the header from its event; the start shows only as an
     * hour through DateUtils HH_MM. Returning false lets the map run its default marker handling
     * as well, including for markers without an Evento tag.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() != null && marker.getTag() instanceof Evento) {
            Evento evento = (Evento) marker.getTag();
            mMarkerDestino = marker;

            Glide.with(this)
                    .load(evento.getUrlImageEvento())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivEvento);

            tvTituloEvento.setText(evento.getTituloEvento());
            tvHoraInicioEvento.setText(DateUtils.cambiarFormato(evento.getFechaHoraInicioEvento(), DateUtils.EFORMATO.HH_MM));
            tvLugarEvento.setText(evento.getLugarEvento());
            tvDetalleEvento.setText(evento.getDetalleEvento());
            tvUbicacionEvento.setText(evento.getDireccionEvento());
        }
        return false;
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }
}
