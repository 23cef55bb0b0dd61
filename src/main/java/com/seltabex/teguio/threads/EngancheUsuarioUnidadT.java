package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.Paradero;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarygeolocation.geolocation.Location;

import java.util.ArrayList;

/**
 * Enganche del usuario con una unidad (bus) de la ruta seleccionada.
 *
 * Estados del enganche:
 * 1 -> buscar el paradero mas cercano al usuario
 * 2 -> verificar si la ruta seleccionada tiene GPS
 * 3 -> esperar a que el usuario este cerca del paradero
 * 4 -> esperar a que el usuario este cerca de la unidad
 * 5 -> simular el enganche contando los paraderos por los que pasa el usuario
 */
public class EngancheUsuarioUnidadT {

    private LatLng latLngPosicionUnidad;
    private LatLng latLngPosicionUsuario;
    private Context context;

    private ArrayList<Paradero> alParadero;

    private int contadorMetodo = 0;
    private final int TIEMPOLIMITEMETODO = 6;

    //region [CONSTANTES DE ESTADO DE ENGANCHE]
    public static boolean iniciarEnganche = false;
    private final int MINIMA_DISTANCIA_AL_PARADERO = 100;
    private final int MINIMA_DISTANCIA_A_LA_UNIDAD = 100;
    /**
     * Each call to inicializarEnganche advances at most one state, so going from 1 to 5 takes at
     * least four calls.
     */
    private int estadoEnganche = 1; // 1= No se ha encontrado el paradero mas cercano 2= Paradero cercano encontrado
    /**
     * Once false, every later call to inicializarEnganche returns at once, and no code here sets
     * it back to true.
     */
    private boolean isRutaTieneGps = true;
    //endregion [CONSTANTES DE ESTADO DE ENGANCHE]

    // region [SIMULACION ENGANCHE]
    private int CANT_PARADEROS_DEBE_PASAR_ENGANCHE = 4; // CTE QUE INDICA LA CANTIDAD DE PARADEROS EN DONDE DEBE PASAR EL BUS PARA ESE USUARIO CONSIDERE ENGANCHARLO, CANTIDAD AL AZAR
    private int RANGO_METROS_PERMITIDOS_MOVERSE = 5; // RANGO EN METROS QUE PUEDE VARIAR LA DISTANCIA AL PARADERO
    private int DISTANCIA_MINIMA_CAMBIO_PARADERO = 10; // SI YA ESTOY A 10 METROS DEL PARADRO, DEBO ELEVAR EL CONTADOR NUMPARADEROOBJETIVO EL CUAL ME INDICARA QUE YA ME DETUVE EN ESE PARADERO Y LOS SIGUIENTES PARADEROS A PASAR
    /**
     * Index into alParadero. It must stay below alParadero.size() or get throws
     * IndexOutOfBoundsException.
     */
    private int NUMPARADEROOBJETIVO = 0; // INDICE DEL PARADERO OBJETIVO EN alParadero
    /**
     * 0 means no reference distance yet, so a measured distance of exactly 0 m also reads as
     * unset.
     */
    private int DISTANCIA_ANTERIOR_AL_PARADERO = 0;
    private double DISTANCIA_AL_SIGUIENTE_PARADERO = 0;

    // endregion [SIMULACION ENGANCHE]

    public void alParadero(ArrayList<Paradero> alParadero) {
        // Must be set before the machine reaches state 5, which reads this list.
        this.alParadero = alParadero;
    }

