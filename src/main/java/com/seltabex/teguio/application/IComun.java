/*
 * Declares an empty interface with no methods or constants.
 */
package com.seltabex.teguio.application;

public interface IComun {

}
