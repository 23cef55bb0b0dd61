/*
 * Callbacks through which event screens ask their host to switch fragments, either by target id
 * with the caller's tag, as FragmentEventoVerPuntos does, or by passing one event or a list of
 * events.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;

import java.util.ArrayList;

public interface OnEventoSelectCallBack {
    void idFragment(EFRAGMENTEVENTO idFragmentEvento, String tagHijo);

    void getFragmentBuscarEvento(EFRAGMENTEVENTO idFragmentEvento, EventoJoinnus eventoJoinnus);

    void getFragmentBuscarEventoHijo(EFRAGMENTEVENTO idFragmentEvento, ArrayList<EventoJoinnus> alEventoJoinus);
}
