/*
 * Builds route candidates from the HistorialBusqueda table and returns them sorted by distance
 * travelled. The two origin–destination reads pair each route's first leg (NumEscalas = 0) with
 * its last leg (IsUltimaEscala = 1), either for every route or for an id range.
 * getAlRutaRecorridoOrdenado loads a list of routes into the temporary RutaRecorrido table and
 * reads it back ordered by DistanciaRecorrido. The drop and delete methods remove or empty that
 * table. transformEnEntidad maps rows by column name, which the queries supply through aliases.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.RutaDataContract;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.ArrayList;
import java.util.Locale;

public class RutaDAO extends AbstractDAO<Ruta> {

    /**
     * Reused by every query method to reach the database through DBHelperSingleton or the base
     * helpers.
     */
    private Context context;

    /**
     * TABLA and IDENTIFICADOR are not set here; every query in this class names its tables
     * directly.
     */
    public RutaDAO(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ContentValues transformarEnContentValues(Ruta entidad) {
        return new ContentValues();
    }

    @Override
    protected ContentValues transformarEnContentValues(Cursor cursor) {
        return null;
    }

    @Override
    protected ContentValues transformarEnContentValuesWithNull(Cursor cursor) {
        return null;
    }

    @Override
    protected ContentValues transformarEstadoEnContentValues(Ruta entidad) {
        ContentValues contentValues = new ContentValues();

        return contentValues;
    }

    /**
     * Rows from the HistorialBusqueda joins carry only the aliased Origen, Destino and IdRuta
     * columns, while rows from RutaRecorrido carry every column of that table.
     */
    @Override
    public Ruta transformEnEntidad(Cursor cursor) {
        Ruta entidad = new Ruta();

        entidad.setOrigen(CursorUtils.verificarString(cursor, RutaDataContract.ORIGEN.getValue()));
        entidad.setDestino(CursorUtils.verificarString(cursor, RutaDataContract.DESTINO.getValue()));
        entidad.setDistanciaRecorrido(CursorUtils.verificarInteger(cursor, RutaDataContract.DISTANCIARECORRIDO.getValue()));
        entidad.setDistanciaOrigenAlParadero(CursorUtils.verificarString(cursor, RutaDataContract.DISTANCIAORIGENALPARADERO.getValue()));
        entidad.setDistanciaParaderoAlDestino(CursorUtils.verificarString(cursor, RutaDataContract.DISTANCIAPARADEROALDESTINO.getValue()));
        entidad.setIdRuta(CursorUtils.verificarInteger(cursor, RutaDataContract.IDRUTAGENERADA.getValue()));
        entidad.setUltimaDistanciaToDestino(CursorUtils.verificarInteger(cursor, RutaDataContract.ULTIMADISTANCIATODESTINO.getValue()));
        entidad.setDistanciasEscalas(CursorUtils.verificarString(cursor, RutaDataContract.DISTANCIASESCALAS.getValue()));
        entidad.setNomEmpresa(CursorUtils.verificarString(cursor, RutaDataContract.NOMEMPRESA.getValue()));
        entidad.setCodEmpresa(CursorUtils.verificarInteger(cursor, RutaDataContract.CODEMPRESA.getValue()));
        entidad.setTiempoAproximadoLlegado(CursorUtils.verificarString(cursor, RutaDataContract.TIEMPOLLEGADA.getValue()));

        return entidad;
    }

    public ArrayList<Ruta> getAlEntidadRutaOrigenDestino() {
        Cursor cursor = null;
        ArrayList<Ruta> listaRuta = new ArrayList<>();
        try {
            listaRuta = new ArrayList<>();

            // HBD keeps each route's last leg and takes its destination stop, HBO keeps the leg
            // with NumEscalas = 0 and takes its origin, and the join on IdRuta pairs them; route 5
            // with legs A→B (first) and B→C (last) yields Origen A, Destino C, IdRuta 5.
            cursor = DBHelperSingleton.getDatabase(this.context).rawQuery("SELECT HBO.ControlOrigen as Origen, HBD.ControlDestino as Destino, HBD.IdRuta as IdRuta FROM\n" +
                    "(SELECT hb.CodEmpresa, hb.IdRuta , hb.NumEscalas, hb.DestinoNombreParadero AS ControlDestino FROM HistorialBusqueda AS hb\n" +
                    "WHERE hb.IsUltimaEscala = 1\n" +
                    ") HBD\n" +
                    "INNER JOIN (SELECT hb2.CodEmpresa, hb2.IdRuta , hb2.NumEscalas, hb2.OrigenNombreParadero AS ControlOrigen FROM HistorialBusqueda AS hb2\n" +
                    "WHERE hb2.NumEscalas = 0) HBO\n" +
                    "ON HBD.IdRuta = HBO.IdRuta", null);

            // The count check guards the do-while, whose body runs once before moveToNext is ever
            // tested.
            if (cursor != null && cursor.getCount() >= 1) {
                cursor.moveToFirst();

                do {
                    listaRuta.add(transformEnEntidad(cursor));

                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            // On failure the routes read so far are returned; the finally block still closes the
            // cursor.
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return listaRuta;
    }

    /**
     * After this drop, the next getAlRutaRecorridoOrdenado call recreates the table through IF NOT
     * EXISTS.
     */
    public void dropTableRutaRecorrido() {
        try {
            super.execSQL("DROP TABLE IF EXISTS RutaRecorrido;", this.context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empties the table but keeps it; getAlRutaRecorridoOrdenado only inserts, so rows left from
     * an earlier call would otherwise show up in the next sorted result.
     */
    public void deleteTableRutaRecorrido() {
        try {
            super.execSQL("DELETE FROM RutaRecorrido;", this.context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList<Ruta> getAlRutaRecorridoOrdenado(ArrayList<Ruta> listaRuta) throws Exception {
        // A TEMP table exists only for the current database connection, and IF NOT EXISTS lets
        // repeated calls reuse it. The INSERT below names no columns, so its value order must
        // match this column order.
        super.execSQL("CREATE TEMP TABLE IF NOT EXISTS RutaRecorrido (" +
                "Origen TEXT, Destino TEXT, IdRuta INTEGER, DistanciaRecorrido INTEGER, DistanciaOrigenAlParadero TEXT, " +
                "DistanciaParaderoAlDestino TEXT, DistanciaCaminata INTEGER, NumEscalas INTEGER, UltimaDistanciaToDestino INTEGER, " +
                "PrimeraDistanciaToInicio INTEGER, DistanciasEscalas TEXT, NomEmpresa TEXT, CodEmpresa INTEGER, TiempoLlegada TEXT);", this.context);

        for (Ruta ruta : listaRuta) {
            // The 14 values follow the 14 columns in order. Text goes through escaparComillas, and
            // Locale.US keeps the digits ASCII. CodEmpresa is written as a quoted '%d', which
            // SQLite's INTEGER affinity stores as a number, so '12' becomes 12.
            super.execSQL(String.format(Locale.US,
                    "INSERT INTO RutaRecorrido VALUES ('%s','%s', %d, %d, '%s', '%s', %d, %d, %d, %d, '%s', '%s', '%d', '%s');",
                    escaparComillas(ruta.getOrigen()), escaparComillas(ruta.getDestino()), ruta.getIdRuta(), ruta.getDistanciaRecorrido(),
                    escaparComillas(ruta.getDistanciaOrigenAlParadero()), escaparComillas(ruta.getDistanciaParaderoAlDestino()), ruta.getDistanciaCaminata(),
                    ruta.getNumEscalas(), ruta.getUltimaDistanciaToDestino(), ruta.getPrimeraDistanciaToInicio(), escaparComillas(ruta.getDistanciasEscalas()),
                    escaparComillas(ruta.getNomEmpresa()), ruta.getCodEmpresa(), escaparComillas(ruta.getTiempoAproximadoLlegado())), this.context);
        }

        // Rows come back in ascending DistanciaRecorrido, so distances 900, 300 and 600 are
        // returned as 300, 600 and 900.
        return super.getAlEntidadByQuery("SELECT * FROM RutaRecorrido ORDER BY DistanciaRecorrido ASC", this.context);
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escaparComillas(String valor) {
        // O'Brien becomes O''Brien. String.valueOf turns a null field into the text "null", which
        // is stored as that word rather than as SQL NULL.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Same join as getAlEntidadRutaOrigenDestino, limited to ids from the list's first element to
     * its second, both included; [10, 20] gives routes 10 to 20, and [20, 10] gives none. Elements
     * after the second are ignored. With fewer than two elements, get throws inside the try, so an
     * empty list is returned.
     */
    public ArrayList<Ruta> getAlEntidadRutaOrigenDestinoDinamico2(ArrayList<Integer> listaIdRuta) {
        Cursor cursor = null;
        ArrayList<Ruta> listaRuta = new ArrayList<>();
        try {
            String query = String.format(Locale.US,
                    "SELECT HBO.ControlOrigen as Origen, HBD.ControlDestino as Destino, HBD.IdRuta as IdRuta FROM\n" +
                            "(SELECT hb.CodEmpresa, hb.IdRuta , hb.NumEscalas, hb.DestinoNombreParadero AS ControlDestino FROM HistorialBusqueda AS hb\n" +
                            "WHERE hb.IsUltimaEscala = 1\n" +
                            ") HBD\n" +
                            "INNER JOIN (SELECT hb2.CodEmpresa, hb2.IdRuta , hb2.NumEscalas, hb2.OrigenNombreParadero AS ControlOrigen FROM HistorialBusqueda AS hb2\n" +
                            "WHERE hb2.NumEscalas = 0) HBO\n" +
                            "ON HBD.IdRuta = HBO.IdRuta WHERE HBD.IdRuta BETWEEN %d AND %d", listaIdRuta.get(0), listaIdRuta.get(1));

            cursor = DBHelperSingleton.getDatabase(this.context).rawQuery(query, null);

            // This early return still passes through finally, which closes the cursor.
            if (cursor == null || cursor.getCount() < 1)
                return listaRuta;

            cursor.moveToFirst();

            do {
                listaRuta.add(transformEnEntidad(cursor));

            } while (cursor.moveToNext());

            return listaRuta;

        } catch (Exception ex) {
            ex.printStackTrace();
            return listaRuta;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public int getCantidadDeEscalas(int idRuta) throws Exception {
        int cantidad = 0;
        // count(*) always yields exactly one row, so the loop reads a single value: the number of
        // HistorialBusqueda rows for idRuta, or 0 when there are none. Exceptions reach the
        // caller, as the throws clause declares.
        Cursor cursor = DBHelperSingleton.getDatabase(this.context).rawQuery("Select count(*) from HistorialBusqueda where IdRuta = " + idRuta, null);

        if (cursor.moveToFirst()) {
            do {
                cantidad = (cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return cantidad;
    }
}
