/*
 * Callback contract through which the money-recharge tab reports the fragment to show, its
 * opportunity id and optionally a list of stores.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;

import java.util.ArrayList;

public interface OnDineroRecargaSelectCallBack {

    void idFragment(EFRAGMENTDINERORECARGA id, String idOportunidad);
    void idFragmentTiendas(ArrayList<TiendaContactlessMarker> list,EFRAGMENTDINERORECARGA id, String idOportunidad);
}
