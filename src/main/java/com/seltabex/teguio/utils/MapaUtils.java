/*
 * Map-screen helpers: consultarRuta shows a loading dialog, runs BusquedaRutasRecorridoTask from
 * origin to destination within the range saved in SPF, and hands the outcome to an
 * OnConsultarRutaCallback on the UI thread. The static helpers set up a GoogleMap (minimum zoom,
 * plus traffic and day or night style read from SPF), build a tinted arrow icon for markers, and
 * turn the embedded GeoJSON text into lists of LatLng for polylines. The only instance state is
 * the DialogCargando, created with the Activity of the first consultarRuta call and reused by
 * later calls on the same instance.
 */
package com.seltabex.teguio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.AsyncTaskTools;
import com.seltabex.teguio.asyntask.BusquedaRutasRecorridoTask;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.entities.GeoJson;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.spf.SPF;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MapaUtils {
    /**
     * Because it is built only once, it keeps the Activity of the first call even when later calls
     * pass a different one.
     */
    private DialogCargando dialogCargando;

    /**
     * Returns nothing; the outcome reaches the caller only through onConsultarRutaCallback, or as
     * a toast when there is no usable origin or the task fails.
     */
    public void consultarRuta(final Activity context, final LatLng posicionOrigen, final LatLng posicionDestino, final OnConsultarRutaCallback onConsultarRutaCallback){
        try {
            if (this.dialogCargando == null)
                this.dialogCargando = new DialogCargando(context);

            // (0, 0) is the position held before the first GPS fix, so it counts as no origin.
            if (posicionOrigen != null && (posicionOrigen.latitude != 0 || posicionOrigen.longitude != 0)) {

                dialogCargando.show();

                try {
                    // The range is saved in meters; Utils.convertirMetrosToKilometros turns it
                    // into the kilometer string that the task receives.
                    String rangoKm = com.seltabex.teguio.utils.Utils.convertirMetrosToKilometros(SPF.getInstance(context).getKeyRangoMetros());

                    // The task runs asynchronously, so consultarRuta returns before any result;
                    // the anonymous callback keeps references to context, dialogCargando and the
                    // caller's callback until the task answers.
                    AsyncTaskTools.execute(new BusquedaRutasRecorridoTask(context, posicionOrigen, posicionDestino, rangoKm,
                            new BusquedaRutasRecorridoTask.OnBusquedaRutasRecorridoCallback() {
                                @Override
                                public void onResult(final int res, final String polyLine, final ArrayList<Ruta> alRutas) {
                                    // The task answers on a worker thread; the callbacks below touch views.
                                    context.runOnUiThread(() -> {
                                        // res picks the outcome: 1 passes the routes to
                                        // consultarRuta with a null Intent and code 999, while 0
                                        // and 2 both pass res and the polyLine string to
                                        // consultaRutaNoEcontrada. Any other value matches no
                                        // branch, so neither the dialog nor the caller's callback
                                        // is touched.
                                        if (res == 1) {
                                            dialogCargando.dismiss();
                                            onConsultarRutaCallback.consultarRuta(null, 999, res, alRutas);

                                            // Debug logging only, one line per route; it runs
                                            // after the caller's callback has returned, and an
                                            // empty list logs nothing.
                                            for(int i = 0; i < alRutas.size(); i++) {
                                                Ruta r = alRutas.get(i);

                                                Utils.LOG_D("nomEmpresa: " + r.getNomEmpresa() + " idRuta: " + r.getIdRuta() + " codEmpresa: " + r.getCodEmpresa());
                                            }


                                        } else if (res == 0) {
                                            dialogCargando.dismiss();
                                            onConsultarRutaCallback.consultaRutaNoEcontrada(res, polyLine);
                                        } else if (res == 2) {

                                            dialogCargando.dismiss();
                                            onConsultarRutaCallback.consultaRutaNoEcontrada(res, polyLine);
                                        }
                                    });
                                }

                                @Override
                                public void onError(String message) {
                                    // Task errors dismiss the dialog and show a fixed "no routes
                                    // found" toast; the caller's callback is not invoked, so the
                                    // caller gets no notice beyond the toast.
                                    dialogCargando.dismiss();
                                    new Utils().toast("No se encontraron rutas", context);
                                }
                            }));
                } catch (Exception ex) {
                    // Failures while reading the range or starting the task surface as a toast
                    // with the exception message, plus a printed stack trace.
                    new Utils().toast(ex.getMessage(), context);

                    ex.printStackTrace();
                }
            } else {
                // With no origin, or one still at (0, 0), the task is never started and the dialog
                // is never shown. The destination is not checked here.
                new Utils().toast("No se encontro Ubicación, Revise si apago los servicios en segundo plano", context);
            }
        } catch (Exception ex) {
            // The outer catch covers dialog creation and everything above; errors that reach it
            // are only logged under the class name.
            Utils.LOG_E(this.getClass().getName() + " -> " + ex.getMessage());
        }
    }



    /**
     * Sets the smallest zoom level the user can reach on this map to 11; zooming in is not
     * limited.
     */
    public static void configMinZoomMap(GoogleMap mMap) {
        mMap.setMinZoomPreference(11.0f);
    }

    /**
     * Trae todas las lineas en Polyline
     */
    public static ArrayList<ArrayList<LatLng>> getAlPolylineLogoPeru() {
        // Parses lineas with Gson on every call, then builds one LatLng list per feature, keeping
        // feature order and coordinate order within each feature, so each inner list can be drawn
        // as its own polyline.
        ArrayList<ArrayList<LatLng>> alAlLines = new ArrayList<>();
        GeoJson geoJson = new Gson().fromJson(lineas, GeoJson.class);

        Log.d("geoJson", geoJson.getName());

        for(int k = 0; k < geoJson.getFeatures().size(); k++) {
            ArrayList<LatLng> alLines = new ArrayList<>();
            GeoJson.Features feature = geoJson.getFeatures().get(k);

            // The coordinate lists are ArrayList<String>: Gson reads the JSON numbers as their
            // text, which Double.parseDouble turns back into numbers.
            for(int i = 0; i < feature.getGeometry().getCoordinates().size(); i++) {
                ArrayList<String> coordenadas = feature.getGeometry().getCoordinates().get(i);

                // GeoJSON writes each position as [longitude, latitude], so index 1 is the
                // latitude: [ -77.0774826, -12.1415816 ] becomes LatLng(-12.1415816, -77.0774826).
                // A position with fewer than two values throws out of this method.
                double lat = Double.parseDouble(coordenadas.get(1));
                double lng = Double.parseDouble(coordenadas.get(0));

                alLines.add(new LatLng(lat, lng));
            }

            alAlLines.add(alLines);
        }

        return alAlLines;
    }


    private void guardarFavorito(Activity context, LugarDestino lugarDestino) {
        try {
            // The type is overwritten before the insert, so whatever type the caller set is
            // replaced by FAVORITOS.
            lugarDestino.setCodTipoLugarDestino(LugarDestino.FAVORITOS);

            LugarDestinoDAO lugarDestinoDAO = new LugarDestinoDAO(context);

           // A result above 0 counts as saved; 0 or a negative value shows the failure toast. An
           // exception skips both toasts and is only printed.
           if (lugarDestinoDAO.insertarLugarDestino(lugarDestino) > 0) {
               new Utils().toast("Favorito guardado!", context);
            } else {
               new Utils().toast("No se pudo guardar Favorito!", context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Funcion para activar/Desactivar trafico en el mapa
     */
    public static void getTrafficStyle(Context mContext, GoogleMap mGoogleMap) {
        // Reads the saved traffic flag on each call, so calling it again after the setting changes
        // applies the new value.
        mGoogleMap.setTrafficEnabled(SPF.getInstance(mContext).getKeyIsTrafficEnable());
    }

    /**
     * Aplicación de estilo de mapa, ya sea Nocturno o Diurno
     */
    public static void getMapStyle(Context mContext, GoogleMap mGoogleMap) {
        // The map is stored in Comun first, and both branches style it through
        // Comun.getGoogleMap(), which at this point is the map just passed in.
        Comun.setGoogleMap(mGoogleMap);

        // true selects style_json_standar and false selects style_json_dark; the style is read
        // from res/raw on every call.
        if (SPF.getInstance(mContext).getKeyIsMapDia()) {
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json_standar));
        } else {
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json_dark));
        }
    }

    public static BitmapDescriptor getArrowTop(Context context, int color) {
        // Markers take a BitmapDescriptor, so the vector drawable is rasterized: sized to its
        // intrinsic width and height, tinted, then drawn into an ARGB_8888 bitmap of the same
        // size.
        final Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_top_32);
        // Bounds must be set before draw, otherwise the drawable has an empty rectangle and
        // nothing lands in the bitmap.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        // MULTIPLY multiplies the icon's colors by color, so white areas take exactly that color
        // and transparent areas stay transparent.
        vectorDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        Bitmap bm = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    private static final String lineas = "{\n" +
            "\"type\": \"FeatureCollection\",\n" +
            "\"name\": \"testperu\",\n" +
            "\"crs\": { \"type\": \"name\", \"properties\": { \"name\": \"urn:ogc:def:crs:OGC:1.3:CRS84\" } },\n" +
            "\"features\": [\n" +
            "{ \"type\": \"Feature\", \"properties\": { \"Name\": \"L\u00ednea 6\", \"description\": null, \"tessellate\": 1 }, \"geometry\": { \"type\": \"LineString\", \"coordinates\": [ [ -77.2029928, -12.2049595 ], [ -77.2047524, -12.1960668 ], [ -77.2060827, -12.1876774 ], [ -77.2062115, -12.1817626 ], [ -77.206426, -12.1759317 ], [ -77.2065977, -12.1690938 ], [ -77.2067801, -12.1660208 ], [ -77.2068767, -12.1629059 ], [ -77.2068981, -12.1583541 ], [ -77.2058252, -12.1509284 ], [ -77.2034278, -12.145966 ], [ -77.2001633, -12.1429931 ], [ -77.1962122, -12.1405236 ], [ -77.1909765, -12.1388454 ], [ -77.1859125, -12.1378384 ], [ -77.1807627, -12.1375867 ], [ -77.1759561, -12.1378384 ], [ -77.1720079, -12.1380902 ], [ -77.1680597, -12.1388454 ], [ -77.1655706, -12.1396006 ], [ -77.1632532, -12.1405236 ], [ -77.1588758, -12.1441317 ], [ -77.155743, -12.1483692 ], [ -77.1539835, -12.1526065 ], [ -77.1526161, -12.1600624 ], [ -77.1525244, -12.1650245 ], [ -77.152975, -12.1689679 ], [ -77.1541122, -12.1734147 ], [ -77.1563868, -12.1771063 ], [ -77.1581892, -12.1793296 ], [ -77.1617083, -12.181469 ], [ -77.1677164, -12.183147 ], [ -77.1759561, -12.1834826 ], [ -77.1831659, -12.183147 ], [ -77.1879724, -12.1824758 ], [ -77.1924356, -12.1801267 ], [ -77.1962122, -12.1757639 ], [ -77.1975855, -12.1723659 ], [ -77.1981005, -12.1688001 ], [ -77.1981005, -12.1654859 ], [ -77.197843, -12.162004 ], [ -77.1975426, -12.1588156 ], [ -77.1968988, -12.1556272 ], [ -77.1962336, -12.1532778 ], [ -77.1956328, -12.1520401 ], [ -77.195032, -12.1510542 ], [ -77.1943146, -12.1503276 ], [ -77.19349, -12.1497687 ], [ -77.1917548, -12.1489867 ], [ -77.1884045, -12.147734 ], [ -77.1850542, -12.1472364 ], [ -77.1790461, -12.1465651 ], [ -77.1749262, -12.1465651 ], [ -77.172244, -12.1470896 ], [ -77.1699051, -12.1479496 ], [ -77.1680841, -12.1488457 ], [ -77.1664348, -12.1500775 ], [ -77.1650157, -12.1515937 ], [ -77.1639399, -12.1536134 ], [ -77.1625666, -12.1583121 ], [ -77.1615366, -12.1633464 ], [ -77.1616224, -12.1660313 ], [ -77.1622232, -12.1687162 ], [ -77.1636824, -12.171485 ], [ -77.165914, -12.1734147 ], [ -77.1690897, -12.1744215 ], [ -77.17244, -12.1746254 ], [ -77.1771207, -12.1748292 ], [ -77.1817556, -12.1742419 ], [ -77.1866421, -12.1720723 ], [ -77.1885118, -12.1700527 ], [ -77.1900811, -12.1676137 ], [ -77.1905288, -12.1640117 ], [ -77.1905045, -12.161123 ], [ -77.1899251, -12.1588365 ], [ -77.1886591, -12.156634 ], [ -77.1862558, -12.1547881 ], [ -77.1826509, -12.1534456 ], [ -77.1788744, -12.1531099 ], [ -77.1740679, -12.1534456 ], [ -77.1706346, -12.1547881 ], [ -77.1682314, -12.1576409 ], [ -77.1668581, -12.1616683 ], [ -77.1664289, -12.163682 ], [ -77.1664504, -12.1650455 ], [ -77.1667723, -12.166325 ], [ -77.1674804, -12.1677094 ], [ -77.1686605, -12.1688211 ], [ -77.1699695, -12.169162 ], [ -77.1714071, -12.1692091 ], [ -77.1742395, -12.1692196 ], [ -77.1762137, -12.168926 ], [ -77.1781019, -12.1685065 ], [ -77.1798829, -12.168045 ], [ -77.181621, -12.1673738 ], [ -77.1827153, -12.1667026 ], [ -77.1836809, -12.1658635 ], [ -77.1840672, -12.1644162 ], [ -77.1841959, -12.162843 ], [ -77.1837882, -12.1615425 ], [ -77.1832893, -12.1608136 ], [ -77.1825758, -12.1603783 ], [ -77.1759561, -12.1604937 ], [ -77.168403, -12.1606615 ], [ -77.1594767, -12.1604937 ], [ -77.148147, -12.1603259 ], [ -77.1392265, -12.1600624 ], [ -77.1348433, -12.1600741 ], [ -77.1307234, -12.1597385 ], [ -77.1269468, -12.1592351 ], [ -77.1260027, -12.1588156 ], [ -77.1254019, -12.1583121 ], [ -77.1240286, -12.1570116 ], [ -77.1230844, -12.1555852 ], [ -77.122784, -12.1547671 ], [ -77.1223549, -12.1537812 ], [ -77.1224407, -12.152187 ], [ -77.122827, -12.1506766 ], [ -77.1237282, -12.1493341 ], [ -77.1248869, -12.148495 ], [ -77.1264748, -12.1478657 ], [ -77.1283201, -12.1476559 ], [ -77.1302513, -12.1477398 ], [ -77.1320967, -12.1483272 ], [ -77.133427, -12.1492712 ], [ -77.1341995, -12.1501942 ], [ -77.1346394, -12.150834 ], [ -77.1350793, -12.1515157 ], [ -77.135369, -12.1523233 ], [ -77.1356586, -12.1534246 ], [ -77.1355728, -12.1556272 ], [ -77.1353368, -12.1571375 ], [ -77.1348433, -12.1585639 ], [ -77.1333412, -12.1615844 ], [ -77.1315817, -12.1648147 ], [ -77.1305517, -12.1659264 ], [ -77.1293501, -12.1669543 ], [ -77.1278481, -12.1676674 ], [ -77.1262602, -12.1682967 ], [ -77.1243934, -12.1686113 ], [ -77.1224622, -12.1686323 ], [ -77.1208314, -12.168045 ], [ -77.1193937, -12.1671221 ], [ -77.1166471, -12.1644372 ], [ -77.1145872, -12.1614166 ], [ -77.1132139, -12.1580604 ], [ -77.1125273, -12.1555432 ], [ -77.1126989, -12.1528582 ], [ -77.1128706, -12.1502151 ], [ -77.1129993, -12.1476559 ], [ -77.1099309, -12.147551 ], [ -77.1064118, -12.1475091 ], [ -77.1037725, -12.1474252 ], [ -77.103043, -12.1475458 ], [ -77.1024851, -12.1479601 ], [ -77.1021632, -12.1484373 ], [ -77.1020559, -12.1491663 ], [ -77.1018843, -12.152187 ], [ -77.1018843, -12.1563823 ], [ -77.1017126, -12.1588995 ], [ -77.1011976, -12.1614166 ], [ -77.1007899, -12.1629269 ], [ -77.1001677, -12.1642694 ], [ -77.0993737, -12.1649825 ], [ -77.098451, -12.1656118 ], [ -77.0971636, -12.1658635 ], [ -77.0958761, -12.1659474 ], [ -77.0938591, -12.1656957 ], [ -77.0920996, -12.1651084 ], [ -77.0907692, -12.1639337 ], [ -77.089868, -12.1625913 ], [ -77.0885161, -12.1589414 ], [ -77.0876364, -12.1555432 ], [ -77.0872501, -12.1517674 ], [ -77.0870999, -12.1492502 ], [ -77.0870785, -12.146691 ], [ -77.0870999, -12.1492502 ], [ -77.0872501, -12.1517674 ], [ -77.0871858, -12.1531939 ], [ -77.0869497, -12.1543686 ], [ -77.0859198, -12.1577248 ], [ -77.0847181, -12.160242 ], [ -77.0833448, -12.1617522 ], [ -77.0818916, -12.1625795 ], [ -77.0802793, -12.1629944 ], [ -77.0786671, -12.1630737 ], [ -77.0745901, -12.1629269 ], [ -77.0720152, -12.1622557 ], [ -77.0706848, -12.1613222 ], [ -77.0696548, -12.1602629 ], [ -77.0691535, -12.1592712 ], [ -77.0688668, -12.1582794 ], [ -77.0684103, -12.1545364 ], [ -77.0682386, -12.151264 ], [ -77.0682816, -12.1492292 ], [ -77.0682386, -12.1468168 ], [ -77.0682816, -12.1492292 ], [ -77.0682386, -12.151264 ], [ -77.0681743, -12.1536239 ], [ -77.0679704, -12.1547514 ], [ -77.0676807, -12.1557111 ], [ -77.0672516, -12.1567179 ], [ -77.0666937, -12.1577248 ], [ -77.065535, -12.1588995 ], [ -77.0641188, -12.1599063 ], [ -77.0616141, -12.1609014 ], [ -77.0587973, -12.1617522 ], [ -77.057778, -12.1619305 ], [ -77.0567159, -12.161941 ] ] } },\n" +
            "{ \"type\": \"Feature\", \"properties\": { \"Name\": \"L\u00ednea 3\", \"description\": null, \"tessellate\": 1 }, \"geometry\": { \"type\": \"LineString\", \"coordinates\": [ [ -77.0774826, -12.1415816 ], [ -77.0729336, -12.1357079 ] ] } }\n" +
            "]\n" +
            "}\n";

    public void consultarRutaPredeterminada(Activity context, final LugarDestino lugarDestino, final LatLng posicionOrigen, final OnConsultarRutaPredeterminadoCallback onConsultarRutaPredeterminadoCallback) {

    }

    public void trazarRutaEnMapa(Activity context, GoogleMap mGoogleMap, final int codigo, LatLng posicionA, LatLng posicionB) {

    }

    public void getItemMenuNavegacion(final Activity context, final TextView tvNombreLugarDestino, ImageView iVOpcionesDestino, ListView lVRutaPredeterminada, final OnMenuNavegacionCallback onMenuNavegacionCallback) {

    }

    public void getItemMenuNavegacion(final Activity context, ListView vRutaPredeterminada, final OnMenuNavegacionCallback onMenuNavegacionCallback) {

    }

    public interface OnMenuNavegacionCallback {
        void onConsultarRuta(LugarDestino lugarDestino);
    }

    public interface OnConsultarRutaPredeterminadoCallback {
        void consultarRutaPredeterminado(Intent response, int codigo, ArrayList<Ruta> alRutasServidor);
    }

    /**
     * Outcome of consultarRuta: consultarRuta(null, 999, 1, routes) when routes were found, and
     * consultaRutaNoEcontrada(res, polyLine) when the task answers 0 or 2. Both run on the UI
     * thread.
     */
    public interface OnConsultarRutaCallback {
        void consultarRuta(Intent response, int codigo, int respuestaOK, ArrayList<Ruta> alRutasServidor);

        void consultaRutaNoEcontrada(int respuestaOK, String message);
    }
}
