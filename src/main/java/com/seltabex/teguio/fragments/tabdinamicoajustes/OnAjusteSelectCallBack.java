package com.seltabex.teguio.fragments.tabdinamicoajustes;

import com.seltabex.teguio.enums.EFRAGMENT;

/**
 * Asks the receiver to show the screen idfragment under the given tag.
 */
public interface OnAjusteSelectCallBack {
    void idFragment(EFRAGMENT idfragment, String tag);
}
