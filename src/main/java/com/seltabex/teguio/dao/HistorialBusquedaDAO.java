/*
 * Maps HistorialBusqueda entities to and from rows of the HistorialBusqueda table, and runs
 * queries that join that table with Recorrido. Writes build a ContentValues from the entity's
 * getters. Reads turn each cursor row back into an entity through transformEnEntidad. The join
 * queries pair the two tables on both NomRuta and Lado, so each row also carries Recorrido columns
 * such as the operator name. The Context kept at construction is passed to every base-class query
 * and to DBHelperSingleton.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.HistorialBusquedaDataContract;
import com.seltabex.teguio.datacontractenum.RecorridoDataContract;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.ArrayList;
import java.util.Locale;

/*
 * HistorialBusquedaDAO
 * Esta clase accede a la tabla HistorialBusqueda
 */
public class HistorialBusquedaDAO extends AbstractDAO<HistorialBusqueda>{

    /**
     * Kept so the query methods can hand it to DBHelperSingleton.getDatabase and to the base-class
     * helpers, which all take a Context argument.
     */
    private Context context;

    public HistorialBusquedaDAO(Context context) {
        super(context);
        this.context = context;
        // TABLA and IDENTIFICADOR are base-class fields that name this DAO's table and key column;
        // they are set here, right after super(context).
        this.TABLA = HistorialBusquedaDataContract.TABLA.getValue();
        this.IDENTIFICADOR = HistorialBusquedaDataContract.ID.getValue();
    }

    /**
     * Método no utilizado para HistorialBusqueda
     *
     * @param cursor no utilizado
     * @return null
     */
    @Override
    protected ContentValues transformarEnContentValuesWithNull(Cursor cursor) {
        return null;
    }

    /**
     * Método que transformarEnContentValues los datos de una entidad HistorialBusqueda a un ContentValues
     *
     * @param historialBusqueda de donde se obtendrán los datos
     * @return ContentValues con el objeto
     */
    @Override
    protected ContentValues transformarEnContentValues(HistorialBusqueda historialBusqueda) {
        // The ID is never put here, and neither are PuntosRecorridoLineaMapa, NomRecorrido or the
        // operator, although transformEnEntidad reads all of them. Adding a column to the entity
        // means updating both methods.
        ContentValues values = new ContentValues();

        values.put(HistorialBusquedaDataContract.NOMBRERUTA.getValue(), historialBusqueda.getNomRuta());
        values.put(HistorialBusquedaDataContract.LADO.getValue(), historialBusqueda.getLado());
        values.put(HistorialBusquedaDataContract.CODEMPRESA.getValue(), historialBusqueda.getCodEmpresa());
        values.put(HistorialBusquedaDataContract.ORIGENDISTANCIA.getValue(), historialBusqueda.getOrigenDistancia());
        values.put(HistorialBusquedaDataContract.ORIGENNOMREPARADERO.getValue(), historialBusqueda.getOrigenNombreParadero());
        values.put(HistorialBusquedaDataContract.ORIGENNROORDEN.getValue(), historialBusqueda.getOrigenNroOrden());
        values.put(HistorialBusquedaDataContract.ORIGENLAT.getValue(), historialBusqueda.getOrigenLat());
        values.put(HistorialBusquedaDataContract.ORIGENLNG.getValue(), historialBusqueda.getOrigenLng());
        values.put(HistorialBusquedaDataContract.DESTINODISTANCIA.getValue(), historialBusqueda.getDestinoDistancia());
        values.put(HistorialBusquedaDataContract.DESTINONOMBREPARADERO.getValue(), historialBusqueda.getDestinoNombreParadero());
        values.put(HistorialBusquedaDataContract.DESTINONROORDEN.getValue(), historialBusqueda.getDestinoNroOrden());
        values.put(HistorialBusquedaDataContract.DESTINOLAT.getValue(), historialBusqueda.getDestinoLat());
        values.put(HistorialBusquedaDataContract.DESTINOLNG.getValue(), historialBusqueda.getDestinoLng());
        values.put(HistorialBusquedaDataContract.IDNOSQL.getValue(), historialBusqueda.getIdNoSql());
        values.put(HistorialBusquedaDataContract.FLAGBUSCADO.getValue(), historialBusqueda.getFlagBuscado());
        // The date goes through the base-class convertFechaSQLite before storage;
        // transformEnEntidad reads it back with convertFechaNoSQLite, so the two conversions must
        // stay paired.
        values.put(HistorialBusquedaDataContract.FECHAHORA.getValue(), super.convertFechaSQLite(historialBusqueda.getFechaHora()));
        values.put(HistorialBusquedaDataContract.NUMESCALA.getValue(), historialBusqueda.getNumEscala());
        values.put(HistorialBusquedaDataContract.IDRUTAGENERADA.getValue(), historialBusqueda.getIdRutaGenerada());
        values.put(HistorialBusquedaDataContract.ISULTIMAESCALA.getValue(), historialBusqueda.getIsUltimaEscala());
        values.put(HistorialBusquedaDataContract.ISTIENETRACKGPS.getValue(), historialBusqueda.isTieneTrackGPS());
        values.put(HistorialBusquedaDataContract.TIEMPOPORKILOMETRO.getValue(), historialBusqueda.getTiempoPorKilometro());

        return values;
    }

