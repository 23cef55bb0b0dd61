/*
 * Maps UsuarioSesion entities to and from rows of one SQLite table through the AbstractDAO base,
 * and adds lookups and partial updates for that table. The constructor sets the base fields TABLA
 * and IDENTIFICADOR, and every query and update below uses them to name the table and the id
 * column. Lookups build a trailing WHERE/ORDER BY clause and pass it with the context to
 * getEntidad. When no row matches, a lookup returns an empty UsuarioSesion instead of null. Writes
 * either insert a whole entity through insertEntidad or call update on the database from
 * DBHelperSingleton with only the columns being changed.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.UsuarioSesionDataContract;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class UsuarioSesionDAO extends AbstractDAO<UsuarioSesion> {

    /**
     * Kept because each lookup passes it to getEntidad and each update passes it to
     * DBHelperSingleton.getDatabase.
     */
    private Context context;

    public UsuarioSesionDAO(Context context) {
        super(context);
        this.context = context;
        // TABLA and IDENTIFICADOR belong to the base class and must be set here, before any method
        // runs, since every SQL clause and update in this class reads them.
        TABLA = UsuarioSesionDataContract.TABLA.getValue();
        IDENTIFICADOR = UsuarioSesionDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(UsuarioSesion data) {
        // Every mapped column except ID is written. FECHAHORA goes through convertFechaSQLite, and
        // transformEnEntidad undoes that with convertFechaNoSQLite, so the two conversions must
        // change together.
        ContentValues valores = new ContentValues();
        valores.put(UsuarioSesionDataContract.CODIGOUSUARIO.getValue(), data.getCodUsuario());
        valores.put(UsuarioSesionDataContract.NOMBRE.getValue(), data.getNombre());
        valores.put(UsuarioSesionDataContract.APELLIDO.getValue(), data.getApellidos());
        valores.put(UsuarioSesionDataContract.USERNAME.getValue(), data.getUserName());
        valores.put(UsuarioSesionDataContract.DNI.getValue(), data.getDni());
        valores.put(UsuarioSesionDataContract.DIRECCION.getValue(), data.getDireccionUsuario());
        valores.put(UsuarioSesionDataContract.FECHANACIMIENTO.getValue(), data.getFechaNacimiento());
        valores.put(UsuarioSesionDataContract.EMAIL.getValue(), data.getEmail());
        valores.put(UsuarioSesionDataContract.IDPERFIL.getValue(), data.getIdPerfil());
        valores.put(UsuarioSesionDataContract.TIPOPERFIL.getValue(), data.getTipoPerfil());
        valores.put(UsuarioSesionDataContract.URLPERFIL.getValue(), data.getUrlFotoPerfil());
        valores.put(UsuarioSesionDataContract.SESIONACTIVA.getValue(), data.getSesionActiva());
        valores.put(UsuarioSesionDataContract.MACADDRESS.getValue(), data.getMacAddress());
        valores.put(UsuarioSesionDataContract.NUMEROTELEFONO.getValue(), data.getNumeroTelefono());
        valores.put(UsuarioSesionDataContract.MODELOTELEFONO.getValue(), data.getModeloTelefono());
        valores.put(UsuarioSesionDataContract.VERSIONDISPOSITIVO.getValue(), data.getVersionDispositivo());
        valores.put(UsuarioSesionDataContract.VERSIONAPLICATIVO.getValue(), data.getVersionAplicativo());
        valores.put(UsuarioSesionDataContract.IMEI.getValue(), data.getImei());
        valores.put(UsuarioSesionDataContract.PASSWORD.getValue(), data.getPassword());
        valores.put(UsuarioSesionDataContract.FECHAHORA.getValue(), convertFechaSQLite(data.getFechaHora()));
        valores.put(UsuarioSesionDataContract.CODIGOINVITADO.getValue(), data.getCodigoInvitado());
        valores.put(UsuarioSesionDataContract.CODIGOREFERIDO.getValue(), data.getCodigoReferido());
        valores.put(UsuarioSesionDataContract.PUNTOS.getValue(), data.getPuntos());
        valores.put(UsuarioSesionDataContract.FLAGENVIADO.getValue(), data.getFlagEnviado());
        return valores;
    }

    @Override
    protected ContentValues transformarEstadoEnContentValues(UsuarioSesion data) {
        // Returns an empty set of columns, so this conversion writes nothing for sessions.
        return new ContentValues();
    }

    @Override
    public UsuarioSesion transformEnEntidad(Cursor cursor) {
        // Builds the entity from the cursor's current row, looking each column up by name and
        // reading integers and strings through CursorUtils. The types read here must match what
        // transformarEnContentValues writes.
        UsuarioSesion data = new UsuarioSesion();
        data.setID(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.ID.getValue()));
        data.setCodUsuario(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.CODIGOUSUARIO.getValue()));
        data.setNombre(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.NOMBRE.getValue()));
        data.setApellidos(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.APELLIDO.getValue()));
        data.setUserName(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.USERNAME.getValue()));
        data.setDni(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.DNI.getValue()));
        data.setDireccionUsuario(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.DIRECCION.getValue()));
        data.setFechaNacimiento(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.FECHANACIMIENTO.getValue()));
        data.setEmail(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.EMAIL.getValue()));
        data.setIdPerfil(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.IDPERFIL.getValue()));
        data.setTipoPerfil(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.TIPOPERFIL.getValue()));
        data.setUrlFotoPerfil(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.URLPERFIL.getValue()));
        data.setFlagEnviado(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.FLAGENVIADO.getValue()));


        data.setSesionActiva(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.SESIONACTIVA.getValue()));
        data.setMacAddress(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.MACADDRESS.getValue()));
        data.setNumeroTelefono(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.NUMEROTELEFONO.getValue()));
        data.setModeloTelefono(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.MODELOTELEFONO.getValue()));
        data.setVersionDispositivo(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.VERSIONDISPOSITIVO.getValue()));
        data.setVersionAplicativo(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.VERSIONAPLICATIVO.getValue()));
        data.setImei(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.IMEI.getValue()));
        data.setPassword(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.PASSWORD.getValue()));
        data.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.FECHAHORA.getValue())));

        data.setCodigoInvitado(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.CODIGOINVITADO.getValue()));
        data.setCodigoReferido(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.CODIGOREFERIDO.getValue()));
        data.setPuntos(CursorUtils.verificarInteger(cursor, UsuarioSesionDataContract.PUNTOS.getValue()));
        data.setDni(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.DNI.getValue()));
        data.setDireccionUsuario(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.DIRECCION.getValue()));
        data.setFechaNacimiento(CursorUtils.verificarString(cursor, UsuarioSesionDataContract.FECHANACIMIENTO.getValue()));
        return data;
    }

    /**
     * Returns the insertEntidad result unchanged.
     */
    public int insertarUsuarioSesion(UsuarioSesion data) {
        return insertEntidad(data);
    }

    public UsuarioSesion getUltimaSesion() {
        // Picks the row with the highest id. For ids 4, 7 and 9, it returns row 9.
        String sql = String.format(Locale.getDefault(),
                "ORDER BY %s DESC LIMIT 1",
                IDENTIFICADOR

        );

        UsuarioSesion data = getEntidad(sql, context);
        // A null from getEntidad means no row matched; it is replaced by an empty entity, so
        // callers must test its fields, not test for null.
        if (data == null) {
            data = new UsuarioSesion();
        }
        return data;
    }

    public UsuarioSesion getUltimaSesionActiva() {
        // Same as getUltimaSesion, but only among rows whose SESIONACTIVA is 1. For ids 4, 7 and 9
        // where only 4 and 7 are active, it returns row 7.
        String sql = String.format(Locale.getDefault(),
                "WHERE %s = 1 ORDER BY %s DESC LIMIT 1",
                UsuarioSesionDataContract.SESIONACTIVA.getValue(),
                IDENTIFICADOR

        );

        UsuarioSesion data = getEntidad(sql, context);
        if (data == null) {
            data = new UsuarioSesion();
        }
        return data;
    }

    /**
     * Writes only SESIONACTIVA, taken from the entity as the caller set it, to the row whose id
     * equals data.getID(). The result is the number of rows changed, so 0 means no row has that
     * id.
     */
    public int updateCerrarSesionUsuario(UsuarioSesion data) {
        ContentValues values = new ContentValues();
        values.put(UsuarioSesionDataContract.SESIONACTIVA.getValue(), data.getSesionActiva());
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, IDENTIFICADOR + " = " + data.getID(), null);
    }

    public int updateFotoUsuario(UsuarioSesion data) {
        ContentValues values = new ContentValues();
        // Changes only the photo URL column of the row with this entity's id.
        values.put(UsuarioSesionDataContract.URLPERFIL.getValue(), data.getUrlFotoPerfil());
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, IDENTIFICADOR + " = " + data.getID(), null);
    }

    /**
     * Overwrites all six personal-data columns together, so any of them left null on the entity is
     * stored as NULL.
     */
    public int updateDataUsuario(UsuarioSesion data) {
        ContentValues values = new ContentValues();
        values.put(UsuarioSesionDataContract.NOMBRE.getValue(), data.getNombre());
        values.put(UsuarioSesionDataContract.APELLIDO.getValue(), data.getApellidos());
        values.put(UsuarioSesionDataContract.USERNAME.getValue(), data.getUserName());
        values.put(UsuarioSesionDataContract.DNI.getValue(), data.getDni());
        values.put(UsuarioSesionDataContract.DIRECCION.getValue(), data.getDireccionUsuario());
        values.put(UsuarioSesionDataContract.FECHANACIMIENTO.getValue(), data.getFechaNacimiento());
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, IDENTIFICADOR + " = " + data.getID(), null);
    }
    public int updateNumeroTelefono(UsuarioSesion data) {
        ContentValues values = new ContentValues();
        // Changes only the phone number column, matched by id like the other single-column
        // updates.
        values.put(UsuarioSesionDataContract.NUMEROTELEFONO.getValue(), data.getNumeroTelefono());
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, IDENTIFICADOR + " = " + data.getID(), null);
    }
    public int updateCorreoElectronico(UsuarioSesion data) {
        ContentValues values = new ContentValues();
        // Changes only the email column of the row with this entity's id.
        values.put(UsuarioSesionDataContract.EMAIL.getValue(), data.getEmail());
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, IDENTIFICADOR + " = " + data.getID(), null);
    }

    public UsuarioSesion getSesionByFlag(){
        // Picks the oldest row (lowest id) whose FLAGENVIADO is 0. With unsent ids 3 and 5, it
        // returns row 3, and repeated calls keep returning row 3 until its FLAGENVIADO changes.
        String sql = String.format(Locale.getDefault(),
                "WHERE %s = 0 ORDER BY %s ASC LIMIT 1",
                UsuarioSesionDataContract.FLAGENVIADO.getValue(),
                IDENTIFICADOR);

        UsuarioSesion data = getEntidad(sql,context);
        // An empty entity stands for "nothing pending".
        if(data == null){
            data = new UsuarioSesion();
        }

        return data;
    }

    public int updatePuntos(UsuarioSesion data){
        ContentValues values = new ContentValues();
        values.put(UsuarioSesionDataContract.PUNTOS.getValue(),data.getPuntos());
        // Unlike the other updates, this one matches CODIGOUSUARIO instead of the id. Every
        // session row with that user code gets the same points, and the returned count includes
        // all of them.
        return DBHelperSingleton.getDatabase(context)
                .update(
                        TABLA,
                        values,
                        UsuarioSesionDataContract.CODIGOUSUARIO.getValue() + " = " + data.getCodUsuario(),
                        null);
    }

    @Override
    protected ContentValues transformarEnContentValues(Cursor cursor) {
        // Returns null. This DAO builds ContentValues only from entities, not from a cursor.
        return null;
    }

    @Override
    protected ContentValues transformarEnContentValuesWithNull(Cursor cursor) {
        // Returns null, like the other cursor-based conversion.
        return null;
    }

}
