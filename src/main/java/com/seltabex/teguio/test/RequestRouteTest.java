/*
 * Decodes one fixed encoded polyline into map coordinates through PolyUtilAbx and logs how many
 * points came out, as a manual check of the decoder.
 */
package com.seltabex.teguio.test;

import android.util.Log;

import com.seltabex.teguio.utils.PolyUtilAbx;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class RequestRouteTest {
    public static void main() {
        String encodePolyline = "`yccBllqsLyKrH{MoPkM}PoK|ImA}A}RvO@vDEn@Sj@wBrCoBlJqCjOiDtIo@xDkDdNgF|RaInZ{^eHwNkCyFaAcGy@oB_@wMJwP{@yZf@KwBmBHoAViVc@kVs@aYs@FcBJmBsd@qBeWoA}H[[lFeBKyBOeArQwB}A_B?{@RSTRb@NL^HRRE~@OZe@?]AoAIq@?k@Fi@T@PAZVf@J|@FxAFzAAr@a@p@Av@YZU\\JjAPvAb@tDjAjBd@r@Vz@JpAFx@_Pm@k@YuGwIoCmDgAwA{AmBqDcBqDeBkArC_A@_@IgH}JiAg@aJ}DwAeBoAs@c@YSWqAkBwAcB";
        List<LatLng> latLngs = PolyUtilAbx.decode(encodePolyline);
        // The empty-string prefix turns the int size into the log message.
        Log.i("TAG", "" + latLngs.size());
    }
}
