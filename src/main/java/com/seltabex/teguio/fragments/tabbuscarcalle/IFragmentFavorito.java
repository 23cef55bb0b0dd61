package com.seltabex.teguio.fragments.tabbuscarcalle;

/**
 * Implemented by FragmentTabFavorito and handed to OnCallback.onFavorito.
 */
public interface IFragmentFavorito {

    /**
     * para asiganrle la interfaz que se comuncara
     *
     * @param iFragmentBusqueda
     */
    void setIFragmentBusqueda(IFragmentBusqueda iFragmentBusqueda);

    /**
     * aumentar el tamanio
     *
     * @param porcentaje
     */
    void aumentarTamanio(int porcentaje);

}
