/*
 * Turns vehicle location messages from the socket into BusMarker lists and posts them on the event
 * bus for the screens that subscribe by tag. Within the location index, the sub-index picks the
 * handler: several vehicles arrive as '~'-separated records and are posted under one tag, while a
 * single vehicle is posted under another. Each record is a '|'-separated string of at least 16
 * fields in a fixed order. Only state 1 is processed.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class LocalizacionUnidadObserver implements IObserver {

    /**
     * Event bus tags that subscribers must match exactly.
     */
    public static final String TAG_LOCALIZACIONUNIDAD = "LocalizacionUnidad";
    public static final String TAG_LOCALIZACION_UNIDADES = "LocalizacionUnidadesMapaPrincipalFragment";
    public static final String TAG_LOCALIZACION_UNIDAD = "LocalizacionUnidadActivityMapaRutaSeleccionada";
    public static final String TAG_LOCALIZACIONUNIDADFRAGMENT = "LocalizacionUnidadFragment";

    @Override
    public void update(DataWs dataWs, Context context) {
        try{
            if(isTipoLocalizacionUnidad(dataWs))
            {
                // Checks run in order and stop at the first match, so a sub-index equal to two
                // codes goes to the earlier branch.
                if(isLocalizacionUnidades(dataWs))
                {
                    localizacionUnidades(dataWs, context);
                }
                else if(isLocalizacionUnidad(dataWs))
                {
                    localizacionUnidad(dataWs, context);
                }
                else if(isLocalizacionUnidadVistaFragment(dataWs))
                {
                    localizacionUnidadFragment(dataWs, context);
                }
                else if(isRecorridoParadero(dataWs))
                {
                    recorridoParaderoUnidad(dataWs, context);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //--- VALIDACION --- //
    private boolean isTipoLocalizacionUnidad(DataWs dataWs) {
        return dataWs.getIndice() == INDICES.TIPO_LOCALIZACIONUNIDAD.getIndiceInt();
    }
    private boolean isLocalizacionUnidad(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.LOCALIZACION_UNIDAD.getCodigoInt();
    }
    private boolean isLocalizacionUnidades(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.LOCALIZACION_UNIDADES.getCodigoInt();
    }
    private boolean isLocalizacionUnidadVistaFragment(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.LOCALIZACION_UNIDAD_VISTA_FRAGMENT.getCodigoInt();
    }
    private boolean isRecorridoParadero(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.RECORRIDO_PARADEROS.getCodigoInt();
    }
    //--- VALIDACION ---//
    //--- MAPEO ---//

    private void recorridoParaderoUnidad(DataWs dataWs, Context context) {
    }

    private void localizacionUnidadFragment(DataWs dataWs, Context context) {
        int estado = dataWs.getEstadoData();
        if(estado == 1)
        {
        }
    }
    /**Función para localizacion de la unidad*/
    private void localizacionUnidad(DataWs dataWs, Context context) {
        int estado = dataWs.getEstadoData();
        if(estado  == 1)
        {
            ArrayList<BusMarker> busMarkerArrayList  = new ArrayList<>();
            // split takes a regex, so the pipe must be escaped; unescaped, it would split between
            // every character.
            String data[] = dataWs.getDataAuxiliar().split("\\|");
            // Fewer than 16 fields drops the message with nothing posted, and extra fields are
            // ignored. split discards trailing empty strings, so a record whose last fields are
            // empty counts as shorter and is rejected.
            if(!(data.length >= 16))
            {
                return;
            }
            BusMarker busMarker = new BusMarker();
            // Fields 0 and 1 are parsed as doubles and fields 5, 7, 8 and 10 as ints. A malformed
            // number throws, and update's catch drops the message. The remaining fields are stored
            // as text.
            busMarker.setLat(Double.parseDouble(data[0]));
            busMarker.setLng(Double.parseDouble(data[1]));
            busMarker.setDistancia(data[2]);
            busMarker.setPlaca(data[3]);
            busMarker.setVelocidad(data[4]);
            busMarker.setFrecuenciaPosteo(Integer.parseInt(data[5]));
            busMarker.setPadron(data[6]);
            busMarker.setDistanciaMovimiento(Integer.parseInt(data[7]));
            busMarker.setCodEmpresa(Integer.parseInt(data[8]));
            busMarker.setNomRuta(data[9]);
            busMarker.setNumAsientos(Integer.parseInt(data[10]));
            busMarker.setNomConductor(data[11]);
            busMarker.setNomRecorrido(data[12]);
            busMarker.setAliasEmpresa(data[13]);
            busMarker.setFechaHoraPosteo(data[14]);
            busMarker.setLado(data[15]);
            busMarkerArrayList.add(busMarker);
            // Posts a one-element list so subscribers get the same list type as in the
            // multi-vehicle case.
            EventBus.getDefault().post(busMarkerArrayList, TAG_LOCALIZACION_UNIDAD);
        }
    }

    /**Funcion para localizacion de las unidades*/
    private void localizacionUnidades(DataWs dataWs, Context context) {
        int estado = dataWs.getEstadoData();

        if(estado  == 1)
        {
            ArrayList<BusMarker> busMarkerArrayList  = new ArrayList<>();
            // Example: 'A~B~C' yields three records, and each one is checked on its own.
            String datos [] = dataWs.getDataAuxiliar().split("~");
            for (String unidad : datos) {
                String data[] = unidad.split("\\|");
                if(!(data.length >= 16))
                {
                    // A short record is only skipped. A parse failure in any record, however,
                    // throws out of the loop and discards the whole batch, including markers
                    // already built.
                    continue;
                }
                BusMarker busMarker = new BusMarker();
                busMarker.setLat(Double.parseDouble(data[0]));
                busMarker.setLng(Double.parseDouble(data[1]));
                busMarker.setDistancia(data[2]);
                busMarker.setPlaca(data[3]);
                busMarker.setVelocidad(data[4]);
                busMarker.setFrecuenciaPosteo(Integer.parseInt(data[5]));
                busMarker.setPadron(data[6]);
                busMarker.setDistanciaMovimiento(Integer.parseInt(data[7]));
                busMarker.setCodEmpresa(Integer.parseInt(data[8]));
                busMarker.setNomRuta(data[9]);
                busMarker.setNumAsientos(Integer.parseInt(data[10]));
                busMarker.setNomConductor(data[11]);
                busMarker.setNomRecorrido(data[12]);
                busMarker.setAliasEmpresa(data[13]);
                busMarker.setFechaHoraPosteo(data[14]);
                busMarker.setLado(data[15]);
                busMarkerArrayList.add(busMarker);
            }
            // Posted even when every record was skipped, so subscribers can receive an empty list.
            EventBus.getDefault().post(busMarkerArrayList, TAG_LOCALIZACION_UNIDADES);
        }
    }
    //--- MAPEO ---//
}
