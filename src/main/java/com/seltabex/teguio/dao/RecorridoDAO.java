/*
 * Persists route records and finds, reads or deletes one by its NOMRUTA and LADO pair, over the
 * generic AbstractDAO. The constructor binds the inherited table and key, and the transform
 * methods map Recorrido fields to and from columns. Each query passes its string inputs through
 * escaparLiteral before placing them inside quoted SQL literals. One method also updates rows of
 * the separate LugarDestino table directly through DBHelperSingleton.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.LugarDestinoDataContract;
import com.seltabex.teguio.datacontractenum.RecorridoDataContract;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.entities.Recorrido;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class RecorridoDAO extends AbstractDAO<Recorrido> {

    private Context context;

    public RecorridoDAO(Context context) {
        super(context);
        this.context = context;
        TABLA = RecorridoDataContract.TABLA.getValue();
        IDENTIFICADOR = RecorridoDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(Recorrido recorrido) {
        // Writes every mapped field except ID, including CODSQL, which getCodSqlRecorrido later
        // reads back as text.
        ContentValues contentValues = new ContentValues();
        contentValues.put(RecorridoDataContract.PUNTOSRECORRIDOLINEAMAPA.getValue(), recorrido.getPuntosRecorridoLineaMapa());
        contentValues.put(RecorridoDataContract.NOMRECORRIDO.getValue(), recorrido.getNomRecorrido());
        contentValues.put(RecorridoDataContract.LADO.getValue(), recorrido.getLado());
        contentValues.put(RecorridoDataContract.NOMRUTA.getValue(), recorrido.getNomRuta());
        contentValues.put(RecorridoDataContract.CODEMPRESA.getValue(), recorrido.getCodEmpresa());
        contentValues.put(RecorridoDataContract.NOMEMPRESA.getValue(), recorrido.getNomEmpresa());
        contentValues.put(RecorridoDataContract.CODSQL.getValue(), recorrido.getCodSQL());
        return contentValues;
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
    protected ContentValues transformarEstadoEnContentValues(Recorrido item) {
        ContentValues contentValues = new ContentValues();
        return contentValues;
    }

    @Override
    public Recorrido transformEnEntidad(Cursor cursor) {
        Recorrido recorrido = new Recorrido();
        recorrido.setID(CursorUtils.verificarInteger(cursor, RecorridoDataContract.ID.getValue()));
        recorrido.setPuntosRecorridoLineaMapa(CursorUtils.verificarString(cursor, RecorridoDataContract.PUNTOSRECORRIDOLINEAMAPA.getValue()));
        recorrido.setNomRecorrido(CursorUtils.verificarString(cursor, RecorridoDataContract.NOMRECORRIDO.getValue()));
        recorrido.setLado(CursorUtils.verificarString(cursor, RecorridoDataContract.LADO.getValue()));
        recorrido.setNomRuta(CursorUtils.verificarString(cursor, RecorridoDataContract.NOMRUTA.getValue()));
        recorrido.setCodEmpresa(CursorUtils.verificarInteger(cursor, RecorridoDataContract.CODEMPRESA.getValue()));
        recorrido.setNomEmpresa(CursorUtils.verificarString(cursor, RecorridoDataContract.NOMEMPRESA.getValue()));
        recorrido.setCodSQL(CursorUtils.verificarInteger(cursor, RecorridoDataContract.CODSQL.getValue()));
        return recorrido;
    }

    public int insertarRecorrido(Recorrido recorrido) {
        return super.insertEntidad(recorrido);
    }

    /**
     * Takes side first and route name second, the reverse of getCodSqlRecorrido and
     * deleteByCodEmpresaAndCodRecorrido, so swapped arguments compare against the wrong columns. A
     * miss yields a blank Recorrido rather than null.
     */
    public Recorrido getEntidadRecorridoByCodEmpresaCodRecorrido(String lado, String nomRuta) throws Exception {
        String query = String.format(Locale.getDefault(), "WHERE %s = '%s' AND %s = '%s'",
                RecorridoDataContract.LADO.getValue(), escaparLiteral(lado),
                RecorridoDataContract.NOMRUTA.getValue(), escaparLiteral(nomRuta));
        Recorrido entidad = super.getEntidad(query, context);
        return entidad == null ? new Recorrido() : entidad;
    }

    /**
     * Returns CODSQL as text, or "0" when any exception occurs. If getEntidad returns null for a
     * missing row, calling getCodSQL on it throws, and the catch also produces "0".
     */
    public String getCodSqlRecorrido(String nomRuta, String lado) {
        String codSQLRecorrido;
        try {
            String query = String.format(Locale.getDefault(), "WHERE %s = '%s' AND %s = '%s'",
                    RecorridoDataContract.NOMRUTA.getValue(), escaparLiteral(nomRuta),
                    RecorridoDataContract.LADO.getValue(), escaparLiteral(lado)
            );
            Recorrido entidad = super.getEntidad(query, context);
            codSQLRecorrido = String.valueOf(entidad.getCodSQL());
        } catch (Exception e) {
            codSQLRecorrido = "0";
            e.printStackTrace();
        }
        return codSQLRecorrido;
    }

    public void deleteByCodEmpresaAndCodRecorrido(String nomRuta, String lado) {
        // The condition carries no WHERE keyword, unlike the fragments given to getEntidad, and is
        // passed to deleteEntidadWhere as a bare condition. With nomRuta R1 and lado A it reads
        // <route column>='R1' AND <side column>='A'.
        String clausulaWhere = String.format(Locale.getDefault(), " %s='%s' AND %s='%s'", RecorridoDataContract.NOMRUTA.getValue(), escaparLiteral(nomRuta),
                RecorridoDataContract.LADO.getValue(), escaparLiteral(lado));
        super.deleteEntidadWhere(clausulaWhere);
    }

    /**
     * Writes to the LugarDestino table, not the route table. It sets name, address, latitude and
     * longitude on every row whose CODTIPOLUGARDESTINO equals the item's code, binding that code
     * as an argument, and returns the number of rows changed.
     */
    public int updateUbicacionItemPredeterminados(LugarDestino item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(LugarDestinoDataContract.LUGARNOMBRE.getValue(), item.getLugarNombre());
        contentValues.put(LugarDestinoDataContract.LUGARDIRECCION.getValue(), item.getLugarDireccion());
        contentValues.put(LugarDestinoDataContract.LATITUD.getValue(), item.getLat());
        contentValues.put(LugarDestinoDataContract.LONGITUD.getValue(), item.getLng());
        return DBHelperSingleton.getDatabase(context).
                update(LugarDestinoDataContract.TABLA.getValue(), contentValues, LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue() + " = ?",
                        new String[]{String.valueOf(item.getCodTipoLugarDestino())});
    }

    // Doubles single quotes so the value stays inside a quoted SQL literal
    private static String escaparLiteral(String valor) {
        // For it's the result is it''s, which SQLite reads back as it's. A null input passes
        // through, and String.format then prints it as the word null inside the quotes.
        return valor == null ? null : valor.replace("'", "''");
    }
}