    /**
     * Avanza un paso en el estado del enganche, siempre que el enganche este iniciado.
     *
     * @param context        contexto de la aplicacion
     * @param latLngUsuario  la localizacion del usuario
     * @param latLngUnidad   la localizacion de mi unidad con quien quiero engachar
     */
    public void inicializarEnganche(Context context,LatLng latLngUsuario, LatLng latLngUnidad) {
        // Positions are stored on every call, even while iniciarEnganche is false. State 4 reads
        // the unit position saved here.
        this.context = context;
        latLngPosicionUnidad = latLngUnidad;
        latLngPosicionUsuario = latLngUsuario;

        if (iniciarEnganche) {
            if(!isRutaTieneGps) return; // si la ruta no tiene gps no voy a poder encontrar el enganche con el usuario, me retiro
            switch (estadoEnganche) {
                case 1:
                    paraderoCercanoAlUsuario(latLngUsuario);
                    break;
                case 2:
                    if (isRutaSeleccionadaTieneGps())
                        estadoEnganche = 3;
                    else
                        isRutaTieneGps = !isRutaTieneGps;
                    break;
                case 3:
                    if (isUsuarioCercaAlParadero(latLngUsuario)) {
                        estadoEnganche = 4;
                    }
                    break;
                case 4:
                    if (isUsuarioCercaALaUnidad(latLngUsuario)) {
                        estadoEnganche = 5;
                    }
                    break;
                case 5:
                    simulacionEnganche(latLngPosicionUsuario, alParadero);
                    break;
            }
        }
    }

    private HistorialBusqueda historialBusqueda;

    /**
     * Metodo para obtener el paradero mas cercano a mi usuario.
     * Recorre el recorrido de la ruta seleccionada y guarda el paradero mas cercano al usuario.
     *
     * @param latLngUsuario
     */
    private void paraderoCercanoAlUsuario(LatLng latLngUsuario) {
        // Keeps the row whose origin is nearest to the user and moves to state 2. An empty list
        // leaves the state at 1, so the search repeats on the next call. Coordinates are parsed
        // from strings, so a malformed value throws NumberFormatException.
        double distanciaMasCercana = 0.0d;
        HistorialBusquedaDAO historialBusquedaDAO = new HistorialBusquedaDAO(context);

        /* obtengo la data del recorrido de la ruta seleccionada */
        final ArrayList<HistorialBusqueda> alHistorialBusquedaEntityJoinScheduleRecorrido = historialBusquedaDAO.getAlEntidadJoinRecorridoByIdRuta(Comun.getIdRutaEscala());

        for (int i = 0; i < alHistorialBusquedaEntityJoinScheduleRecorrido.size(); i++) {
            LatLng latLngParadero = new LatLng(Double.parseDouble(alHistorialBusquedaEntityJoinScheduleRecorrido.get(i).getOrigenLat()), Double.parseDouble(alHistorialBusquedaEntityJoinScheduleRecorrido.get(i).getOrigenLng()));
            Location gpsLocationEstadoActualUsuario = new Location(latLngUsuario, latLngParadero);
            double distanciaEntreUsuarioYParadero = gpsLocationEstadoActualUsuario.distanceTo();
            if (distanciaMasCercana == 0 || distanciaMasCercana > distanciaEntreUsuarioYParadero) {
                historialBusqueda = alHistorialBusquedaEntityJoinScheduleRecorrido.get(i);
                Utils.LOG_I("*** Se encontro el paradero mas cercano al usuario ***");
                estadoEnganche = 2;
                distanciaMasCercana = distanciaEntreUsuarioYParadero;
            }
        }
    }

    /**
     * Relies on historialBusqueda, which is set only in state 1.
     */
    private boolean isRutaSeleccionadaTieneGps() {
        Utils.LOG_I("*** La Ruta seleccionada tiene GPS ->" + historialBusqueda.isTieneTrackGPS());
        return historialBusqueda.isTieneTrackGPS();
    }

    /**
     * Compares against the stop chosen in state 1. Exactly 100 m counts as near.
     */
    private boolean isUsuarioCercaAlParadero(LatLng latLngUsuario) {
        LatLng latLngParadero = new LatLng(Double.parseDouble(historialBusqueda.getOrigenLat()), Double.parseDouble(historialBusqueda.getOrigenLng()));
        Location gpsLocationEstadoActualUsuario = new Location(latLngUsuario, latLngParadero);
        double distanciaEntreUsuarioYParadero = gpsLocationEstadoActualUsuario.distanceTo();
        Utils.LOG_I(distanciaEntreUsuarioYParadero + " <= " + MINIMA_DISTANCIA_AL_PARADERO + "isUsuarioCercaAlParadero " + (distanciaEntreUsuarioYParadero <= MINIMA_DISTANCIA_AL_PARADERO));
        return distanciaEntreUsuarioYParadero <= MINIMA_DISTANCIA_AL_PARADERO;
    }

