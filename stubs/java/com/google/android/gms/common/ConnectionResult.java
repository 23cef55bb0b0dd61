// Stand-in for the Play services ConnectionResult (not served here): the result code of a Play services check.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
