/*
 * Decides when a user can be treated as riding a given bus unit on the selected route, driven
 * entirely by successive user positions passed to setLatLngUsuario. Each position is stored as a
 * timestamped ViajeTrackUsuario row and then advances a three-stage process. First it picks the
 * route stop whose origin is nearest the user and waits until the user is within 100 of it. Next
 * it matches the stored user track against the current BusMarker by distance and time, and once
 * any match has occurred it waits for the user to come within 200 of that stop's destination.
 * Stage flags persist across calls, results go to the map view, LocalizacionBusT and the callback,
 * and once finished, further positions are only recorded.
 */
package com.seltabex.teguio.vinculacion;

import android.content.Context;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dao.ViajeTrackUsuarioDAO;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.ViajeTrackUsuario;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.googleapi.MyMapViewViajeSeleccionado;
import com.seltabex.teguio.threads.LocalizacionBusT;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarygeolocation.geolocation.Location;

import java.util.ArrayList;

public class UsuarioUnidadMarker {

    private MyMapViewViajeSeleccionado myMapViewViajeSeleccionado;
    /**
     * Stays at (0,0) until the first setLatLngUsuario call; detenerFlujo places the origin marker
     * at whatever value it holds.
     */
    private LatLng latLngUsuario = new LatLng(0,0);
    private BusMarker busMarker = new BusMarker();
    private UsuarioUnidadMarkerCallBack usuarioUnidadMarkerCallBack;

    // CONDICIONES para inicar proceso de vinculacion usuario unidad
    private final int MINIMA_DISTANCIA_AL_PARADERO_INICIO = 100;
    private final int MINIMA_DISTANCIA_AL_PARADERO_FINAL = 200;
    /**
     * Once true, the nearest-stop search is skipped and historialBusqueda stays fixed until
     * detenerFlujo clears the flag.
     */
    private boolean isEncontroParaderoCercano = false;
    private boolean isProcesoVinculacionIniciado = false;
    /**
     * Not cleared by detenerFlujo: once set, every later check returns at once and positions are
     * only stored.
     */
    public boolean isProcesoVinculacionFinalizado = false;
    /**
     * Chosen stop, whose origin gates the start and whose destination gates the finish; the
     * default instance is used if no stop has been found.
     */
    private HistorialBusqueda historialBusqueda = new HistorialBusqueda();
    private final int MINIMA_DISTANCIA_A_LA_UNIDAD = 200;
    private final int MAXIMA_TOLERANCIA_TIEMPO_VINCULACION_CERCANIA = 120;
    private final int MAXIMA_TOLERANCIA_TIEMPO_VINCULACION_UNIDAD_DETENIDA = 130;

    // CONDICION PARA VERIFICAR EXITENCIA DE VINCULACION USARUO UNIDAD
    private boolean isExisteVinculoUsuarioUnidad = false;
    private boolean isExistioAlgunaVinculacion = false;
    private String NOM_FECHA_ULTIMA_VINCULACION_USUARIO_UNIDAD = "";

    Context context;

    public UsuarioUnidadMarker(Context context, UsuarioUnidadMarkerCallBack usuarioUnidadMarkerCallBack){
        this.context = context;
        isExisteVinculoUsuarioUnidad = false;
        this.usuarioUnidadMarkerCallBack = usuarioUnidadMarkerCallBack;
    }

    public void setMyMapViewViajeSeleccionado(MyMapViewViajeSeleccionado myMapViewViajeSeleccionado){
        this.myMapViewViajeSeleccionado = myMapViewViajeSeleccionado;
    }

    public void setBusMarker(BusMarker busMarker){
        this.busMarker = busMarker;
    }

