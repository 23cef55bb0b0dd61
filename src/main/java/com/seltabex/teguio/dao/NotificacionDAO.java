/*
 * Maps notification rows to Notificacion objects and back for a local SQLite table, on top of the
 * generic AbstractDAO. The constructor points the inherited TABLA and IDENTIFICADOR fields at the
 * notification table. The overridden transform methods convert between entity fields and column
 * values. The public methods add an insert, a flag update and two list queries, and reuse the
 * stored Context both for inherited queries and for direct database access through
 * DBHelperSingleton.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.NotificacionDataContract;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.ArrayList;
import java.util.Locale;

public class NotificacionDAO extends AbstractDAO<Notificacion> {

    /**
     * Kept because getAlEntidad and DBHelperSingleton.getDatabase both take the Context at call
     * time, not only at construction.
     */
    private Context context;

    public NotificacionDAO(Context context) {
        super(context);
        this.context = context;
        // These assignments run after super(context) returns, so the superclass constructor
        // executes before TABLA and IDENTIFICADOR name this table.
        TABLA = NotificacionDataContract.TABLA.getValue();
        IDENTIFICADOR = NotificacionDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(Notificacion notificacion) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NotificacionDataContract.TITLESMALL.getValue(), notificacion.getTitleSmall());
        contentValues.put(NotificacionDataContract.CONTENTSMALL.getValue(), notificacion.getContentSmall());
        contentValues.put(NotificacionDataContract.TITLEBIG.getValue(), notificacion.getTitleBig());
        contentValues.put(NotificacionDataContract.CONTENTBIG.getValue(), notificacion.getContentBig());
        contentValues.put(NotificacionDataContract.CODNOTIFICACION.getValue(), notificacion.getCodNotificacion());
        contentValues.put(NotificacionDataContract.CODNOTIFICACIONUSUARIO.getValue(), notificacion.getCodNotificacionUsuario());
        contentValues.put(NotificacionDataContract.URLIMAGEN.getValue(), notificacion.getUrlImagen());
        contentValues.put(NotificacionDataContract.URLWEB.getValue(), notificacion.getUrlWeb());
        contentValues.put(NotificacionDataContract.TIPONOTIFICACION.getValue(), notificacion.getTipoNotificacion());
        contentValues.put(NotificacionDataContract.FECHAHORA.getValue(), convertFechaSQLite(notificacion.getFechaHora()));
        contentValues.put(NotificacionDataContract.FLAGENVIADO.getValue(),notificacion.getFlagEnviado());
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
    protected ContentValues transformarEstadoEnContentValues(Notificacion item) {
        ContentValues contentValues = new ContentValues();
        return contentValues;
    }

    @Override
    public Notificacion transformEnEntidad(Cursor cursor) {
        Notificacion notificacion = new Notificacion();
        notificacion.setID(CursorUtils.verificarInteger(cursor, NotificacionDataContract.ID.getValue()));
        notificacion.setTitleSmall(CursorUtils.verificarString(cursor, NotificacionDataContract.TITLESMALL.getValue()));
        notificacion.setContentSmall(CursorUtils.verificarString(cursor, NotificacionDataContract.CONTENTSMALL.getValue()));
        notificacion.setTitleBig(CursorUtils.verificarString(cursor, NotificacionDataContract.TITLEBIG.getValue()));
        notificacion.setContentBig(CursorUtils.verificarString(cursor, NotificacionDataContract.CONTENTBIG.getValue()));
        notificacion.setCodNotificacion(CursorUtils.verificarInteger(cursor, NotificacionDataContract.CODNOTIFICACION.getValue()));
        notificacion.setCodNotificacionUsuario(CursorUtils.verificarInteger(cursor, NotificacionDataContract.CODNOTIFICACIONUSUARIO.getValue()));
        notificacion.setUrlImagen(CursorUtils.verificarString(cursor, NotificacionDataContract.URLIMAGEN.getValue()));
        notificacion.setUrlWeb(CursorUtils.verificarString(cursor, NotificacionDataContract.URLWEB.getValue()));
        notificacion.setTipoNotificacion(CursorUtils.verificarInteger(cursor, NotificacionDataContract.TIPONOTIFICACION.getValue()));
        notificacion.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, NotificacionDataContract.FECHAHORA.getValue())));
        notificacion.setFlagEnviado(CursorUtils.verificarInteger(cursor, NotificacionDataContract.FLAGENVIADO.getValue()));
        return notificacion;
    }

    /**
     * Returns insertEntidad's result unchanged, whereas PathImagenDAO passes its insert result
     * through toResult.
     */
    public int insertarNotificacion(Notificacion notificacion) {
        return super.insertEntidad(notificacion);
    }

    /**
     * Writes only FLAGENVIADO, on the row whose key column equals item.getID(). The return is the
     * update's count of changed rows, which is 0 when no row has that id.
     */
    public int updateFlagNotificacion(Notificacion item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NotificacionDataContract.FLAGENVIADO.getValue(), item.getFlagEnviado());
        return DBHelperSingleton.getDatabase(context).
                update(TABLA, contentValues, this.IDENTIFICADOR + " = " + item.getID(), null);
    }

    public ArrayList<Notificacion> getAlNotificacionPendiente() throws Exception {
        // Locale.US makes %d print ASCII digits, so the fragment reads WHERE <flag column> = 0
        // even on a device whose default locale uses other digit shapes. Only rows whose flag is 0
        // are returned.
        String query = String.format(Locale.US, "WHERE %s = %d",
                NotificacionDataContract.FLAGENVIADO.getValue(), 0);
        return super.getAlEntidad(query, context);
    }

    /**
     * No WHERE condition is built, so every row in the table comes back, sorted by FECHAHORA in
     * descending order of its stored value.
     */
    public ArrayList<Notificacion> getAlNotificacionByUser() throws Exception {
        String query = String.format(Locale.getDefault(), "ORDER BY %s DESC",
                NotificacionDataContract.FECHAHORA.getValue());
        return super.getAlEntidad(query, context);
    }
}
