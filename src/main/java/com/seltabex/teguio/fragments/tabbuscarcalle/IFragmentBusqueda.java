package com.seltabex.teguio.fragments.tabbuscarcalle;

import com.seltabex.teguio.entities.LugarDestino;

/**
 * es usado para coomunicar cuando se hay hecho uan eleccion
 * en la lista de favoritos, recientes, direcciones, ect
 */
public interface IFragmentBusqueda {

    /**
     * retorna el lugar destino
     * @param lugarDestino
     */
    public void onLugarDestino(LugarDestino lugarDestino);
}
