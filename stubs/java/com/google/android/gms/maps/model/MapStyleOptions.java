// Stand-in for the Play services maps MapStyleOptions (not served here): a map style, read as JSON text from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    final String json;

    private MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int recurso) {
        try (InputStream entrada = context.getResources().openRawResource(recurso)) {
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = entrada.read(buffer)) != -1; ) salida.write(buffer, 0, n);
            return new MapStyleOptions(new String(salida.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