    /**
     * Uses the unit position from the latest call. Both distance limits are 100 m.
     */
    private boolean isUsuarioCercaALaUnidad(LatLng latLngUsuario) {
        Location gpsLocationEstadoActualUsuario = new Location(latLngUsuario, latLngPosicionUnidad);
        double distanciaEntreUsuarioYUnidad = gpsLocationEstadoActualUsuario.distanceTo();
        Utils.LOG_I(distanciaEntreUsuarioYUnidad + "<=" + MINIMA_DISTANCIA_AL_PARADERO + "isUsuarioCercaALaUnidad -> " + (distanciaEntreUsuarioYUnidad <= MINIMA_DISTANCIA_AL_PARADERO));
        return distanciaEntreUsuarioYUnidad <= MINIMA_DISTANCIA_AL_PARADERO;
    }

    /**
     * SIMULACION DE ENGANCHE
     *
     * @param latLngUsuario
     * @param alParadero
     */
    private void simulacionEnganche(LatLng latLngUsuario, ArrayList<Paradero> alParadero) {
        /*SI YA PASE POR LA CANTIDAD DE PARADEROS REQUERIDA, EL ENGANCHE SE CONSIDERA EXITOSO */
        if (NUMPARADEROOBJETIVO == CANT_PARADEROS_DEBE_PASAR_ENGANCHE) {
            // Once the target index equals CANT_PARADEROS_DEBE_PASAR_ENGANCHE, every later call
            // only logs success.
            Utils.LOG_I("Enganche Exitoso - Detener Thread , etc");
        } else {
            /* uso NUMPARADEROOBJETIVO para saber cual es mi paradero objetivo */

            LatLng latLngParaderoInicial = alParadero.get(NUMPARADEROOBJETIVO).getLatLng();
            // The distance is truncated to whole metres, so 12.9 m becomes 12.
            int distanciaActualUsuarioParadero = (int) new Location(latLngUsuario, latLngParaderoInicial).distanceTo();

            // The first call only records a baseline. Later calls keep the target while the
            // distance grows by at most RANGO_METROS_PERMITIDOS_MOVERSE over the closest one seen,
            // and otherwise look at the next stop.
            Utils.LOG_I("distanciaActualUsuarioParadero -> " + distanciaActualUsuarioParadero + "DISTANCIA_ANTERIOR_AL_PARADERO ->" + DISTANCIA_ANTERIOR_AL_PARADERO);

            /* la primera vez si garantizo que siempre estoy mas lejos del paradero entonces la DISTANCIA_ANTERIOR_AL_PARADERO sera siempre menor a la primera*/
            if (DISTANCIA_ANTERIOR_AL_PARADERO == 0) {
                // This call only records the baseline and returns. A later distance more than
                // RANGO_METROS_PERMITIDOS_MOVERSE above it falls to the final else branch.
                DISTANCIA_ANTERIOR_AL_PARADERO = distanciaActualUsuarioParadero;
                Utils.LOG_I("DISTANCIA_ANTERIOR_AL_PARADERO (1) -> " + DISTANCIA_ANTERIOR_AL_PARADERO);
                return;
                /*TODO una vez que setie la distancia anterior al paradero tendre que la comparar con la nueva distancia actual del paradero */
            } else if (distanciaActualUsuarioParadero <= DISTANCIA_ANTERIOR_AL_PARADERO + RANGO_METROS_PERMITIDOS_MOVERSE) {
                /* Esta mas cerca a mi paradero osea estoy acercadnome, reemplazamos la DISTANCIA_ANTERIOR_AL_PARADERO para luego hacer comparaciones de quiero alejarme o quiero disminuir mi distanica*/
                DISTANCIA_ANTERIOR_AL_PARADERO = Math.min(DISTANCIA_ANTERIOR_AL_PARADERO, distanciaActualUsuarioParadero);
                Utils.LOG_I("DISTANCIA_ANTERIOR_AL_PARADERO (2) -> " + DISTANCIA_ANTERIOR_AL_PARADERO);
            } else {

                /*SABEMOS QUE LA DISTANCIA DEL UBICACION NUEVA DEL USUARIO ES MAYOR A LA DISTANCIA = ESTA MAS LEJOS, EL USUARIO SE ESTA ALEJANDO DE SU PRESUNTO PARADERO*/
                /*VOY OBTENER EL SIGUIENTE PARADERO*/
                LatLng latLngParaderoSiguiente = alParadero.get(NUMPARADEROOBJETIVO + 1).getLatLng();

                /*PARA TENER MAS CERTERZA DE QUE EL USUARIO ESTA CAMINAND0 HACIA EL SIGUIENTE PARADERO*/
                if (DISTANCIA_AL_SIGUIENTE_PARADERO == 0) {
                    // Every call that reaches this branch has only looked at the next stop above,
                    // without advancing the target index. This one only records the distance to
                    // the next stop and returns.
                    DISTANCIA_AL_SIGUIENTE_PARADERO = (int) new Location(latLngUsuario, latLngParaderoSiguiente).distanceTo();

                    Utils.LOG_I("DISTANCIA_AL_SIGUIENTE_PARADERO -> " + DISTANCIA_AL_SIGUIENTE_PARADERO);
                    return;
                } else {
                    /*.CALCULO DE QUE PASA SI ME ALEJO Y EL SIGUIENTE PARADERO SE VA A ACERCAAAR*/
                    Utils.LOG_I(distanciaActualUsuarioParadero + " > " + DISTANCIA_ANTERIOR_AL_PARADERO + " && " + distanciaActualUsuarioParadero + " < " + DISTANCIA_AL_SIGUIENTE_PARADERO);

                    /*CASO 1 Cuano me alejo de mi paradero anteriro y estoy mas cerca del siguiente paradero */
                    /* Criterio 1: distnaciadnaciacatual > distancia anterior yy distancia actual < distancia al siguiente paradero */
                    if (distanciaActualUsuarioParadero > DISTANCIA_ANTERIOR_AL_PARADERO && distanciaActualUsuarioParadero < DISTANCIA_AL_SIGUIENTE_PARADERO) {
                        // The distance to the stop is compared with the distance to the next stop.
                        // For example, previous 6 m, current 8 m and next 50 m pass this test;
                        // since 8 is at most 10, both distances reset and the target advances.
                        Utils.LOG_I("Se esta alejando del paradero actual y se esta acercando al siguiente paradero");
                        /*validar si esta a 10 metros  del paradero osea puedo haberme detenido del paradero actual*/
                        if (distanciaActualUsuarioParadero <= DISTANCIA_MINIMA_CAMBIO_PARADERO) {
                            Utils.LOG_I("esta a 10 metros o menos del siguiente paradero, resetemaos datos");
                            DISTANCIA_ANTERIOR_AL_PARADERO = 0;
                            DISTANCIA_AL_SIGUIENTE_PARADERO = 0;

                            NUMPARADEROOBJETIVO++;
                        }
                    }
                    /*CASO 2 mismo criterio del caso 1 y ademas a 10 metros o menos del paradero */
                    else if (distanciaActualUsuarioParadero > DISTANCIA_ANTERIOR_AL_PARADERO && distanciaActualUsuarioParadero < DISTANCIA_AL_SIGUIENTE_PARADERO && distanciaActualUsuarioParadero <= DISTANCIA_MINIMA_CAMBIO_PARADERO) {
                        Utils.LOG_I("esta a 10 metros o menos del siguiente paradero, resetemaos datos");
                        DISTANCIA_ANTERIOR_AL_PARADERO = 0;
                        DISTANCIA_AL_SIGUIENTE_PARADERO = 0;
                        NUMPARADEROOBJETIVO++;
                    }
                }
            }
        }
    }
}
