/*
 * A screen that presents the routes found for a trip in two pager tabs, a list and a map, and
 * passes the user's pick back to the host. mostrarListaDeRutas stores the origin and destination
 * markers and starts init(). init() splits the routes into groups and sorts each group with an
 * OrdernarListaRutaTask. It collects the results in alRutaConstruida. Once the collected count
 * equals the input count, the list is reordered through RutaDAO and handed to the
 * FragmentListaRuta and FragmentMapaRuta singletons. A generation counter makes results from an
 * older search drop out. A single shared instance, and the route list, live in static fields.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.adapters.AdapterPagerRuta;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.AsyncTaskTools;
import com.seltabex.teguio.asyntask.OrdernarListaRutaTask;
import com.seltabex.teguio.dao.RutaDAO;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabruta.FragmentListaRuta;
import com.seltabex.teguio.fragments.tabruta.FragmentMapaRuta;
import com.seltabex.teguio.utils.Utils;
import com.seltabex.teguio.view.ViewPagerCuston;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class FragmentRuta extends BaseFragment {

    /**
     * Returned by getTagFragment and passed as the current-fragment name when navigating away from
     * this screen.
     */
    public static final String TAG = "FragmentRuta";
    private OnMapaSelectCallBack onMapaSelectCallBack;

    @BindView(R.id.vpRutas)
    ViewPagerCuston vpRutas;
    @BindView(R.id.btVerLista)
    Button btVerLista;
    @BindView(R.id.btVerMapa)
    Button btVerMapa;

    /**
     * Both statics are shared by every caller. newInstance and mostrarListaDeRutas overwrite the
     * route list, and destroyInstance is the only place that drops the instance.
     */
    private static FragmentRuta fmRuta;
    private static ArrayList<Ruta> alRutaGlobal;
    private OrigenMarker origenMarker;
    private DestinoMarker destinoMarker;


    public LatLng latLngPosicionInicial;
    public LatLng latLngPosicionFinal;
    private String nombreLugarDestino = "";

    public static final String LATLNGDESTINO = "LATLNGDESTINO";
    public static final String NOMBRELUGARDESTINO = "NOMBRELUGARDESTINO";
    public static final String LATLNGORIGEN = "LATLNGORIGEN";
    public static final String ALRUTA = "ALRUTA";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Returns the same object on every call until destroyInstance runs. Each call replaces the
     * shared route list and the callback, so the latest caller wins. For example, two calls return
     * the same fragment, and it holds the second callback.
     */
    public static FragmentRuta newInstance( ArrayList<Ruta> alRuta, OnMapaSelectCallBack onMapaSelectCallBack) {
        if (fmRuta == null) {
            fmRuta = new FragmentRuta();
        }
        alRutaGlobal=alRuta;
        FragmentRuta.fmRuta.onMapaSelectCallBack=onMapaSelectCallBack;
        return fmRuta;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rutas, container, false);
        ButterKnife.bind(this, view);
        // A new pager adapter is built from the child fragment manager each time the view is
        // created.
        vpRutas.setAdapter(new AdapterPagerRuta(getChildFragmentManager()));
        return view;
    }
    /**
     * Also clears the pager adapter's instances, so the next newInstance starts from fresh
     * objects.
     */
    public static void destroyInstance()
    {
        fmRuta=null;
        AdapterPagerRuta.destroyInstances();
    }

    /**
     * The markers are stored before init() runs. The completion step later reads them from these
     * fields, so the markers passed in the latest call are the ones published.
     */
    public void mostrarListaDeRutas( final ArrayList<Ruta> alRuta, OrigenMarker origenMarker, DestinoMarker destinoMarker)
    {
        this.origenMarker=origenMarker;
        this.destinoMarker=destinoMarker;
        alRutaConstruida.clear();
        alRutaGlobal=alRuta;
        init();
    }

    /**
     * Collects sorted groups as tasks finish. At completion it is replaced by the list that
     * RutaDAO returns.
     */
    public ArrayList<Ruta> alRutaConstruida=new ArrayList<>();
    /**
     * Counts init() calls. Each task callback compares this value with the generation it captured
     * to tell whether its search is still current.
     */
    private int generacionBusqueda = 0;
    private void init()
    {
        // A callback whose captured generation no longer matches returns at once. This keeps a
        // newer search from receiving results from an older one.
        final int generacion = ++generacionBusqueda;
        alRutaConstruida.clear();
        ArrayList<Ruta> alRuta=alRutaGlobal;
        // Routes are ordered in background tasks, in groups of about a fifth of the list
        int cantidadGrupo;
        // Example: 13 routes give 13 / 5 = 2 per group, which is six full groups and a remainder
        // of one. Three routes give groups of one. An empty list starts no task and publishes
        // nothing.
        if (alRuta.size() < 5)
            cantidadGrupo = 1;
        else
            cantidadGrupo = alRuta.size() / 5;

        ArrayList<Ruta> alRutaTemp = new ArrayList<>();
        Utils.LOG_I("alRuta desde Main Activity " + alRuta.size());
        try {

            // The route-travel table is dropped before any task starts. If this or anything in the
            // loop throws, the outer catch only prints it, and the child callbacks below are still
            // registered.
            RutaDAO rutaDAO = new RutaDAO(getActivity());
            rutaDAO.dropTableRutaRecorrido();
            for(int i=0;i<alRuta.size();i++)
            {
                alRutaTemp.add(alRuta.get(i));
                if(alRutaTemp.size()==cantidadGrupo)
                {
                    // The task keeps a reference to this list, which is why a new list is created
                    // afterwards instead of clearing this one. Clearing it would empty the task's
                    // input.
                    ArrayList<Ruta> alRutaFinal=alRutaTemp;
                    int pos=i;
                    Utils.LOG_I("execute asyntask " + pos);
                    AsyncTaskTools.execute(new OrdernarListaRutaTask(getActivity(), alRutaFinal, response -> {
                        if (generacion != generacionBusqueda) return;
                        alRutaConstruida.addAll(response);
                        Utils.LOG_I("response  "+alRutaConstruida.size()+"/"+alRuta.size());
                        // Completion is judged only by count. The publish block runs on the
                        // callback whose response brings the total to the input size, whatever
                        // order the tasks finish in.
                        if(alRutaConstruida.size()==alRuta.size())
                        {
                            try {
                                // The markers are given to the map fragment before either child
                                // receives the ordered list. An exception here is only printed,
                                // and the children keep whatever they had before.
                                alRutaConstruida = new RutaDAO(getActivity()).getAlRutaRecorridoOrdenado(alRutaConstruida);

                                FragmentMapaRuta.newInstance().setOrigenAndDestinoMarker(origenMarker,destinoMarker);
                                FragmentListaRuta.newInstance().setListaOrdenadaRutas(alRutaConstruida);
                                FragmentMapaRuta.newInstance().setListaOrdenadaRuta(alRutaConstruida);
                                Utils.LOG_I("LLEGO AL FINAL LA LISTA.!!!");
                                Utils.LOG_I("response final  "+alRutaConstruida.size()+"/"+alRuta.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }));
                    alRutaTemp=new ArrayList<>();
                    Utils.LOG_I("Limpieando lista "+pos);
                }
                // The remainder is sent as a smaller group once the last index is reached; when the
                // groups came out even there is no remainder (an empty group would publish twice).
                if(i==alRuta.size()-1)
                {
                    // With 13 routes in groups of 2, index 12 leaves one route pending, so one
                    // smaller task is sent. With 12 routes, the group at index 11 was just sent
                    // and the list is empty, so nothing more goes out.
                    if(alRutaTemp.size()<cantidadGrupo && !alRutaTemp.isEmpty())
                    {
                        ArrayList<Ruta> alRutaFinal=alRutaTemp;
                        int pos=i;
                        Utils.LOG_I("enviando  lista  FIN " + pos);
                        Utils.LOG_I("Errror ... ?execute asyntask " + pos+" size "+alRutaFinal.size());
                        AsyncTaskTools.execute(new OrdernarListaRutaTask(getActivity(), alRutaFinal, response -> {
                            if (generacion != generacionBusqueda) return;
                            alRutaConstruida.addAll(response);
                            Utils.LOG_I("response  "+alRutaConstruida.size()+"/"+alRuta.size());
                            if(alRutaConstruida.size()==alRuta.size())
                            {
                                try {
                                    alRutaConstruida = new RutaDAO(getActivity()).getAlRutaRecorridoOrdenado(alRutaConstruida);
                                    FragmentMapaRuta.newInstance().setOrigenAndDestinoMarker(origenMarker,destinoMarker);
                                    FragmentListaRuta.newInstance().setListaOrdenadaRutas(alRutaConstruida);
                                    FragmentMapaRuta.newInstance().setListaOrdenadaRuta(alRutaConstruida);
                                    Utils.LOG_I("LLEGO AL FINAL la listaaaaaa!!!");
                                    Utils.LOG_I("response final  "+alRutaConstruida.size()+"/"+alRuta.size());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }




        // A route picked in either tab is forwarded to onMapaSelectCallBack. This relies on
        // newInstance having set the callback before the user picks.
        FragmentListaRuta.newInstance().setOnFragmentListaRutaCallback(ruta -> {
            Utils.LOG_I(""+String.valueOf(ruta));
            onMapaSelectCallBack.getFragmentRuta(ruta);
        });
        FragmentMapaRuta.newInstance().setOnFragmentMapaRutaCallback(ruta -> {
            Utils.LOG_I(""+String.valueOf(ruta));
            onMapaSelectCallBack.getFragmentRuta(ruta);

        });
    }

    /**
     * The two tab buttons swap their highlighted background and text colours, turn the pager, and
     * record the visible window in Comun. Back goes to the main map or the trip map, depending on
     * ActivityPrincipal.CAMINO_LARGO. Cancel always goes to the main map.
     */
    @OnClick({R.id.btVerLista, R.id.btVerMapa,  R.id.llAtras, R.id.llCancelar})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.btVerLista:
                btVerLista.setBackground(getResources().getDrawable(R.drawable.shape_drag_filtro_evento_select));
                btVerMapa.setBackgroundColor(0);
                btVerLista.setTextColor(Color.WHITE);
                btVerMapa.setTextColor(Color.BLACK);
                vpRutas.setCurrentItem(EFRAGMENTRUTA.LISTARUTA.getInt());
                Comun.setVentanaActual(EVENTANA.FRAGMENTLISTARUTA.getInt());
                break;
            case R.id.btVerMapa:
                btVerLista.setBackgroundColor(0);
                btVerMapa.setBackground(getResources().getDrawable(R.drawable.shape_drag_filtro_evento_select));
                btVerMapa.setTextColor(Color.WHITE);
                btVerLista.setTextColor(Color.BLACK);
                vpRutas.setCurrentItem(EFRAGMENTRUTA.MAPARUTA.getInt());
                Comun.setVentanaActual(EVENTANA.FRAGMENTMAPARUTA.getInt());
                break;
            case R.id.llAtras:
                // Back does nothing when no callback has been set.
                if (onMapaSelectCallBack == null) break;
                if(!ActivityPrincipal.CAMINO_LARGO)
                    onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL,FragmentRuta.TAG,"FragmentMapa");
                else
                    onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_VIAJE,FragmentRuta.TAG,"FragmentMapaViaje");
                break;
            case R.id.llCancelar:
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL,FragmentRuta.TAG,"FragmentMapa");
                break;


        }
    }

    public void setGoogleMapStyle() {
        try {
            // Posts to the main looper so the map styling runs on the UI thread. If there is no
            // context, the exception is caught and printed, and no styling happens.
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentMapaRuta.newInstance().setGoogleMapStyle();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When this fragment becomes visible, the window recorded in Comun is reset to match the
        // tab the pager shows. Before the view exists, vpRutas is null and nothing is recorded.
        if (menuVisible) {
            if (vpRutas != null) {
                if (vpRutas.getCurrentItem() == EFRAGMENTRUTA.LISTARUTA.getInt()) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTLISTARUTA.getInt());
                } else if (vpRutas.getCurrentItem() == EFRAGMENTRUTA.MAPARUTA.getInt()) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTMAPARUTA.getInt());
                }
            }
        }
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    /**
     * Pager page indices used with setCurrentItem and getCurrentItem: 0 for the list tab and 1 for
     * the map tab.
     */
    enum EFRAGMENTRUTA {
        LISTARUTA(0), MAPARUTA(1);

        int valor;

        EFRAGMENTRUTA(int valor) {
            this.valor = valor;
        }

        int getInt() {
            return this.valor;
        }
    }

}
