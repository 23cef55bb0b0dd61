/*
 * Converts track-unit settings into preferred-route DTOs and joins their names into a
 * comma-separated query value. Both methods return empty results below Android N because they rely
 * on java.util.stream.
 */
package com.seltabex.teguio.utils;

import android.os.Build;

import com.seltabex.teguio.dto.RutaPreferidaDTO;
import com.seltabex.teguio.entities.ConfigTrackUnidad;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class RutaPreferidaMapperUtils {
    /**
     * Keeps only the checked routes of each unit, in unit order and then route order, with both
     * numeric DTO fields set to 0; the same name under two units appears twice.
     */
    public static ArrayList<RutaPreferidaDTO> mapperToRutaPreferidaDTOList(ArrayList<ConfigTrackUnidad> alConfigTrackUnidad) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return new ArrayList<>();

        ArrayList<RutaPreferidaDTO> alRutaPreferidaDTO = new ArrayList<>();

        for (ConfigTrackUnidad configTrackUnidad : alConfigTrackUnidad) {
            ArrayList<RutaPreferidaDTO> alRutaPreferidaDTOPerUnidad = MapperUtils.getArrayListFromStream(
                    configTrackUnidad.getAlNomRuta().stream()
                            .filter(rutaTrackUnidad -> rutaTrackUnidad.isCheck())
                            .map(rutaTrackUnidad -> new RutaPreferidaDTO(
                                    rutaTrackUnidad.getNomRuta(),
                                    0, 0))
            );

            if (alRutaPreferidaDTOPerUnidad.size() > 0) {
                alRutaPreferidaDTO.addAll(alRutaPreferidaDTOPerUnidad);
            }
        }

        return alRutaPreferidaDTO;
    }

    /**
     * Joins names with ',' and no spaces or escaping, so names "A" and "B" give "A,B", and an
     * empty list gives an empty string.
     */
    public static String mapperToQueryString(ArrayList<RutaPreferidaDTO> alRutaPreferida) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return "";

        return alRutaPreferida
                .stream()
                .map(rutaPreferidaDTO -> rutaPreferidaDTO.getNombreRuta())
                .collect(Collectors.joining(","));
    }
}
