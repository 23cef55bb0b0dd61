/*
 * Receives socket messages, picks those flagged as coordinate simulation, and turns their text
 * payloads into map positions. Each position is posted on the shared EventBus under a tag for its
 * kind: user, transit unit, start stop or end stop. update filters first on the message index,
 * then on the sub-index, and hands the message to one handler. Each handler acts only when the
 * message state equals 1: it strips whitespace from a "lat,lng" string, parses both numbers and
 * posts the result. A malformed payload is swallowed by the catch in update.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.seltabex.teguio.threads.BaseThread;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

import org.simple.eventbus.EventBus;

public class SimulacionCoordenadaObserver implements IObserver {

    /**
     * The tag strings are the contract with subscribers: a receiver gets an event only if it
     * subscribes with the same string value.
     */
    public static final String TAG_SIMULACION_COORDENADAS_USUARIO = "TAG_SIMULACION_COORDENADAS_USUARIO";
    public static final String TAG_SIMULACION_COORDENADAS_UNIDAD = "TAG_SIMULACION_COORDENADAS_UNIDAD";

    public static final String TAG_SIMULACION_COORDENADAS_PARADERO_INICIO = "TAG_SIMULACION_COORDENADAS_PARADERO_INICIO";
    public static final String TAG_SIMULACION_COORDENADAS_PARADERO_FIN = "TAG_SIMULACION_COORDENADAS_PARADERO_FIN";

    public static final String TAG_SIMULACIONDECOORDENADAS = "TAG_SIMULACION_DE_COORDENDAS";

    int position = 0;
    BaseThread baseThread;

    @Override
    public void update(DataWs dataWs, Context context) {

        // An exception from a handler stops only this message and is printed, and update returns
        // normally. Examples are NumberFormatException for a non-numeric part and
        // ArrayIndexOutOfBoundsException when the payload has no comma.
        try {

            // The else-if chain belongs to the inner if, so sub-indices are checked only for the
            // simulation index. The first matching sub-index wins, and a message with any other
            // index or sub-index is ignored.
            if (isTipoSimulacionCoordenada(dataWs))
                if (isSimulacionCoordenadasUsuario(dataWs))
                    simularCoordenadasDeUsuario(dataWs, context);
                else if (isSimulacionCorrdenadasUnidad(dataWs))
                    simularCoordenadasDeUnidad(dataWs, context);
                else if (isSimulacionCoordenadasParaderoInicio(dataWs))
                    simularCoordenadasParaderoInicio(dataWs, context);
                else if (isSimulacionCoordenadasParaderoFin(dataWs))
                    simularCoordenadasParaderoFin(dataWs, context);// aqui envian la coordenadas


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void simularCoordenadasDeUsuario(DataWs dataWs, Context context) {

        // Only messages with state 1 are processed; any other state leaves the method without
        // posting anything.
        if (dataWs.getEstadoData() == 1) {

            String data = dataWs.getDataAuxiliar();//latitud, longitud

            // Removing every whitespace run turns " -11.97 , -77.08 " into "-11.97,-77.08", so the
            // split below yields exactly the two numeric parts.
            data = data.replaceAll("\\s+", "");

            String strSplit[] = data.split(",");

            // Only the first two parts are read, so "1,2,3" posts (1,2). "1" throws when index 1
            // is read, and an empty string fails in parseDouble; both are caught in update.
            LatLng latLng = new LatLng(Double.parseDouble(strSplit[0]), Double.parseDouble(strSplit[1]));

            EventBus.getDefault().post(latLng, TAG_SIMULACION_COORDENADAS_USUARIO);// latitud, longitud

        }


    }

    /**
     * Builds a BusMarker from three payload fields. The posting time and the speed are stored as
     * the received text, and only the third field is parsed as lat,lng, the same way as the user
     * coordinates.
     */
    private void simularCoordenadasDeUnidad(DataWs dataWs, Context context) {

        if (dataWs.getEstadoData() == 1) {


            String dataAuxiliar = dataWs.getDataAuxiliar();//fecha y hora de posteo
            String dataAuxiliar2 = dataWs.getDataAuxiliar2();//velocidad
            String dataAuxiliar3 = dataWs.getDataAuxiliar3();//latitud, longitud


            dataAuxiliar3 = dataAuxiliar3.replaceAll("\\s+", "");

            String strSplit[] = dataAuxiliar3.split(",");


            // Parsing through LatLng first means a bad coordinate throws before the marker is
            // created or posted, so subscribers never get a partly filled marker.
            LatLng latLng = new LatLng(Double.parseDouble(strSplit[0]), Double.parseDouble(strSplit[1]));

            BusMarker busMarker = new BusMarker();

            busMarker.setFechaHoraPosteo(dataAuxiliar);
            busMarker.setVelocidad(dataAuxiliar2);
            busMarker.setLat(latLng.latitude);
            busMarker.setLng(latLng.longitude);


            EventBus.getDefault().post(busMarker, TAG_SIMULACION_COORDENADAS_UNIDAD);

        }


    }

    /**
     * Parses the same way as the user handler but posts under the start-stop tag; the end-stop
     * handler below differs only in its tag.
     */
    private void simularCoordenadasParaderoInicio(DataWs dataWs, Context context) {

        if (dataWs.getEstadoData() == 1) {

            String data = dataWs.getDataAuxiliar();//latitud, longitud

            data = data.replaceAll("\\s+", "");

            String strSplit[] = data.split(",");

            LatLng latLng = new LatLng(Double.parseDouble(strSplit[0]), Double.parseDouble(strSplit[1]));

            EventBus.getDefault().post(latLng, TAG_SIMULACION_COORDENADAS_PARADERO_INICIO);// latitud, longitud

        }


    }

    private void simularCoordenadasParaderoFin(DataWs dataWs, Context context) {

        if (dataWs.getEstadoData() == 1) {

            String data = dataWs.getDataAuxiliar();//latitud, longitud

            data = data.replaceAll("\\s+", "");

            String strSplit[] = data.split(",");

            LatLng latLng = new LatLng(Double.parseDouble(strSplit[0]), Double.parseDouble(strSplit[1]));

            // Receivers of the end-stop tag get a plain LatLng, not a BusMarker.
            EventBus.getDefault().post(latLng, TAG_SIMULACION_COORDENADAS_PARADERO_FIN);// latitud, longitud

        }


    }


    private void simulacionDeCoordenadas(DataWs dataWs, Context context) {

        if (dataWs.getEstadoData() == 1) {


            if (baseThread == null) {
                // publica una coordenada de la ruta simulada cada 2 segundos
                baseThread = new BaseThread(2000) {
                    @Override
                    public void runThread() {
                        EventBus.getDefault().post(simulacionCoordenas(position), TAG_SIMULACIONDECOORDENADAS);
                        position++;
                    }
                };
                baseThread.iniciarThread();
            }


        }


    }


    /**
     * First-level check on the message index. The four checks below compare the sub-index with
     * each enum entry's code, so both levels must match before a handler runs.
     */
    private boolean isTipoSimulacionCoordenada(DataWs dataWs) {
        return dataWs.getIndice() == INDICES.TIPO_SIMULACIONCOORDENADAS.getIndiceInt();
    }

    private boolean isSimulacionCorrdenadasUnidad(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.SIMULACION_COORDENADAS_UNIDAD.getCodigoInt();
    }

    private boolean isSimulacionCoordenadasUsuario(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.SIMULACION_COORDENADAS_USUARIO.getCodigoInt();
    }

    private boolean isSimulacionCoordenadasParaderoInicio(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.SIMULACION_COORDENADAS_PARADERO_INICIO.getCodigoInt();
    }

    private boolean isSimulacionCoordenadasParaderoFin(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.SIMULACION_COORDENADAS_PARADERO_FIN.getCodigoInt();
    }


    /**
     * Returns the route point at the given index from a fixed list of "lat,lng" strings. The array
     * is rebuilt on every call, and position must lie between 0 and its last index or the array
     * access throws.
     */
    private LatLng simulacionCoordenas(int position) {

        // Entries follow the route in order, grouped under the street comments. The point
        // -11.977774,-77.077771 fills eleven consecutive indices, so stepping through them returns
        // the same position eleven times.
        String cCoordenadas[] = new String[]{
                //Oquendo
                "-11.976420,-77.087870",
                "-11.976396,-77.087650",
                "-11.976255,-77.087489",
                "-11.976150,-77.087360",
                "-11.976013,-77.087336",
                "-11.975806,-77.087119",
                //1 de Mayo
                "-11.975403,-77.086737",
                "-11.975270,-77.086612",
                "-11.975216,-77.086555",
                "-11.975551,-77.086190",
                //Huancayo
                "-11.975691,-77.086000",
                "-11.975893,-77.085713",
                "-11.976019,-77.085506",
                "-11.976144,-77.085257",
                //Progreso
                "-11.976252,-77.084964",
                "-11.976333,-77.084747",
                "-11.976459,-77.084165",
                //Tarata
                "-11.976572,-77.083688",
                "-11.976716,-77.083065",
                "-11.976821,-77.082585",
                "-11.976953,-77.082001",
                //Larrabure y Unanue
                "-11.977197,-77.080947",
                "-11.977388,-77.080080",
                "-11.977551,-77.079377",
                //Zona Articulacion
                "-11.977724,-77.078613",
                "-11.977837,-77.078187",
                "-11.977774,-77.077771",
                //zona de transbordo MA_VE
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",
                "-11.977774,-77.077771",

                "-11.977677,-77.077873",
                "-11.977396,-77.077535",
                "-11.977653,-77.077635",
                "-11.977758,-77.077653",
                "-11.977950,-77.077696",
                "-11.978197,-77.077747",
                "-11.978448,-77.077801",
                "-11.978485,-77.077809",
                //Zona Inicial de trazo progreso de  de PR
                "-11.978853,-77.077847",
                "-11.979139,-77.077895",
                "-11.979440,-77.077946",
                "-11.979805,-77.077983",
                "-11.980167,-77.078037",
                "-11.980613,-77.078109",
                "-11.981025,-77.078174",
                "-11.981471,-77.078227",
                "-11.981920,-77.078297",

                "-11.982161,-77.078348",
                "-11.982578,-77.078415",
                "-11.983017,-77.078455",
                "-11.983331,-77.078520",
                "-11.983586,-77.078555",
                "-11.983788,-77.078589",

                "-11.984218,-77.078699",
                "-11.984625,-77.078834",
                "-11.984919,-77.079003",
                "-11.985173,-77.079169",
                "-11.985485,-77.079338",
                "-11.985821,-77.079523",
                "-11.986123,-77.079713",
                "-11.986665,-77.079986",
                "-11.988071,-77.080780",
                "-11.989388,-77.081462",
                "-11.989970,-77.081945",
                "-11.990453,-77.082384",
                "-11.990878,-77.082808",
                "-11.991329,-77.083039",
                "-11.991660,-77.083168",
                "-11.991880,-77.083232",
                "-11.992306,-77.083280",
                "-11.992662,-77.083355",
                "-11.993161,-77.083436",
                "-11.993670,-77.083634",
                "-11.994210,-77.083833",
                "-11.994719,-77.084101",
                "-11.995244,-77.084321",
                "-11.995795,-77.084573",
                "-11.996320,-77.084713",
                "-11.996802,-77.084761",
                "-11.997694,-77.084616",
                "-11.998613,-77.084396",
                "-11.999295,-77.084251",
                "-11.999746,-77.084128",
                "-12.000434,-77.083988",
                "-12.001336,-77.083774",
                "-12.002459,-77.083511",
                "-12.003146,-77.083345",
                "-12.003965,-77.083141",
                "-12.004647,-77.082985",
                "-12.005707,-77.082755",
                "-12.006515,-77.082572"
        };


        // No whitespace stripping is done here because every entry is written without spaces;
        // index 0, for example, splits into "-11.976420" and "-77.087870".
        String strSplit[] = cCoordenadas[position].split(",");

        return new LatLng(Double.parseDouble(strSplit[0]), Double.parseDouble(strSplit[1]));

    }
}
