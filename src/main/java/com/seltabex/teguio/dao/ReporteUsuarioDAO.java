/*
 * Stores and reads user report rows in a local SQLite table through the shared AbstractDAO base.
 * The constructor sets the table and key column names, and the query and update methods below
 * build their SQL from them. transformarEnContentValues maps an entity to column values and
 * transformEnEntidad maps a cursor row back into an entity. Reads return either the newest row or
 * the oldest row with FlagEnviado = 0, and the flag update rewrites a single row chosen by its id.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.ReporteDataContract;
import com.seltabex.teguio.entities.ReporteUsuario;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class ReporteUsuarioDAO extends AbstractDAO<ReporteUsuario> {

    /**
     * Kept so the query methods can hand the same context to getEntidad and DBHelperSingleton.
     */
    private Context context;

    /**
     * TABLA and IDENTIFICADOR are assigned here, before any query runs, because
     * getUltimoReporteUsuario, getReporteUsuario and updateReporteUsuarioFlag all build their SQL
     * from them.
     */
    public ReporteUsuarioDAO(Context context) {
        super(context);
        this.context = context;

        //Obligacion
        this.TABLA = ReporteDataContract.TABLA.getValue();
        this.IDENTIFICADOR = ReporteDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(ReporteUsuario entidad) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ReporteDataContract.CODIGOUSUARIO.getValue(), entidad.getCodUsuario());
        contentValues.put(ReporteDataContract.NOMBRE.getValue(), entidad.getNombre());
        contentValues.put(ReporteDataContract.IDPERFIL.getValue(), entidad.getIdPerfil());
        contentValues.put(ReporteDataContract.DESCRIPCION.getValue(), entidad.getDescripcion());
        contentValues.put(ReporteDataContract.INFORMACIONDISPOSITIVO.getValue(), entidad.getModeloDispositivo());
        contentValues.put(ReporteDataContract.VERSIONAPP.getValue(), entidad.getVersionApp());
        // The IMEI column receives the entity's wlan value, and transformEnEntidad reads that
        // column back into the same field.
        contentValues.put(ReporteDataContract.IMEI.getValue(), entidad.getWlan());
        contentValues.put(ReporteDataContract.FLAGENVIADO.getValue(), entidad.getFlagEnviado());
        contentValues.put(ReporteDataContract.CORREO.getValue(), entidad.getCorreo());
        // The date goes through convertFechaSQLite here and through convertFechaNoSQLite when read
        // back, so the two conversions have to stay paired.
        contentValues.put(ReporteDataContract.FECHAHORA.getValue(), convertFechaSQLite(entidad.getFechaHora()));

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
    protected ContentValues transformarEstadoEnContentValues(ReporteUsuario entidad) {
        ContentValues contentValues = new ContentValues();

        return contentValues;
    }

    @Override
    public ReporteUsuario transformEnEntidad(Cursor cursor) {
        ReporteUsuario entidad = new ReporteUsuario();

        // ID is read but not put into the insert values, so its value comes from the row as
        // stored.
        entidad.setID(CursorUtils.verificarInteger(cursor, ReporteDataContract.ID.getValue()));
        entidad.setCodUsuario(CursorUtils.verificarInteger(cursor, ReporteDataContract.CODIGOUSUARIO.getValue()));
        entidad.setNombre(CursorUtils.verificarString(cursor, ReporteDataContract.NOMBRE.getValue()));
        entidad.setIdPerfil(CursorUtils.verificarString(cursor, ReporteDataContract.IDPERFIL.getValue()));
        entidad.setDescripcion(CursorUtils.verificarString(cursor, ReporteDataContract.DESCRIPCION.getValue()));
        entidad.setModeloDispositivo(CursorUtils.verificarString(cursor, ReporteDataContract.INFORMACIONDISPOSITIVO.getValue()));
        entidad.setVersionApp(CursorUtils.verificarString(cursor, ReporteDataContract.VERSIONAPP.getValue()));
        entidad.setWlan(CursorUtils.verificarString(cursor, ReporteDataContract.IMEI.getValue()));
        entidad.setFlagEnviado(CursorUtils.verificarInteger(cursor, ReporteDataContract.FLAGENVIADO.getValue()));
        entidad.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, ReporteDataContract.FECHAHORA.getValue())));
        entidad.setCorreo(CursorUtils.verificarString(cursor, ReporteDataContract.CORREO.getValue()));

        return entidad;
    }

    public int insertarReporte(ReporteUsuario entidad) {
        return toResult(super.insertEntidad(entidad));
    }

    public ReporteUsuario getUltimoReporteUsuario() {
        // Descending order on the key with LIMIT 1 yields the row with the highest id; rows with
        // ids 3, 7 and 9 give 9.
        String query = String.format(Locale.getDefault(), "ORDER BY %s DESC LIMIT 1", IDENTIFICADOR);
        ReporteUsuario entidad = getEntidad(query, context);

        // When nothing matches, an empty ReporteUsuario is returned instead of null, so callers
        // must tell an empty entity apart from a real one.
        return (entidad == null) ? new ReporteUsuario() : entidad;
    }

    public ReporteUsuario getReporteUsuario() {
        // Picks the oldest unsent report: among rows with FlagEnviado = 0 it takes the lowest id,
        // so unsent ids 4 and 6 give 4.
        String query = String.format(Locale.getDefault(), "WHERE FlagEnviado = 0 ORDER BY %s ASC LIMIT 1", IDENTIFICADOR);
        ReporteUsuario entidad = getEntidad(query, context);
        return (entidad == null) ? new ReporteUsuario() : entidad;
    }

    public int updateReporteUsuarioFlag(ReporteUsuario entidad) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ReporteDataContract.FLAGENVIADO.getValue(), entidad.getFlagEnviado());

        // Only the flag column is written, for the row whose key equals entidad.getID(); the
        // result is the number of rows changed, which is 0 when no row has that id.
        return DBHelperSingleton.getDatabase(context).update(TABLA, contentValues, IDENTIFICADOR + " = " + entidad.getID(), null);
    }
}
