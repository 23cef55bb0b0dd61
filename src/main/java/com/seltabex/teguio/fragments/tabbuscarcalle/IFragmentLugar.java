package com.seltabex.teguio.fragments.tabbuscarcalle;

/**
 * Implemented by FragmentTabLugar and handed to OnCallback.onLugares.
 */
public interface IFragmentLugar {

    /**
     * para asiganrle la interfaz que se comuncara
     *
     * @param iFragmentBusqueda
     */
    void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda);

}