    /**
     * Every position is persisted before any check, so the track table holds the history that
     * comprobarCercaniaUsuarioUnidad later searches by time.
     */
    public void setLatLngUsuario(LatLng latLngUsuario){
        this.latLngUsuario = latLngUsuario;

        // RECOLECTAR LA POSICION ACTUAL DEL USUARIO
        ViajeTrackUsuario viajeTrackUsuario = new ViajeTrackUsuario();
        viajeTrackUsuario.setLng(String.valueOf(latLngUsuario.longitude));
        viajeTrackUsuario.setLat(String.valueOf(latLngUsuario.latitude));
        viajeTrackUsuario.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        new ViajeTrackUsuarioDAO(context).insertarViajeTrackUsuario(viajeTrackUsuario);

        // Parsing coordinate or speed strings in the checks can throw; catching here keeps the
        // failure inside this call, after the position has already been stored.
        try {
            comprobarCercaniaUsuarioParaderoInicio();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void comprobarCercaniaUsuarioParaderoInicio() throws Exception{
        if(isProcesoVinculacionFinalizado) return;
        // Once the start condition holds, each position tries to match the bus and then tests the
        // destination; the start test is not repeated.
        if(isProcesoVinculacionIniciado){
            Utils.LOG_I("------------------- comprobarCercaniaUsuarioUnidad -----------------------------");
            comprobarCercaniaUsuarioUnidad(busMarker);
            comprobarCercaniaUsuarioParaderoFinal();
        }else{
            new ViajeTrackUsuarioDAO(context).getUltimaEntidadByFecha();

            Utils.LOG_I("********** comprobarCercaniaUsuarioParaderoInicio *******************");
            if(!isEncontroParaderoCercano){
                // Keeps the stop whose origin is closest; 0 in the running minimum means none
                // taken yet, so the first stop is always chosen and only a strictly closer one
                // replaces it. An empty list leaves the flag false, so the search repeats on the
                // next position.
                ArrayList<HistorialBusqueda> alHistorialBusqueda = new HistorialBusquedaDAO(context).getAlEntidadJoinRecorridoByIdRuta(Comun.getIdRutaEscala());
                double distanciaUsuarioParaderoInicioTmp = 0;
                for (int i = 0; i < alHistorialBusqueda.size(); i++) {
                    LatLng latLngOrigen = new LatLng(Double.parseDouble(alHistorialBusqueda.get(i).getOrigenLat()),Double.parseDouble(alHistorialBusqueda.get(i).getOrigenLng()));
                    // distancia actual del userario al paradero
                    Location locationInicio = new Location(latLngUsuario, latLngOrigen);
                    double distanciaUsuarioParaderoInicio = locationInicio.distanceTo();
                    if(distanciaUsuarioParaderoInicioTmp == 0 || distanciaUsuarioParaderoInicioTmp > distanciaUsuarioParaderoInicio){
                        distanciaUsuarioParaderoInicioTmp = distanciaUsuarioParaderoInicio;
                        historialBusqueda = alHistorialBusqueda.get(i);
                        isEncontroParaderoCercano = true;
                        Utils.LOG_I("*** Se encontro el paradero mas cercano al usuario ***");
                    }
                }
            }

            // Only a stop flagged as having a GPS track can start the process; the flag is
            // reassigned on each position until it first becomes true, e.g. a distance of 80
            // starts it and 150 does not.
            if(historialBusqueda.isTieneTrackGPS()){
                // distancia del usuario al paradero inicio
                LatLng latLngOrigen = new LatLng(Double.parseDouble(historialBusqueda.getOrigenLat()),Double.parseDouble(historialBusqueda.getOrigenLng()));
                Location locationInicio = new Location(latLngUsuario, latLngOrigen);
                double distanciaUsuarioParadero = locationInicio.distanceTo();
                Utils.LOG_I("distanciaUsuarioParadero -> " + distanciaUsuarioParadero);
                isProcesoVinculacionIniciado =  (distanciaUsuarioParadero <= MINIMA_DISTANCIA_AL_PARADERO_INICIO);
            }

        }

    }

    private void comprobarCercaniaUsuarioParaderoFinal(){
        // The destination is tested only after at least one accepted match.
        if(!isExistioAlgunaVinculacion) return;

        boolean isUsuarioCercaParaderoFinal = false;

        LatLng latLngFinal = new LatLng(Double.parseDouble(historialBusqueda.getDestinoLat()),Double.parseDouble(historialBusqueda.getDestinoLng()));
        Location locationFinal = new Location(latLngUsuario, latLngFinal);
        double distanciaFinalUsuarioParadero = locationFinal.distanceTo();
        isUsuarioCercaParaderoFinal = distanciaFinalUsuarioParadero <= MINIMA_DISTANCIA_AL_PARADERO_FINAL;
        Utils.LOG_I("distanciaUsuarioParaderoFinal -> " + distanciaFinalUsuarioParadero);

        // The final flag is set before detenerFlujo, which leaves it set, and only then is the
        // callback notified.
        if (isUsuarioCercaParaderoFinal){
            Utils.LOG_I("---------------- onVinculacionFinalizada ---------------------------");
            isProcesoVinculacionFinalizado = true;
            detenerFlujo();
            usuarioUnidadMarkerCallBack.onVinculacionFinalizada();
        }
    }

    /**
     * Returns the tracker to its first stage: clears the flags and the bus, removes the three
     * track layers from the map, marks LocalizacionBusT as unlinked and shows an origin marker at
     * the last user position. myMapViewViajeSeleccionado must already be set, as it is used
     * without a null check.
     */
    public void detenerFlujo(){
        isEncontroParaderoCercano = false;
        isProcesoVinculacionIniciado = false;
        isExisteVinculoUsuarioUnidad = false;

        isExistioAlgunaVinculacion = false;
        NOM_FECHA_ULTIMA_VINCULACION_USUARIO_UNIDAD = "";

        busMarker = null;
        myMapViewViajeSeleccionado.clearAllViajeTrackUsuarioUnidad();
        myMapViewViajeSeleccionado.clearAllViajeTrackUnidad();
        myMapViewViajeSeleccionado.clearAllViajeTrackUsuario();

        LocalizacionBusT.setIsTieneVinculacion(false);

        OrigenMarker origenMarker = new OrigenMarker();
        origenMarker.setLatString(String.valueOf(latLngUsuario.latitude));
        origenMarker.setLngString(String.valueOf(latLngUsuario.longitude));
        myMapViewViajeSeleccionado.addMarkerOrigen(origenMarker);
    }

    private void comprobarCercaniaUsuarioUnidad(BusMarker busMarker) throws Exception {
        // Takes the stored user position whose time is nearest the bus post time, so both compared
        // points refer to about the same moment, plus the latest stored position for plotting
        // later matches.
        ViajeTrackUsuario viajeTrackUsuarioUnidadMasCercana = new ViajeTrackUsuarioDAO(context).getEntidadByFechaMasCercana(busMarker.getFechaHoraPosteo());
        ViajeTrackUsuario viajeTrackUsuarioUltimoTrack = new ViajeTrackUsuarioDAO(context).getUltimaEntidadByFecha();

        // An ID of 0 ends the check with no state change.
        if(viajeTrackUsuarioUnidadMasCercana.getID() == 0) return;
        if(myMapViewViajeSeleccionado == null || busMarker == null) return;
        // VALIDACIONES PARA SABER SI ESTA CERCA o no AL USUARIO A LA UNIDAD

        // CONDICION 1: DISTANCIA ENTRE EL USUARIO y LA UNIDA
        Location locationUsuarioUnidad = new Location(viajeTrackUsuarioUnidadMasCercana.getLatLng(), busMarker.getLatLng());
        double distanciaUsuarioUnidad = locationUsuarioUnidad.distanceTo();
        boolean isDistanciaMenor = (distanciaUsuarioUnidad < MINIMA_DISTANCIA_A_LA_UNIDAD);

        // CONDICION 2: DIFERENCIA DE SEGUNDOS DE LAS ULTIMAS DOS UBICACIONES ENTRE UNIDAD y USUARIO POSTEADAS
        String fechaHoraMovil = new Utils().getFechaHora(IDUTILS.DDHHMMSS);
        String fechaHoraPosteo = busMarker.getFechaHoraPosteo();
        // Absolute seconds between the phone time now and the bus post time, so a post time ahead
        // of the phone counts the same as one behind it.
        long diferenciaEnSegundos = Math.abs(DateUtils.getSecondComparacionFechas(fechaHoraMovil, fechaHoraPosteo));
        boolean isUsuarioCercanoAlaUnidadPorTiempo = (diferenciaEnSegundos <= MAXIMA_TOLERANCIA_TIEMPO_VINCULACION_CERCANIA);

        // EDGE CASE
        double velocidad = busMarker.getVelocidad().equals("") ? 0 : Double.valueOf(busMarker.getVelocidad());
        boolean isUnidadDetenida = (velocidad == 0);
        boolean isDiferenciaMenorALaToleranciaUnidadDetenido = (diferenciaEnSegundos < MAXIMA_TOLERANCIA_TIEMPO_VINCULACION_UNIDAD_DETENIDA);

        Utils.LOG_I("distanciaUsuarioUnidad -> "+distanciaUsuarioUnidad+" | isUsuarioCercaALaUnidad ->true |  diferenciaEnSegundos"+diferenciaEnSegundos);
        Utils.LOG_I("isDiferenciaMenorALaToleranciaUnidadDetenido -> "+isDiferenciaMenorALaToleranciaUnidadDetenido);
        Utils.LOG_I("isUnidadDetenida -> "+isUnidadDetenida+" | isDiferenciaMenorALaToleranciaUnidadDetenido -> "+isDiferenciaMenorALaToleranciaUnidadDetenido);

        // A match needs a distance under 200 and either a post at most 120 seconds old or a
        // stopped unit under 130 seconds: a unit 150 away that posted 125 seconds ago is accepted
        // only if its speed is 0.
        if(!isDistanciaMenor || !(isUsuarioCercanoAlaUnidadPorTiempo || (isUnidadDetenida && isDiferenciaMenorALaToleranciaUnidadDetenido))) return;
        this.NOM_FECHA_ULTIMA_VINCULACION_USUARIO_UNIDAD = new Utils().getFechaHora(IDUTILS.DDHHMMSS);
        Utils.LOG_I("this.NOM_FECHA_ULTIMA_VINCULACION_USUARIO_UNIDAD ->"+this.NOM_FECHA_ULTIMA_VINCULACION_USUARIO_UNIDAD);
        Utils.LOG_I("isExisteVinculoUsuarioUnidad -> "+isExisteVinculoUsuarioUnidad);
        // Only the first match of a run notifies onVinculacionIniciada and hands the bus to
        // LocalizacionBusT; later matches extend the plotted track with the newest user position.
        if(!isExisteVinculoUsuarioUnidad){
            myMapViewViajeSeleccionado.clearAllOrigenMarker();
            Utils.LOG_I("---------------- onVinculacionIniciada ---------------------------");
            LocalizacionBusT.setBusMarker(busMarker);
            LocalizacionBusT.setIsTieneVinculacion(true);
            usuarioUnidadMarkerCallBack.onVinculacionIniciada();
            myMapViewViajeSeleccionado.addMarkerViajeTrackUsuarioUnidad(viajeTrackUsuarioUnidadMasCercana);
        }else{
            Utils.LOG_I(viajeTrackUsuarioUnidadMasCercana.getLat() + ", " + viajeTrackUsuarioUnidadMasCercana.getLng() + " - " + viajeTrackUsuarioUnidadMasCercana.getFechaHora());
            myMapViewViajeSeleccionado.addMarkerViajeTrackUsuarioUnidad(viajeTrackUsuarioUltimoTrack);
        }
        isExisteVinculoUsuarioUnidad = true;
        isExistioAlgunaVinculacion = true;
    }

    /**
     * Receives link events; in this class onVinculacionIniciada fires on the first match and
     * onVinculacionFinalizada when the user reaches the destination.
     */
    public interface UsuarioUnidadMarkerCallBack{
        public void onVinculacionIniciada();
        public void onVinculacionFinalizada();
        public void onVinculacionEnEspera();
        public void onVinculacionPerdida();
    }
}
