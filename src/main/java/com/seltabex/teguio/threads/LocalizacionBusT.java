/*
 * Requests bus locations from LocalizacionUnidadDSO on a counter-based schedule. With a selected
 * route that has GPS, it asks for the unit near that route's origin stop; otherwise it asks for
 * units near the user's position. A static bus marker and link flag are shared through static
 * accessors.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dso.LocalizacionUnidadDSO;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.LocalizacionUnidad;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Clase que solicita la localizacion de los buses cercanos al usuario
 * o de la ruta seleccionada.
 */
public class LocalizacionBusT {

    /**
     * Static, so one marker is shared by all instances; solicitarLocalizacionDeUnidadVinculada
     * reads it and does nothing while it is null.
     */
    public static BusMarker busMarker;
    private double DISTANCIA = 2d;

    private int contadorMetodo = 0;
    private final int TIEMPOLIMITEMETODO = 6;

    public static boolean isTieneVinculacion = false;

    public static BusMarker getBusMarker() {
        return busMarker;
    }

    public static void setBusMarker(BusMarker busMarker) {
        LocalizacionBusT.busMarker = busMarker;
    }

    public static boolean isIsTieneVinculacion() {
        return isTieneVinculacion;
    }

    public static void setIsTieneVinculacion(boolean isTieneVinculacion) {
        LocalizacionBusT.isTieneVinculacion = isTieneVinculacion;
    }

    public void obtenerLocalizacionDeBuses(Context context) {
        // Adds 2 per call and fires once it reaches 6. Calls see 0, 2, 4, 6, so the first request
        // goes out on the fourth call and then every third call, about 6 s at IOThread's 2000 ms
        // tick.
        if (contadorMetodo >= TIEMPOLIMITEMETODO) {
            // Returning here skips both reset and increment, so the counter stays at the threshold
            // and a request fires on the first call once the app is back in the foreground.
            if(!Comun.getIsAplicativoPrimerPlano()) return;// solo corre con el aplicativo en primer plano
            // si noo tengo ruta seleccionada, ejecuto los buses cercanos a mi
            if (Comun.getIdRutaEscala() >= 0 && Comun.getIsIdRutaSelect() && Comun.getIsRutaSelectGps()) {
                solicitarUbicacionDeBusDeAcuerdoALaRutaSeleccionada(context, Comun.getLatLngUsuario(), Comun.getIdRutaEscala());
            } else {
                LocalizacionUnidad localizacionUnidad = new LocalizacionUnidad();
                localizacionUnidad.setLatLng(Comun.getLatLngUsuario());
                new LocalizacionUnidadDSO().solicitarLocalizacionUnidadesCercanas(localizacionUnidad);
            }
            contadorMetodo = 0;
        }
        contadorMetodo += 2;
    }

    /**
     * Cycles the same contadorMetodo, so calling it alongside obtenerLocalizacionDeBuses shifts
     * when that method fires.
     */
    public void obtenerLocalizacionDeBusPorRutaSeleccionada(Context context) {
        if (contadorMetodo >= TIEMPOLIMITEMETODO) {
            contadorMetodo = 0;
        }
        contadorMetodo += 2;
    }

    private void solicitarLocalizacionDeUnidadVinculada() {
        if (busMarker == null) return;

        LocalizacionUnidad localizacionUnidad = new LocalizacionUnidad();
        localizacionUnidad.setNomRuta(busMarker.getNomRuta());
        localizacionUnidad.setLado(busMarker.getLado());
        localizacionUnidad.setCodEmpresa(busMarker.getCodEmpresa());
        localizacionUnidad.setPlaca(busMarker.getPlaca());

        new LocalizacionUnidadDSO().solicitarLocalizacionUnidadVinculada(localizacionUnidad);
    }

    // solo para una unidad x la ruta seleccioanda
    private void solicitarUbicacionDeBusDeAcuerdoALaRutaSeleccionada(Context context, LatLng latLngUsuario, int idRuta) {
        HistorialBusquedaDAO historialBusquedaDAO = new HistorialBusquedaDAO(context);

        final ArrayList<HistorialBusqueda> alHistorialBusquedaEntityJoinScheduleRecorrido = historialBusquedaDAO.getAlEntidadJoinRecorridoByIdRuta(idRuta);
        // get(0) needs at least one row; an empty list throws, and IOThread's try block catches
        // it. Only the first row decides the GPS check and supplies the request fields.
        if (!alHistorialBusquedaEntityJoinScheduleRecorrido.get(0).isTieneTrackGPS()) return;
        HistorialBusqueda historialBusqueda = alHistorialBusquedaEntityJoinScheduleRecorrido.get(0);

        LocalizacionUnidad localizacionUnidad = new LocalizacionUnidad();
        // se envia la ubicacion del paradero de origen
        localizacionUnidad.setLatLng(new LatLng(Double.parseDouble(historialBusqueda.getOrigenLat()),Double.parseDouble(historialBusqueda.getOrigenLng())));
        localizacionUnidad.setNomRuta(historialBusqueda.getNomRuta());
        localizacionUnidad.setLado(historialBusqueda.getLado());
        localizacionUnidad.setCodEmpresa(historialBusqueda.getCodEmpresa());
        localizacionUnidad.setNumOrden(historialBusqueda.getOrigenNroOrden());

        new LocalizacionUnidadDSO().solicitarLocalizacionUnidadCercana(localizacionUnidad);
    }
}
