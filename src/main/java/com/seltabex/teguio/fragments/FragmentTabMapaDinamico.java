/*
 * Hosts the map tab's chain of screens (main map, street search, trip map, route list, selected
 * route) as child fragments stacked in frameLayoutMapa, showing one at a time and hiding the rest.
 * Moves between them through idFragmentTest, driven by callbacks from the children, back presses
 * delivered over EventBus and an EventBus event that carries the route list. The static
 * TAG_FRAGMENT_TAB_RUTA tracks the visible child and picks the back step. The static animation
 * flags on FragmentMapa and FragmentMapaViajeSeleccionado, together with Comun.setVentanaActual,
 * follow whichever child is shown. A single shared instance lives from newInstance until
 * destroyInstance.
 */
package com.seltabex.teguio.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentBuscarCallePrueba;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapa;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapaViaje;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapaViajeSeleccionado;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentRuta;
import com.seltabex.teguio.fragments.tabmapadinamico.OnMapaSelectCallBack;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentTabMapaDinamico extends Fragment implements OnMapaSelectCallBack {
    /**
     * Shared instance returned by newInstance; destroyInstance uses it to unregister from EventBus
     * before clearing it.
     */
    private static FragmentTabMapaDinamico fragmentTabMapaDinamico;
    private FragmentManager fragmentManager;
    private FragmentTransaction transition;
    //FRAGMENT MAPA DINAMICO
    private FragmentMapa fragmentMapa;
    private FragmentBuscarCallePrueba fragmentBuscarCallePrueba;
    private FragmentMapaViaje fragmentMapaViaje;
    private FragmentRuta fragmentRuta;
    private FragmentMapaViajeSeleccionado fragmentMapaViajeSeleccionado;
    /**
     * Every child already placed in the container, in creation order; hideOthersFragment shows the
     * matching entry and hides each other one.
     */
    private List<BaseFragment> fragments;
    //DATA CALLBACK
    private ArrayList<Ruta> alRuta;
    private OrigenMarker origenMarker;
    private DestinoMarker destinoMarker;
    private Ruta ruta;
    /**
     * Tags of the last navigation's start and target; idFragmentTest stores them but does not read
     * them.
     */
    private String FRAGMENT_TAG_INICIO, FRAGMENT_TAG_DESTINO;
    /**
     * Tag of the visible child, written by hideOthersFragment and eFragmentBackPressed and read by
     * onBackPressed and setMenuVisibility; until one of them sets it, it matches none of their
     * cases.
     */
    public static String TAG_FRAGMENT_TAB_RUTA = "";

    /**
     * Set true when the user cancels a selected route, so that returning to the route list keeps
     * the list already shown; showing the trip map resets it to false.
     */
    public static boolean isRutaSeleccionada = false;
    /**
     * Mirrors the last setMenuVisibility call; onBackPressed does nothing while it is false.
     */
    boolean isVisible = false;

    /**
     * Creates the instance lazily, so repeated calls return the same object until destroyInstance.
     */
    public static FragmentTabMapaDinamico newInstance() {
        if (fragmentTabMapaDinamico == null) {
            fragmentTabMapaDinamico = new FragmentTabMapaDinamico();
        }
        return fragmentTabMapaDinamico;
    }

    public FragmentTabMapaDinamico() {

    }

    /**
     * Unregisters while the reference still exists, then clears it along with the shared instances
     * of the five child classes.
     */
    public static void destroyInstance() {
        EventBus.getDefault().unregister(fragmentTabMapaDinamico);
        fragmentTabMapaDinamico = null;
        FragmentMapa.destroyInstance();
        FragmentBuscarCallePrueba.destroyInstance();
        FragmentMapaViaje.destroyInstance();
        FragmentRuta.destroyInstance();
        FragmentMapaViajeSeleccionado.destroyInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab_mapa_dinamico, container, false);
        ButterKnife.bind(this, rootView);
        // Registration lets the two @Subscriber methods receive the "onBackPressed" and
        // "EnvioFragmentMapaDinamico" events.
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    /**
     * Starts on the main map: the contains check keeps the list free of duplicates, and the
     * isAdded check adds the fragment to the container only once when the view is rebuilt.
     */
    private void initView() {
        fragmentManager = getFragmentManager();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragmentMapa = FragmentMapa.newInstance(this);
        if (!fragments.contains(fragmentMapa)) {
            fragments.add(fragmentMapa);
        }
        hideOthersFragment(fragmentMapa, !fragmentMapa.isAdded());
        Comun.setVentanaActual(EVENTANA.FRAGMENTMAPA.getInt());
    }

    /**
     * Runs one transaction that optionally adds fragmentPadre, then shows it and hides every other
     * listed child. Callers append a new child to fragments first, because a child missing from
     * the list is neither shown nor recorded as the current tag. The tag is set before commit, so
     * it already names fragmentPadre even if commit throws; the exception is logged and swallowed.
     */
    private void hideOthersFragment(Fragment fragmentPadre, boolean boolAddFragment) {
        try {
            transition = fragmentManager.beginTransaction();
            if (boolAddFragment) {
                transition.add(R.id.frameLayoutMapa, fragmentPadre);
            }
            for (BaseFragment fragmentBase : fragments) {
                if (fragmentPadre.equals(fragmentBase)) {
                    TAG_FRAGMENT_TAB_RUTA = fragmentBase.getTagFragment();
                    transition.show(fragmentBase);
                } else {
                    transition.hide(fragmentBase);
                }
            }
            transition.commit();
        } catch (Exception e) {
            Log.e("APP", "Error en la transaccion de fragments", e);
        }

    }

    /**
     * Lets a child overwrite the current tag directly, which changes the step the next back press
     * takes.
     */
    @Override
    public void eFragmentBackPressed(String tagAtras) {
        TAG_FRAGMENT_TAB_RUTA = tagAtras;
    }

    /**
     * Maps the visible child to the step before it; for example "FragmentMapaViaje" goes back to
     * the street search. On the main map it asks for confirmation and then finishes the activity.
     * Tags that match no case are ignored.
     */
    public void onBackPressed() {
        if(isVisible) {
            switch (TAG_FRAGMENT_TAB_RUTA) {
                case "FragmentMapa": //<-- Clase actual
                    new DialogConfirmacionBuilder
                            .Builder()
                            .setTitulo(getResources().getString(R.string.salir))
                            .setDescripcion(getResources().getString(R.string.salir_descripcion))
                            .setCancelable(true)
                            .setTextoBtAceptar(getResources().getString(R.string.salir_si))
                            .setTextoBtCancelar(getResources().getString(R.string.salir_no))
                            .setiAceptarCallback(() -> getActivity().finish())
                            .create(getActivity()).show();
                    break;

                case "FragmentBuscarCalle":
                    idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL, "FragmentBuscarCalle", "FragmentMapa");
                    break;

                case "FragmentMapaViaje":
                    idFragmentTest(EFRAGMENTMAPA.MAPA_BUSCADOR_DE_CALLES, "FragmentMapaViaje", "FragmentBuscarCalle");
                    break;

                case "FragmentRuta":
                    // The route list returns to the main map, or to the trip map when
                    // ActivityPrincipal.CAMINO_LARGO is true.
                    if (!ActivityPrincipal.CAMINO_LARGO) {
                        idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL, "FragmentRuta", "FragmentMapa");
                    } else {
                        idFragmentTest(EFRAGMENTMAPA.MAPA_VIAJE, "FragmentRuta", "FragmentMapaViaje");
                    }
                    break;

                case "FragmentMapaViajeSeleccionado":
                    new DialogConfirmacionBuilder
                            .Builder()
                            .setTitulo("Regresar")
                            .setDescripcion("¿Deseas cancelar la ruta?")
                            .setCancelable(true)
                            .setTextoBtAceptar("Si")
                            .setTextoBtCancelar("No")
                            .setiAceptarCallback(() -> {
                                // Set before navigating so that the route-list branch skips
                                // mostrarListaDeRutas and keeps the existing list; the
                                // selected-route map is cleared afterwards.
                                isRutaSeleccionada = true;
                                idFragmentTest(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, "FragmentMapaViajeSeleccionado", "FragmentRuta");
                                fragmentMapaViajeSeleccionado.limpiarMapa();
                            })
                            .create(getActivity()).show();
                    break;
            }
        }
    }

    /**
     * Central navigation. On first use each target is created with this as its callback, appended
     * to fragments and added; later uses only show it and reapply its map style. Each branch then
     * sets the static animation flags so that only the visible map animates buses, hands over the
     * stored data and records the window in Comun.
     */
    @Override
    public void idFragmentTest(EFRAGMENTMAPA efragment, String FRAGMENT_TAG_INICIO_PARAM, String FRAGMENT_TAG_DESTINO_PARAM) {
        FRAGMENT_TAG_INICIO = FRAGMENT_TAG_INICIO_PARAM;
        FRAGMENT_TAG_DESTINO = FRAGMENT_TAG_DESTINO_PARAM;
        if (efragment == EFRAGMENTMAPA.MAPA_PRINCIPAL) {
            // The main map is never created here; initView must have run first.
            hideOthersFragment(fragmentMapa, false);
            FragmentMapa.isBusesAnimado = true;
            FragmentMapaViajeSeleccionado.isBusAnimado = false;
            Comun.setVentanaActual(EVENTANA.FRAGMENTMAPA.getInt());
            fragmentMapa.setGoogleMapStyle();
        } else if (efragment == EFRAGMENTMAPA.MAPA_BUSCADOR_DE_CALLES) {
            if (fragmentBuscarCallePrueba == null) {
                fragmentBuscarCallePrueba = FragmentBuscarCallePrueba.newInstance(this);
                fragments.add(fragmentBuscarCallePrueba);
                hideOthersFragment(fragmentBuscarCallePrueba, true);
            } else {
                hideOthersFragment(fragmentBuscarCallePrueba, false);
            }
            FragmentMapa.isBusesAnimado = false;
            FragmentMapaViajeSeleccionado.isBusAnimado = false;
            fragmentBuscarCallePrueba.setMenuVisibility(true);
            fragmentBuscarCallePrueba.mostrarTeclado();
            Comun.setVentanaActual(EVENTANA.FRAGMENTBUSCARCALLEPRUEBA.getInt());
        } else if (efragment == EFRAGMENTMAPA.MAPA_VIAJE) {
            if (fragmentMapaViaje == null) {
                // The markers are also passed again below, so a reused trip map receives the
                // current origin and destination, not those it was created with.
                fragmentMapaViaje = FragmentMapaViaje.newInstance(this, origenMarker, destinoMarker);
                fragments.add(fragmentMapaViaje);
                hideOthersFragment(fragmentMapaViaje, true);
            } else {
                hideOthersFragment(fragmentMapaViaje, false);
                fragmentMapaViaje.setGoogleMapStyle();
            }
            FragmentMapa.isBusesAnimado = false;
            FragmentMapaViajeSeleccionado.isBusAnimado = false;
            isRutaSeleccionada = false;
            fragmentMapaViaje.setOrigenAndDestinoAndHandler(origenMarker, destinoMarker);
            Utils.toHideSoftKeyboard(getActivity());
            Comun.setVentanaActual(EVENTANA.FRAGMENTMAPAVIAJE.getInt());
        } else if (efragment == EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS) {
            if (fragmentRuta == null) {
                // alRuta comes from updateListaRutas or getFragmentMapaViaje; a reused fragment
                // receives it again through mostrarListaDeRutas.
                fragmentRuta = FragmentRuta.newInstance(alRuta, this);
                fragments.add(fragmentRuta);
                hideOthersFragment(fragmentRuta, true);
            } else {
                hideOthersFragment(fragmentRuta, false);
                fragmentRuta.setGoogleMapStyle();
            }
            FragmentMapa.isBusesAnimado = false;
            FragmentMapaViajeSeleccionado.isBusAnimado = false;
            if (!isRutaSeleccionada) {
                fragmentRuta.mostrarListaDeRutas(alRuta, origenMarker, destinoMarker);
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTRUTA.getInt());
        } else if (efragment == EFRAGMENTMAPA.MAPA_VIAJE_RUTA_SELECCIONADA) {
            if (fragmentMapaViajeSeleccionado == null) {
                fragmentMapaViajeSeleccionado = FragmentMapaViajeSeleccionado.newInstance(this);
                fragments.add(fragmentMapaViajeSeleccionado);
                hideOthersFragment(fragmentMapaViajeSeleccionado, true);
            } else {
                hideOthersFragment(fragmentMapaViajeSeleccionado, false);
                fragmentMapaViajeSeleccionado.setGoogleMapStyle();
            }
            FragmentMapa.isBusesAnimado = false;
            FragmentMapaViajeSeleccionado.isBusAnimado = true;
            // ruta was stored by getFragmentRuta just before this call.
            fragmentMapaViajeSeleccionado.mostrarRecorrido(origenMarker, destinoMarker, ruta);
            Comun.setVentanaActual(EVENTANA.FRAGMENTMAPAVIAJESELECCIONADO.getInt());
        }
    }

    //F R A G M E N T S
    @Override
    public void idFragment(EFRAGMENTMAPA efragment, String FRAGMENT_TAG_INICIO_PARAM) {

    }

    /**
     * Stores the markers before navigating because the trip-map branch reads them.
     */
    @Override
    public void getFragmentBuscarCalle(EFRAGMENTMAPA efragment, OrigenMarker origenMarker, DestinoMarker destinoMarker) {
        this.origenMarker = origenMarker;
        this.destinoMarker = destinoMarker;
        idFragmentTest(EFRAGMENTMAPA.MAPA_VIAJE, "FragmentBuscarCalle", "FragmentMapaViaje");
    }

    /**
     * Only stores the data; the switch to the route list comes through updateListaRutas.
     */
    @Override
    public void getFragmentMapaViaje(EFRAGMENTMAPA efragment, OrigenMarker origenMarker, DestinoMarker destinoMarker, ArrayList<Ruta> alRuta) {
        this.origenMarker = origenMarker;
        this.destinoMarker = destinoMarker;
        this.alRuta = alRuta;
    }

    @Override
    public void getFragmentRuta(Ruta ruta) {
        // Stored first because the selected-route branch passes it to mostrarRecorrido.
        this.ruta = ruta; //Enviar al otro fragment
        idFragmentTest(EFRAGMENTMAPA.MAPA_VIAJE_RUTA_SELECCIONADA, "FragmentRuta", "FragmentMapaViajeSeleccionado");
        //Ir al fragment FragmentMapaViajeSeleccionado con la ruta y mostrar el recorrido
    }

    /**
     * Resumes or pauses the visible child when the tab's visibility changes, and skips children
     * not yet created. For example, on becoming visible with tag "FragmentRuta", the call is
     * forwarded to fragmentRuta and FRAGMENTRUTA is recorded. When hidden, only the main map and
     * the selected-route map stop their bus animation.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        isVisible = visible;
        if (isVisible) {
            if (fragmentMapa != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapa")) {
                FragmentMapa.isBusesAnimado = true;
            } else if (fragmentBuscarCallePrueba != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentBuscarCalle")) {
                Comun.setVentanaActual(EVENTANA.FRAGMENTBUSCARCALLEPRUEBA.getInt());
            } else if (fragmentMapaViaje != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapaViaje")) {
                Comun.setVentanaActual(EVENTANA.FRAGMENTMAPAVIAJE.getInt());
            } else if (fragmentRuta != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentRuta")) {
                fragmentRuta.setMenuVisibility(visible);
                Comun.setVentanaActual(EVENTANA.FRAGMENTRUTA.getInt());
            } else if (fragmentMapaViajeSeleccionado != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapaViajeSeleccionado")) {
                FragmentMapaViajeSeleccionado.isBusAnimado = true;
                Comun.setVentanaActual(EVENTANA.FRAGMENTMAPAVIAJESELECCIONADO.getInt());
            }
        } else {
            if (fragmentMapa != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapa")) {
                FragmentMapa.isBusesAnimado = false;
            } else if (fragmentMapaViaje != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapaViaje")) {
            } else if (fragmentMapaViajeSeleccionado != null && TAG_FRAGMENT_TAB_RUTA.equals("FragmentMapaViajeSeleccionado")) {
                FragmentMapaViajeSeleccionado.isBusAnimado = false;
                fragmentMapaViajeSeleccionado.setMenuVisibility(visible);
            }
        }
    }

    /**
     * The string payload is ignored; onBackPressed itself checks whether the tab is visible.
     */
    @Subscriber(tag = "onBackPressed")
    private void updateOnBackPressed(String updatedBackPressed) {
        onBackPressed();
    }

    /**
     * Takes the route list and markers from the event and opens the route list, which is rebuilt
     * unless isRutaSeleccionada is true.
     */
    @Subscriber(tag = "EnvioFragmentMapaDinamico")
    private void updateListaRutas(EventoEBUS eventoEBUS) {
        alRuta = eventoEBUS.getAlRuta();
        origenMarker = eventoEBUS.getOrigenMarker();
        destinoMarker = eventoEBUS.getDestinoMarker();
        idFragmentTest(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, "FragmentMapaViaje", "FragmentRuta");
    }
}
