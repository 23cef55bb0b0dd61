/*
 * Computes great-circle distances and compass bearings, and builds per-route travel summaries.
 * toCalculateDistanceAndOrder loads the stored legs of each Ruta through HistorialBusquedaDAO and
 * decodes each leg's polyline. It then measures the ridden distance between the leg's origin and
 * destination with PolylineUtils and adds up the walking distances. It writes those totals and an
 * arrival-time estimate back onto the same Ruta objects. Routes without legs are dropped, and the
 * rest keep their input order.
 */
package com.seltabex.teguio.utils;

import android.content.Context;

import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.Ruta;
import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarygeolocation.geolocation.PolylineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GEOUtils{
    /**
     * Earth's mean radius in kilometres, used by the haversine formula.
     */
    public static final int radioTierra = 6371; //Kilometros
    /**
     * Haversine formula: a is the squared half-chord, c is the central angle in radians, and
     * radius × c × 1000 gives metres. For example, two points 0.01° apart in latitude on the same
     * longitude come out about 1112 m apart.
     */
    public static double distanceToInMeters(LatLng to, LatLng from){
        Double dLat  = doubletoRad((to.latitude - from.latitude));
        Double dLong = doubletoRad((to.longitude - from.longitude));

        Double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(doubletoRad(from.latitude)) * Math.cos(doubletoRad(to.latitude)) *
                        Math.sin(dLong/2) * Math.sin(dLong/2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        Double distancia = radioTierra * c;
        return ( distancia * 1000 );
    }

    private static double doubletoRad(Double value) {
        return (value * Math.PI / 180);
    }

    public ArrayList<Ruta> toCalculateDistanceAndOrder(ArrayList<Ruta> rutas, Context context) throws Exception {
        ArrayList<Ruta> _return = new ArrayList<>();
        int distanciaCaminata;
        int numEscalas;
        String strDesacanceEscalas;
        int distanciaRecorrido;

        for(Ruta ruta : rutas){
            distanciaCaminata = 0;
            distanciaRecorrido = 0;
            numEscalas = 0;
            strDesacanceEscalas = "";
            StringBuilder builder = new StringBuilder();
            // A new DAO is created for every route.
            HistorialBusquedaDAO historialBusquedaDAO = new HistorialBusquedaDAO(context);
            ArrayList<HistorialBusqueda> alEntidadJoinRecorridoDinamico =
                    historialBusquedaDAO.getAlEntidadJoinRecorridoDinamico(String.valueOf(ruta.getIdRuta()));
            for (int i=0; i<alEntidadJoinRecorridoDinamico.size(); i++ ){
                HistorialBusqueda temp = alEntidadJoinRecorridoDinamico.get(i);
                // PolyUtilAbx.decode turns the leg's stored line into a list of points.
                List<LatLng> latLngDecodificado = PolyUtilAbx.decode(temp.getPuntosRecorridoLineaMapa());

                // Puntos como "longitud,latitud"
                List<String> dataTrama = new ArrayList<>();
                for(LatLng latLng: latLngDecodificado){
                    dataTrama.add(latLng.longitude + "," + latLng.latitude);
                }
                // PolylineUtils takes the track as a String array.
                String[] newTrama = Arrays.copyOf(dataTrama.toArray(), dataTrama.size(), String[].class);

                LatLng origen = new LatLng(Double.parseDouble(alEntidadJoinRecorridoDinamico.get(i).getOrigenLat()),
                        Double.parseDouble(alEntidadJoinRecorridoDinamico.get(i).getOrigenLng()));

                LatLng destino = new LatLng(Double.parseDouble(alEntidadJoinRecorridoDinamico.get(i).getDestinoLat()),
                        Double.parseDouble(alEntidadJoinRecorridoDinamico.get(i).getDestinoLng()));

                // Walking distance for a leg is its origin distance plus its destination distance.
                // The compound assignment into an int truncates after each leg, so fractions are
                // lost: 120.6 + 80.7 adds 201.
                distanciaCaminata += (Float.valueOf(temp.getOrigenDistancia()) + Float.valueOf(temp.getDestinoDistancia()));
                numEscalas++;

                // Measures the distance along the track between the leg's origin and destination.
                // Each distance is stored as a truncated int followed by "|", and the running
                // total truncates in the same way.
                PolylineUtils.LatLngTrack temp1 = PolylineUtils.toGetDistanceFromTrama(newTrama, new LatLng[]{origen, destino});
                builder.append(String.valueOf((int) temp1.getDistancia()));
                builder.append("|");
                distanciaRecorrido += temp1.getDistancia();
            }
            // Removes the trailing separator, so "1500|2300|" becomes "1500|2300".
            if(builder.toString().length() > 1) {
                strDesacanceEscalas = builder.substring(0, builder.toString().length() - 1);
            }

            // Routes that have no stored legs are left out of the result.
            if(alEntidadJoinRecorridoDinamico.size() > 0) {
                ruta.setDistanciasEscalas(strDesacanceEscalas);
                ruta.setNumEscalas(numEscalas);
                ruta.setDistanciaCaminata(distanciaCaminata);
                ruta.setDistanciaRecorrido(distanciaRecorrido);
                // The first leg's origin distance and the last leg's destination distance describe
                // the walks at the two ends of the trip.
                ruta.setDistanciaOrigenAlParadero(Utils.convertirMetrosToKilometros(alEntidadJoinRecorridoDinamico.get(0).getOrigenDistancia()));
                ruta.setDistanciaParaderoAlDestino(Utils.convertirMetrosToKilometros(alEntidadJoinRecorridoDinamico.get(alEntidadJoinRecorridoDinamico.size() - 1).getDestinoDistancia()));
                ruta.setUltimaDistanciaToDestino((int) Double.parseDouble(alEntidadJoinRecorridoDinamico.get(alEntidadJoinRecorridoDinamico.size() - 1).getDestinoDistancia()));
                ruta.setPrimeraDistanciaToInicio((int) Double.parseDouble(alEntidadJoinRecorridoDinamico.get(0).getOrigenDistancia()));
                ruta.setNomEmpresa(String.valueOf(alEntidadJoinRecorridoDinamico.get(0).getNomRuta()));
                ruta.setCodEmpresa(alEntidadJoinRecorridoDinamico.get(0).getCodEmpresa());
                // The minutes-per-kilometre rate is taken from the first leg only.
                String tiempoPorLlegar = obtenerTiempoDeLLegada(distanciaRecorrido,alEntidadJoinRecorridoDinamico.get(0).getTiempoPorKilometro());
                ruta.setTiempoAproximadoLlegado(tiempoPorLlegar);
                _return.add(ruta);
            }
        }
        return  _return;
    }

    /**
     * Converts metres to kilometres and multiplies by the rate to get whole minutes. For example,
     * 12500 m at rate 6 gives 75 minutes, which is "01H 15min". Under an hour the hours part is
     * left out, as in "45min". An unparsable rate gives "".
     */
    private String obtenerTiempoDeLLegada(int distanciaRecorrido, String tiempoPorKilometro) {
        String _return = "";
        try {
            float distanciaConvertida = distanciaRecorrido / (1000.0f);
            int tiempoTotal =  (int) (distanciaConvertida * Float.parseFloat(tiempoPorKilometro));
            int horas = tiempoTotal / 60;
            int minutos = tiempoTotal % 60;
            String strMin  = (minutos < 10) ? "0" + minutos : String.valueOf(minutos);
            strMin += "min";

            String strHoras = "";
            if(horas != 0){
                strHoras = (horas < 10) ? "0" + horas : String.valueOf(horas);
                strHoras += "H ";
            }
            _return = String.format(Locale.getDefault(), "%s%s", strHoras, strMin);
        } catch (Exception ex){
            ex.printStackTrace();
            _return = "";
        }

        return _return;
    }

    /**
     * Gives a bearing in degrees clockwise from north, treating the latitude and longitude
     * differences as a flat plane. The signs of the differences choose the quadrant. Due
     * north-east at equal offsets gives 45, and due east gives 90, because the division by zero
     * makes atan give 90°. Identical points reach the third branch with 0/0 and return NaN.
     */
    public static float getBearing(LatLng from, LatLng to){
        double fLat =  Math.abs(from.latitude - to.latitude);
        double fLng = Math.abs(from.longitude - to.longitude);

       if(from.latitude < to.latitude && from.longitude < to.longitude){
            return (float) Math.toDegrees(Math.atan(fLng/fLat));
        }else if(from.latitude >= to.latitude && from.longitude < to.longitude){
           return (float) ((90 - Math.toDegrees(Math.atan(fLng/fLat))) + 90);
        }else if(from.latitude >= to.latitude && from.longitude >= to.longitude){
            return (float) (180 + (Math.toDegrees(Math.atan(fLng/fLat))));
        }
        else if(from.latitude < to.latitude && from.longitude >= to.longitude){
            return  (float) ((90 - Math.toDegrees(Math.atan(fLng/fLat)))+270);
        }
        return -1f;
    }

}
