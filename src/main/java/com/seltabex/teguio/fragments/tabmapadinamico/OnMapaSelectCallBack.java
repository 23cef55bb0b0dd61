/*
 * Callbacks through which the map-area fragments ask their host to switch screens or take a chosen
 * route. FragmentRuta calls idFragmentTest with its own TAG as the current name, and it forwards
 * picked routes through getFragmentRuta.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;

import java.util.ArrayList;

public interface OnMapaSelectCallBack {

    void idFragment(EFRAGMENTMAPA eFragmentMapa,String nombreFragmento);
    void idFragmentTest(EFRAGMENTMAPA eFragmentMapa,String nombreFragmentoActual,String nombreFragmentoDestino);
    void getFragmentBuscarCalle(EFRAGMENTMAPA eFragmentMapa, OrigenMarker  origenMarker, DestinoMarker destinoMarker);
    void getFragmentRuta(Ruta ruta);
    void eFragmentBackPressed(String nombreFragmentoActual);
    void  getFragmentMapaViaje(EFRAGMENTMAPA eFragmentMapa, OrigenMarker origenMarker, DestinoMarker destinoMarker, ArrayList<Ruta> alRuta);

}
