package com.seltabex.teguio.fragments.tabbuscarcalle;

/**
 * Implemented by FragmentTabReciente and handed to OnCallback.onReciente.
 */
public interface IFragmentReciente {

    /**
     * para asiganrle la interfaz que se comuncara
     * @param iFragmentBusqueda
     */
    void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda);

    /**
     * @param idResource el color a colorear
     */
    void colorearTexto(int idResource);
}
