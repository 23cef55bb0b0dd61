/*
 * Lets an implementer report a string tag through one getter.
 */
package com.seltabex.teguio.interfaces;

public interface IFragmentRuta {
    String getTagFragment();
}
