package com.seltabex.teguio.fragments.tabbuscarcalle;

/**
 * recibe las instancias de los fragmentos de busqueda
 * cuando se crean
 */
public interface OnCallback {

    /**
     * callback de FragmentTabFavorito
     * @param iFragmentFavorito
     */
    void onFavorito(IFragmentFavorito iFragmentFavorito);

    /**
     * callback de FragmentTabReciente
     * @param iFragmentReciente
     */
    void onReciente(IFragmentReciente iFragmentReciente);

    /**
     * callback de FragmentTabLugar
     * @param iFragmentLugar
     */
    void onLugares(IFragmentLugar iFragmentLugar);

}
