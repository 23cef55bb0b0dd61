/*
 * Lets an implementer report an integer marker type through one getter.
 */
package com.seltabex.teguio.interfaces;

public interface IMarker {
    int getTipoMarker();
}
