package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;

/**
 * Asks the points container to show the screen id; tag is the asking child's tag.
 */
public interface OnDineroPuntoSelectCallBack {
    void idFragment(EFRAGMENTDINEROPUNTO id, String tag);
}
