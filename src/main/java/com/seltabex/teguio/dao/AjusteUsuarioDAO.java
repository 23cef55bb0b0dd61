/*
 * Reads and writes the user's settings rows. AbstractDAO's insert and single-row query work from
 * the table and key column set in the constructor, while this class maps each field to its column
 * both ways. Dates are turned into SQLite's format on the way in and back into display form on the
 * way out. getAjusteUsuario treats the highest _id as the current setting, and
 * updateCampoRangoUsuario changes only the metre range of one user's rows.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.AjusteUsuarioDataContract;
import com.seltabex.teguio.entities.AjusteUsuario;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

/**
 * Ajustes del usuario (rango en metros, mapa, sonido).
 */
public class AjusteUsuarioDAO extends AbstractDAO<AjusteUsuario> {

    /**
     * Kept here because getEntidad needs a context argument and AbstractDAO's own field is
     * private.
     */
    private Context context;

    public AjusteUsuarioDAO(Context context) {
        super(context);
        this.context = context;
        // Set before any query runs; the inherited insert and select build their SQL from these.
        TABLA = AjusteUsuarioDataContract.TABLA.getValue();
        IDENTIFICADOR = AjusteUsuarioDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(AjusteUsuario entidad) {
        ContentValues values = new ContentValues();
        values.put(AjusteUsuarioDataContract.NOMBRE.getValue(), entidad.getNombre());
        values.put(AjusteUsuarioDataContract.CODUSUARIO.getValue(), entidad.getCodUsuario());
        values.put(AjusteUsuarioDataContract.CODVISUALIZACIONMAPA.getValue(), entidad.getCodVisualizacionMapa());
        values.put(AjusteUsuarioDataContract.NUMRANGOMETROS.getValue(), entidad.getNumRangoMetros());
        values.put(AjusteUsuarioDataContract.CODSONIDOHABILITADO.getValue(), entidad.getCodSonidoHabilitado());
        // A dd/MM/yyyy HH:mm:ss value is stored as yyyy-MM-dd HH:mm:ss, so text order matches time
        // order; text that does not parse is stored unchanged.
        values.put(AjusteUsuarioDataContract.FECHAHORA.getValue(), convertFechaSQLite(entidad.getFechaHora()));
        values.put(AjusteUsuarioDataContract.LUGARGUARDADO.getValue(), entidad.getLugarGuardado());
        values.put(AjusteUsuarioDataContract.FLAGENVIADO.getValue(), entidad.getFlagEnviado());
        return values;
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
    protected ContentValues transformarEstadoEnContentValues(AjusteUsuario entidad) {
        return new ContentValues();
    }

    /**
     * Reads each column by name through CursorUtils, so the order of columns in the query does not
     * matter, and turns FechaHora back into display form.
     */
    @Override
    public AjusteUsuario transformEnEntidad(Cursor cursor) {
        AjusteUsuario entidad = new AjusteUsuario();
        entidad.setID(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.ID.getValue()));
        entidad.setNombre(CursorUtils.verificarString(cursor, AjusteUsuarioDataContract.NOMBRE.getValue()));
        entidad.setCodUsuario(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.CODUSUARIO.getValue()));
        entidad.setCodVisualizacionMapa(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.CODVISUALIZACIONMAPA.getValue()));
        entidad.setNumRangoMetros(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.NUMRANGOMETROS.getValue()));
        entidad.setCodSonidoHabilitado(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.CODSONIDOHABILITADO.getValue()));
        entidad.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, AjusteUsuarioDataContract.FECHAHORA.getValue())));
        entidad.setLugarGuardado(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.LUGARGUARDADO.getValue()));
        entidad.setFlagEnviado(CursorUtils.verificarInteger(cursor, AjusteUsuarioDataContract.FLAGENVIADO.getValue()));
        return entidad;
    }

    public int insertarAjusteUsuario(AjusteUsuario entidad) {
        // Returns the new row's id, or -1 when the insert fails.
        return insertEntidad(entidad);
    }

    /** El ultimo ajuste guardado; un AjusteUsuario vacio (codUsuario 0) si no hay ninguno. */
    public AjusteUsuario getAjusteUsuario() {
        // Sorting by _id in descending order and taking one row gives the most recently inserted
        // setting.
        AjusteUsuario entidad = getEntidad(String.format(Locale.getDefault(), "ORDER BY %s DESC LIMIT 1", IDENTIFICADOR), context);
        return entidad == null ? new AjusteUsuario() : entidad;
    }

    /** Cambia solo el rango en metros de las filas del usuario; devuelve las filas cambiadas. */
    public int updateCampoRangoUsuario(int numRangoMetros, int codUsuario) {
        ContentValues values = new ContentValues();
        values.put(AjusteUsuarioDataContract.NUMRANGOMETROS.getValue(), numRangoMetros);
        // Changes every row of the user, not only the newest one, and returns how many rows
        // changed; it returns 0 when the user has no row, and then nothing is inserted.
        return DBHelperSingleton.getDatabase(context).update(TABLA, values,
                AjusteUsuarioDataContract.CODUSUARIO.getValue() + " = ?", new String[]{String.valueOf(codUsuario)});
    }
}
