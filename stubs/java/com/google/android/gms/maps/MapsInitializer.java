// Stand-in for the Play services MapsInitializer (not served here): the stand-in map needs nothing loaded first.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context) {
    }
}
