/*
 * Draws on a map the routes whose rows are visible in the list page, with one colored tab per
 * route; tapping a tab highlights that route's polyline and markers, and the go-to-destination
 * button reports the chosen route through the callback. setListaOrdenadaRuta stores the full list
 * and calls setMenuVisibility(true), which filters it by
 * FragmentListaRuta.LISTVIEW_FIRST_LAST_VISIBLE_POSITION and then rebuilds tabs and map through
 * cargarRutasByListItemVisible. The tab layouts, their two text views and the ColorCustom entries
 * are parallel lists indexed like alRutaConstruidaFilter, and drawTabRutaSelect depends on that.
 * Lifecycle events are forwarded to MyMapViewMapaRuta, and the fragment is registered with
 * EventBus from onCreate to onDestroy.
 */
package com.seltabex.teguio.fragments.tabruta;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.MarcadorCustom;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.PolilineaCustom;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.googleapi.MyMapViewMapaRuta;
import com.seltabex.teguio.utils.PolyUtilAbx;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarygeolocation.geolocation.PolylineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class FragmentMapaRuta extends Fragment {
    /**
     * Shared instance returned by newInstance until destroyInstance clears it.
     */
    private static FragmentMapaRuta fmMapaRuta = null;
    /**
     * One entry per row of the DAO result, in row order; the selection step indexes the rows with
     * the same position.
     */
    private ArrayList<PolilineaCustom> alPolilineas = new ArrayList<>();
    private ArrayList<MarcadorCustom> alMarcadorCustom = new ArrayList<>();
    /**
     * Tab layouts, with the two text-view lists below; entry i belongs to route i of
     * alRutaConstruidaFilter, and all three are cleared together on each visibility change.
     */
    private ArrayList<LinearLayout> alLinearLayoutSon = new ArrayList<>();
    private ArrayList<TextView> alTextViewRuta = new ArrayList<>();
    private ArrayList<TextView> alTextViewRutaMin = new ArrayList<>();
    /**
     * Routes whose list positions fall inside the visible range; its first entry is the default
     * highlighted tab.
     */
    private ArrayList<Ruta> alRutaConstruidaFilter;
    private ArrayList<Ruta> alRutaConstruida=new ArrayList<>();
    /**
     * Ids of the filtered routes, used to load the stored polyline rows for the map.
     */
    private ArrayList<Integer> LIST_IDS_RUTAS_VISIBLES_LISTVIEW;
    private OnFragmentMapaRutaOnCallback onFragmentListaRutaCallback;
    private MyMapViewMapaRuta myMapViewMapaRuta;
    /**
     * Route of the last tapped tab; set to null when a new list arrives, in which case the button
     * falls back to the first filtered route.
     */
    private Ruta rutaGenerada=new Ruta();
    /**
     * Set through setOrigenAndDestinoMarker and re-added to the map on every redraw and tab tap.
     */
    private OrigenMarker origenMarker;
    private DestinoMarker destinoMarker;

    @BindView(R.id.llPadre)
    LinearLayout llPadre;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvOrigenDestinoMapa)
    TextView tvOrigenDestinoMapa;

    public static FragmentMapaRuta newInstance() {
        if (fmMapaRuta == null) fmMapaRuta = new FragmentMapaRuta();
        return fmMapaRuta;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa_ruta, container, false);
        // Binds llPadre, llBottom, tvOrigenDestinoMapa and the btIrDestino click handler.
        ButterKnife.bind(this, view);
        TouchInterceptFrameLayout touchInterceptFrameLayout = view.findViewById(R.id.mapViewContainer);
        myMapViewMapaRuta = view.findViewById(R.id.mapView);
        // The map view gets the saved state before init; the lifecycle overrides below forward
        // each later event to it.
        myMapViewMapaRuta.setOnCreate(savedInstanceState);
        myMapViewMapaRuta.init(getFragmentManager(), touchInterceptFrameLayout,  savedInstanceState ,getActivity());
        return view;
    }


    public static void destroyInstance() {
        fmMapaRuta = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        myMapViewMapaRuta.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewMapaRuta.onStart();

    }

    @Override
    public void onResume() {
        myMapViewMapaRuta.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapViewMapaRuta.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapViewMapaRuta.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewMapaRuta.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives the map view the outgoing bundle so its state is saved along with the fragment.
        myMapViewMapaRuta.setOnSavedInstance(outState);

    }

    public void setOnFragmentMapaRutaCallback(OnFragmentMapaRutaOnCallback onFragmentListaRutaCallback) {
        this.onFragmentListaRutaCallback = onFragmentListaRutaCallback;
    }


    /**
     * Clears the tab lists on every call. When visible, it rebuilds the filtered routes from the
     * shared visible range and redraws. Example: range [0, 2] with five routes gives routes 0, 1
     * and 2; with two routes the size check drops position 2, giving 0 and 1.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        alLinearLayoutSon.clear();
        alTextViewRuta.clear();
        alTextViewRutaMin.clear();
        // alColorCustom is declared further down; drawTabRutaSelect fills it again, one entry per
        // tab.
        alColorCustom.clear();



        if (menuVisible) {
            try {
                alRutaConstruidaFilter = new ArrayList<>();
                // If the shared range is empty, the filter stays empty, but the redraw below still
                // runs.
                if (FragmentListaRuta.LISTVIEW_FIRST_LAST_VISIBLE_POSITION.size() > 0) {
                    int firstVisibleItem = FragmentListaRuta.LISTVIEW_FIRST_LAST_VISIBLE_POSITION.get(0);
                    int lastVisibleChild = FragmentListaRuta.LISTVIEW_FIRST_LAST_VISIBLE_POSITION.get(1);
                    //1]  recorre las posiciones visibles para obtener las rutas y sus ids
                    LIST_IDS_RUTAS_VISIBLES_LISTVIEW=new ArrayList<>();
                    for (int i = firstVisibleItem; i <= lastVisibleChild; i++) {
                        // Positions past the end of the full list are skipped.
                        if (alRutaConstruida.size() > (i))
                        {
                            //2]  ruta filter es la listaRUta filtrado deacuerdo a la lista que se visualiza
                            alRutaConstruidaFilter.add(alRutaConstruida.get(i));
                            LIST_IDS_RUTAS_VISIBLES_LISTVIEW.add(alRutaConstruida.get(i).getIdRuta());

                        }
                    }
                }

                // With an empty filter the tab bar is emptied and the markers are drawn, but the
                // get(0) call in the inner block throws and is caught, so no polylines appear.
                cargarRutasByListItemVisible();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        super.setMenuVisibility(menuVisible);
    }

    private void cargarRutasByListItemVisible() {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight=alRutaConstruidaFilter.size();

            // The old tabs go away here; their parallel lists were already cleared, so new tabs
            // and list entries line up by index.
            llPadre.removeAllViews();
            // setElevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                llPadre.setElevation(15);
                llBottom.setElevation(15);
            }

            for (Ruta ruta : alRutaConstruidaFilter) {
                View view = convertItemRutaInView(ruta,inflater);
                // All tabs share this one params object with weight 1, so they divide the parent's
                // space equally.
                params.weight=1;
                view.setLayoutParams(params);
                llPadre.addView(view);
            }
            try {
                // If origenMarker or destinoMarker has not been set, the getLatLng call throws;
                // the catch below then skips drawing the polylines.
                myMapViewMapaRuta.clearMap();
                myMapViewMapaRuta.clearAllMarkersAndPolylines();
                myMapViewMapaRuta.addMarkerOrigen(origenMarker);
                myMapViewMapaRuta.addMarkerDestino(destinoMarker);
                // Zooms to fit origin and destination; the animation callbacks do nothing.
                myMapViewMapaRuta.adaptarZoomDeMarcadores(origenMarker.getLatLng(),destinoMarker.getLatLng(),getContext(),new MyMapViewMapaRuta.OnCallbackMapRuta() {
                    @Override
                    public void onFinishAnimacion() {

                    }

                    @Override
                    public void onCancelAnimacion() {

                    }
                });


                // Loads the stored rows for all visible route ids and highlights the first
                // filtered route by default.
                drawTabRutaSelect(new HistorialBusquedaDAO(getActivity()).getAlEntidadJoinRecorridoDinamicoFragment(LIST_IDS_RUTAS_VISIBLES_LISTVIEW),alRutaConstruidaFilter.get(0));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Infla la vista de un item de ruta y asigna el click listener a su LinearLayout.
     */
    private View convertItemRutaInView(Ruta ruta,LayoutInflater inflater) {
        // Inflated without a parent; the caller sets its layout params before adding it.
        View view = inflater.inflate(R.layout.inflate_son_item_ruta_mapa, null);
        LinearLayout llSon = view.findViewById(R.id.llSon);
        TextView tvRuta = view.findViewById(R.id.tvRuta);
        TextView tvRutaMin = view.findViewById(R.id.tvRutaMin);
        tvRuta.setText(ruta.getTiempoAproximadoLlegado());
        // The label uses the route name from the first history row for this route id, one DAO
        // lookup per tab.
        tvRutaMin.setText(String.format(Locale.getDefault()," Ruta %s",new HistorialBusquedaDAO(getContext()).getPrimeraByIdRutaGenerada(ruta.getIdRuta()).getNomRuta()));
        // Appended in filter order because the caller walks alRutaConstruidaFilter, which keeps
        // index i matched to route i.
        alLinearLayoutSon.add(llSon);
        alTextViewRuta.add(tvRuta);
        alTextViewRutaMin.add(tvRutaMin);

        // A tap clears the map and redraws markers and every polyline with this route highlighted;
        // it does not re-zoom, and rutaGenerada remembers the route for the button.
        llSon.setOnClickListener(v -> {
            try {

                myMapViewMapaRuta.clearMap();
                myMapViewMapaRuta.addMarkerOrigen(origenMarker);
                myMapViewMapaRuta.addMarkerDestino(destinoMarker);
                // Cleared because drawTabRutaSelect appends one color per tab again.
                alColorCustom.clear();
                rutaGenerada=ruta;
                drawTabRutaSelect(new HistorialBusquedaDAO(getActivity()).getAlEntidadJoinRecorridoDinamicoFragment(LIST_IDS_RUTAS_VISIBLES_LISTVIEW),ruta);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return view;
    }

    /**
     * Sets each tab to a white background with text in its color, then gives the selected tab a
     * colored background with white and black text; it records id-to-color pairs before drawing,
     * because the polyline color lookup reads them.
     */
    private void drawTabRutaSelect(ArrayList<HistorialBusqueda> alDb,Ruta rutaSelect) {

        alMarcadorCustom.clear();
        alPolilineas.clear();
        for (int i = 0; i < alRutaConstruidaFilter.size(); i++) {
            alLinearLayoutSon.get(i).setBackgroundColor(Color.WHITE);
            alColorCustom.add(new ColorCustom(alRutaConstruidaFilter.get(i).getIdRuta(),setColorLinearLayout(i)));
            alTextViewRuta.get(i).setTextColor(setColorLinearLayout(i));
            alTextViewRutaMin.get(i).setTextColor(setColorLinearLayout(i));
            // Route ids are ints, so == compares their values.
            if (alRutaConstruidaFilter.get(i).getIdRuta()==rutaSelect.getIdRuta()){
                alLinearLayoutSon.get(i).setBackgroundColor(setColorLinearLayout(i));
                alTextViewRuta.get(i).setTextColor(Color.WHITE);
                alTextViewRutaMin.get(i).setTextColor(Color.BLACK);
            }
        }
        insertarPolilineasDeLasRutas(rutaSelect,alDb);
        cambiarAtributosDeAcuerdoALaPolilineaSeleccionada(rutaSelect,alDb);

    }
    private void insertarPolilineasDeLasRutas(Ruta rutaSelect, ArrayList<HistorialBusqueda> alDb) {
            /*FORMATEAR EL TEXTO DE ORIGEN / DESTINO DE LA RUTA SELECCIONADA*/
        for (Ruta rutaFInicial:alRutaConstruidaFilter){
            if (rutaFInicial.getIdRuta()==rutaSelect.getIdRuta())
            {
                // Origin and destination are cut to 25 characters and always end with "..."; a
                // 30-character origin keeps its first 25 characters.
                tvOrigenDestinoMapa.setText(String.format(Locale.getDefault(),"%s... / %s...",rutaFInicial.getOrigen().length()>25?rutaFInicial.getOrigen().substring(0,25):rutaFInicial.getOrigen(),rutaFInicial.getDestino().length()>25?rutaFInicial.getDestino().substring(0,25):rutaFInicial.getDestino() ));
            }
        }
        /*SE inserta el polilinea de las rutas construidas*/
        for (int i = 0; i < alDb.size(); i++) {
                // Each row's stored path becomes LatLng points, then "lng,lat" strings, which go
                // with the row's origin and destination to PolylineUtils, whose result supplies
                // the drawn points.
                List<LatLng> decodePath=PolyUtilAbx.decode(alDb.get(i).getPuntosRecorridoLineaMapa());
                List<String> tramaLngLat=new ArrayList<>();
                for (LatLng punto:decodePath){
                    tramaLngLat.add(punto.longitude+","+punto.latitude);
                }
                // Arrays.copyOf turns the Object[] from toArray into a String[]; a malformed
                // coordinate makes parseDouble throw, which propagates to the caller's catch.
                PolylineUtils.PolylineRecorrido polylineRecorrido=PolylineUtils.toGetPolyLineFromTrama(Arrays.copyOf(tramaLngLat.toArray(),tramaLngLat.size(),String[].class),new LatLng[]{new LatLng(Double.parseDouble(alDb.get(i).getOrigenLat()),Double.parseDouble(alDb.get(i).getOrigenLng())),new LatLng(Double.parseDouble(alDb.get(i).getDestinoLat()),Double.parseDouble(alDb.get(i).getDestinoLng()))});

                PolilineaCustom polilineaCustom = new PolilineaCustom();
                // Color comes from the tab with the same route id; a row with no matching tab gets
                // 0, a fully transparent color.
                polilineaCustom.setColor(setColorPolilineas(alDb.get(i)));
                polilineaCustom.setStrokeColor(getResources().getColor(R.color.gris_3));
               polilineaCustom.setTamanioFillDefault(23.0f);
               polilineaCustom.setTamanioBorderDefault(10.0f);
               // The focus widths match the ones the selection step applies to the highlighted
               // polyline.
               polilineaCustom.setTamanioFillFocus(27.0f);
               polilineaCustom.setTamanioBorderFocus(2.5f);
                polilineaCustom.setIdRutaGenerada(alDb.get(i).getIdRutaGenerada());
                polilineaCustom.setLatLng(polylineRecorrido.getAlLatLng());
                // Drawn now, and the returned handle is kept so the selection step can restyle it.
                polilineaCustom.setPolylineCustom(myMapViewMapaRuta.drawPolilineaRuta(polylineRecorrido.getAlLatLng(), polilineaCustom.getColor(),polilineaCustom.getStrokeColor()));
                alPolilineas.add(polilineaCustom);
        }
    }

    /**
     * Relies on alPolilineas holding one entry per row of alDb in the same order. Every row whose
     * route id matches the selection gets start and end markers, is raised to z-index 1 above the
     * others, is widened to the focus sizes and gets a black border.
     */
    private void cambiarAtributosDeAcuerdoALaPolilineaSeleccionada(Ruta rutaSelect, ArrayList<HistorialBusqueda> alDb) {
        if (alPolilineas.size() > 0) {
            for (int i = 0; i < alPolilineas.size(); i++) {
                /*comparar con el ruta generado*/
                if (alDb.get(i).getIdRutaGenerada()==rutaSelect.getIdRuta())
                {
                    LatLng origenPos= new LatLng(Double.parseDouble(alDb.get(i).getOrigenLat()),Double.parseDouble(alDb.get(i).getOrigenLng()));
                    LatLng destinoPos= new LatLng(Double.parseDouble(alDb.get(i).getDestinoLat()),Double.parseDouble(alDb.get(i).getDestinoLng()));
                    myMapViewMapaRuta.crearMarcadorPosicionInicial(origenPos);
                    myMapViewMapaRuta.crearMarcadorPosicionFinal(destinoPos);
                    alPolilineas.get(i).getPolylineCustom().setZIndex(1);
                    alPolilineas.get(i).getPolylineCustom().setWidthv2(27.0f);
                    alPolilineas.get(i).getPolylineCustom().setStrokeWidthv2(2.5f);
                    alPolilineas.get(i).getPolylineCustom().setFillColor(setColorPolilineas(alDb.get(i)));
                    alPolilineas.get(i).getPolylineCustom().setStrokeColor(getResources().getColor(R.color.negro));
                }
            }
        }
    }

    @OnClick(R.id.btIrDestino)
    public void btIrDestino(View view) {
        // A route counts as chosen only when getCodEmpresa is above 0; otherwise the first
        // filtered route is sent, and nothing happens if there is none. The callback must be set
        // beforehand.
        if (rutaGenerada!=null&&rutaGenerada.getCodEmpresa()>0)
        onFragmentListaRutaCallback.onResult(rutaGenerada);
        else if (alRutaConstruidaFilter!=null&&!alRutaConstruidaFilter.isEmpty())
            onFragmentListaRutaCallback.onResult(alRutaConstruidaFilter.get(0));

    }

    /**
     * Id-to-color pairs for the current tabs, rebuilt on each draw.
     */
    ArrayList<ColorCustom> alColorCustom=new ArrayList<>();
    public class ColorCustom {
        private int idRuta = 0;
        private int color = 0;

        public ColorCustom(int idRuta, int color) {
            this.idRuta = idRuta;
            this.color = color;
        }

        public int getIdRuta() {
            return idRuta;
        }

        public void setIdRuta(int idRuta) {
            this.idRuta = idRuta;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    /**
     * Scans every entry, so the last match wins; returns 0 when the id has no tab.
     */
    private int setColorPolilineas(HistorialBusqueda historialBusqueda) {
        int color=0;
        for (ColorCustom colorCustom:alColorCustom){
            if (historialBusqueda.getIdRutaGenerada()==colorCustom.getIdRuta()){
                color=colorCustom.getColor();
            }
        }
        return color;
    }


    /**
     * Picks the tab color by position: 0 green, 1 light blue, 2 pink, 3 red, 4 green, 5 light
     * blue; any other index keeps the red default, for example index 7.
     */
    private int setColorLinearLayout(int i) {
        int color=getResources().getColor(R.color.rojo_fosforecente);
        switch (i) {
            case 0:
                color = getResources().getColor(R.color.verde_fosforecente);
                break;

            case 1:
                color = getResources().getColor(R.color.celeste_fosforecente);
                break;

            case 2:
                color = getResources().getColor(R.color.rosado_fosforecente);
                break;
            case 3:
                color = getResources().getColor(R.color.rojo_fosforecente);
                break;
            case 4:
               color = getResources().getColor(R.color.verde_fosforecente);
                break;
            case 5:
               color = getResources().getColor(R.color.celeste_fosforecente);
                break;
        }
        return color;
    }



    public interface OnFragmentMapaRutaOnCallback {
        void onResult(Ruta ruta);
    }

    /**
     * Stores the full list, forgets any tapped route and forces a refresh as if the page had just
     * become visible.
     */
    public void setListaOrdenadaRuta(ArrayList<Ruta> alRutaConstruida) {
        this.alRutaConstruida=alRutaConstruida;
        this.rutaGenerada=null;
        setMenuVisibility(true);
    }

    /**
     * Does nothing before the map view has been created.
     */
    public void setGoogleMapStyle(){
        if (myMapViewMapaRuta!=null)
            myMapViewMapaRuta.getMapStyle();
    }

    /**
     * Must be called before a refresh, since the redraw and each tab tap add these markers and the
     * zoom reads their positions.
     */
    public void setOrigenAndDestinoMarker(OrigenMarker origen, DestinoMarker destino) {
        this.origenMarker=origen;
        this.destinoMarker=destino;
    }
}
