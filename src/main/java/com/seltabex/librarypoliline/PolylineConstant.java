/*
 * String constants for an action name and an API key extra.
 */
package com.seltabex.librarypoliline;

public class PolylineConstant {
    public static final String ACTION_NAME_RECEIVER = "android.apikey.KEY_RECEIVER";
    public static final String KEY_APIKEY_RECEIVER = "APIKEY";
}