    /**
     * Método que devuelve un ContentValues vacío para HistorialBusqueda
     *
     * @param historialBusqueda no utilizado
     * @return ContentValues vacío
     */
    @Override
    protected ContentValues transformarEstadoEnContentValues(HistorialBusqueda historialBusqueda){
        ContentValues values = new ContentValues();

        return values;
    }

    /**
     * Metodo que transformarEnEntidad todos los campos de un registro en una entidad HistorialBusqueda
     *
     * @param cursor con los registros de donde se obtendra los datos
     * @return HistorialBusqueda con sus propiedades
     */
    @Override
    public HistorialBusqueda transformEnEntidad(Cursor cursor){

        HistorialBusqueda entidad = new HistorialBusqueda();
        entidad.setID(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.ID.getValue()));
        entidad.setNomRuta(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.NOMBRERUTA.getValue()));
        entidad.setLado(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.LADO.getValue()));
        entidad.setCodEmpresa(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.CODEMPRESA.getValue()));
        entidad.setOrigenDistancia(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.ORIGENDISTANCIA.getValue()));
        entidad.setOrigenNombreParadero(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.ORIGENNOMREPARADERO.getValue()));
        entidad.setOrigenNroOrden(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.ORIGENNROORDEN.getValue()));
        entidad.setOrigenLat(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.ORIGENLAT.getValue()));
        entidad.setOrigenLng(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.ORIGENLNG.getValue()));
        entidad.setDestinoDistancia(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.DESTINODISTANCIA.getValue()));
        entidad.setDestinoNombreParadero(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.DESTINONOMBREPARADERO.getValue()));
        entidad.setDestinoNroOrden(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.DESTINONROORDEN.getValue()));
        entidad.setDestinoLat(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.DESTINOLAT.getValue()));
        entidad.setDestinoLng(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.DESTINOLNG.getValue()));
        entidad.setIdNoSql(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.IDNOSQL.getValue()));
        entidad.setFlagBuscado(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.FLAGBUSCADO.getValue()));
        // Reads the stored date text and converts it with convertFechaNoSQLite, the counterpart of
        // the write conversion in transformarEnContentValues.
        entidad.setFechaHora(super.convertFechaNoSQLite(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.FECHAHORA.getValue())));
        entidad.setNumEscala(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.NUMESCALA.getValue()));
        entidad.setIdRutaGenerada(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.IDRUTAGENERADA.getValue()));
        entidad.setIsUltimaEscala(CursorUtils.verificarInteger(cursor, HistorialBusquedaDataContract.ISULTIMAESCALA.getValue()));
        entidad.setTieneTrackGPS(CursorUtils.verificarBoolean(cursor, HistorialBusquedaDataContract.ISTIENETRACKGPS.getValue()));
        entidad.setTiempoPorKilometro(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.TIEMPOPORKILOMETRO.getValue()));
        entidad.setPuntosRecorridoLineaMapa(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.PUNTOSRECORRIDOLINEAMAPA.getValue()));
        entidad.setNomRecorrido(CursorUtils.verificarString(cursor, HistorialBusquedaDataContract.NOMRECORRIDO.getValue()));
        // The operator name comes from a Recorrido column (RecorridoDataContract.NOMEMPRESA),
        // which only the join queries in this class put into the row.
        entidad.setOperador(CursorUtils.verificarString(cursor, RecorridoDataContract.NOMEMPRESA.getValue()));

        return entidad;
    }

    /**
     * Delegates to the base-class insert and returns its int result unchanged.
     */
    public int insertarHistorialBusqueda(HistorialBusqueda historialBusqueda){
        return super.insertEntidad(historialBusqueda);
    }

    /**
     * Runs the join by hand rather than through a base helper, and returns every matching row in
     * cursor order.
     */
    public ArrayList<HistorialBusqueda> getAlEntidadJoinRecorridoByIdRuta(int idRuta) {

        ArrayList<HistorialBusqueda> arreglo = new ArrayList<>();
        Cursor c = null;

        try{
            // Locale.US keeps %d in ASCII digits whatever the device locale is; for example,
            // idRuta 7 yields "... WHERE hb.idRuta = 7".
            String queryString = String.format(Locale.US,"SELECT * FROM HistorialBusqueda AS hb INNER JOIN Recorrido AS re ON hb.NomRuta = re.NomRuta AND hb.Lado = re.Lado " +
                    "WHERE hb.idRuta = %d", idRuta);

            c = DBHelperSingleton.getDatabase(context).rawQuery(queryString, null);
            // Returning early when there are no rows matters because the do-while below reads a
            // row before it checks moveToNext, so it needs at least one row.
            if (c == null || c.getCount() < 1) return arreglo;
            c.moveToFirst();

            do {
                arreglo.add(transformEnEntidad(c));
            } while (c.moveToNext());

        } catch (Exception e){
            // Any exception is printed and swallowed, so the caller receives whatever was added
            // before the failure, possibly an empty list.
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on the early return, on success and on
            // exceptions alike.
            if (c != null) c.close();
        }

        return arreglo;
    }

    /**
     * The query argument is inserted as-is between the IN parentheses, so it must already be a
     * comma-separated list such as "3,5,9". Unlike the method above, exceptions propagate to the
     * caller.
     */
    public ArrayList<HistorialBusqueda> getAlEntidadJoinRecorridoDinamico(String query) throws Exception{
        return super.getAlEntidad(String.format(Locale.getDefault(),"AS hb INNER JOIN Recorrido AS re ON hb.NomRuta = re.NomRuta AND hb.Lado = re.Lado " +
                "WHERE hb.IdRuta in (%s)", query), context);
    }

    public ArrayList<HistorialBusqueda> getAlEntidadJoinRecorridoDinamicoFragment(ArrayList<Integer> colIdHistoriales) throws Exception{

        StringBuilder strids = new StringBuilder();
        // Each id is followed by a comma, so a list [3, 5, 9] builds "3,5,9,".
        for (Integer item : colIdHistoriales) {
            strids.append(item.intValue()).append(",");
        }

        // Drops the trailing comma: "3,5,9," becomes "3,5,9" and "4," becomes "4". An empty list
        // leaves an empty string, so the clause becomes "IN (  )".
        String inid = (strids.toString().length() > 1) ? strids.substring(0, strids.toString().length() - 1) : "";
        return super.getAlEntidad(String.format(Locale.getDefault(),"AS hb INNER JOIN Recorrido AS re ON hb.NomRuta = re.NomRuta AND hb.Lado = re.Lado " +
                "WHERE hb.IdRuta in ( %s )", inid), context);
    }

    public HistorialBusqueda getPrimeraByIdRutaGenerada(int idRutaGenerada){

        // Ordering by _id ascending with LIMIT 1 selects the earliest inserted row for that
        // generated route.
        HistorialBusqueda entidad = getEntidad(String.format(Locale.getDefault(),"WHERE %s = %s ORDER BY _id ASC LIMIT 1 ",
                HistorialBusquedaDataContract.IDRUTAGENERADA.getValue(),idRutaGenerada), context);

        // When there is no match, an empty new HistorialBusqueda is returned instead of null, so
        // callers can read fields without a null check.
        return (entidad == null) ? new HistorialBusqueda() : entidad;
    }

    /**
     * This Cursor overload returns null here; the entity overload above is the one that builds
     * values for writes.
     */
    @Override
    protected ContentValues transformarEnContentValues(Cursor cursor) {
        return null;
    }
}
