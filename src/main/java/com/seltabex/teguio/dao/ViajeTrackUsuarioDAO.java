/*
 * Stores and reads timestamped latitude/longitude points in one table through AbstractDAO, using
 * the table and id names set in the constructor. Inserts go through insertEntidad. Reads build
 * ORDER BY clauses for getEntidad: one picks the point closest in time to a given moment and the
 * other picks the latest point. Each read returns an empty ViajeTrackUsuario when no row exists.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.ViajeTrackUsuarioDataContract;
import com.seltabex.teguio.entities.ViajeTrackUsuario;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class ViajeTrackUsuarioDAO extends AbstractDAO<ViajeTrackUsuario>{

    private Context context;

    public ViajeTrackUsuarioDAO(Context context) {
        super(context);
        this.context = context;
        TABLA = ViajeTrackUsuarioDataContract.TABLA.getValue();
        IDENTIFICADOR = ViajeTrackUsuarioDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(ViajeTrackUsuario entidad) {
        // Only FECHAHORA, LAT and LNG are written. FECHAHORA goes through convertFechaSQLite,
        // which must stay consistent with convertFechaNoSQLite in transformEnEntidad.
        ContentValues values = new ContentValues();
        values.put(ViajeTrackUsuarioDataContract.FECHAHORA.getValue(), super.convertFechaSQLite(entidad.getFechaHora()));
        values.put(ViajeTrackUsuarioDataContract.LAT.getValue(), entidad.getLat());
        values.put(ViajeTrackUsuarioDataContract.LNG.getValue(), entidad.getLng());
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
    protected ContentValues transformarEstadoEnContentValues(ViajeTrackUsuario entidad) {
        return null;
    }

    @Override
    public ViajeTrackUsuario transformEnEntidad(Cursor cursor) {
        ViajeTrackUsuario entidad = new ViajeTrackUsuario();
        entidad.setID(CursorUtils.verificarInteger(cursor,ViajeTrackUsuarioDataContract.ID.getValue()));
        entidad.setLat(CursorUtils.verificarString(cursor,ViajeTrackUsuarioDataContract.LAT.getValue()));
        entidad.setLng(CursorUtils.verificarString(cursor,ViajeTrackUsuarioDataContract.LNG.getValue()));
        entidad.setFechaHora(super.convertFechaNoSQLite(CursorUtils.verificarString(cursor,ViajeTrackUsuarioDataContract.FECHAHORA.getValue())));
        return entidad;
    }

    public int insertarViajeTrackUsuario(ViajeTrackUsuario entidad){
        // The insertEntidad result passes through the base method toResult before it is returned.
        return super.toResult(super.insertEntidad(entidad));
    }

    public ViajeTrackUsuario getEntidadByFechaMasCercana(String fechaActual){
        // Orders rows by absolute distance in whole seconds: the JULIANDAY difference in days
        // times 86400, cast to an integer. For rows at 10:00:00 and 10:05:00 and a target of
        // 10:03:00, the distances are 180 and 120, so the 10:05:00 row is returned. The converted
        // target sits inside quotes, so it must be a date string that JULIANDAY accepts.
        String sql = String.format(Locale.getDefault(),
                "ORDER BY ABS(CAST (( JULIANDAY(%s) - JULIANDAY('%s')) * 24 * 60 * 60 AS INTEGER)) ASC LIMIT 1",
                ViajeTrackUsuarioDataContract.FECHAHORA.getValue(),
                super.convertFechaSQLite(fechaActual));
        ViajeTrackUsuario viajeTrackUsuario = getEntidad(sql,context);
        // No rows in the table gives an empty entity instead of null.
        if(viajeTrackUsuario==null)
            viajeTrackUsuario = new ViajeTrackUsuario();
        return viajeTrackUsuario;
    }

    public ViajeTrackUsuario getUltimaEntidadByFecha(){
        // Takes the latest point by FECHAHORA, not by id. This follows time order only while the
        // stored strings sort chronologically as text.
        String sql = String.format(Locale.getDefault(),
                "ORDER BY %s DESC LIMIT 1",
                ViajeTrackUsuarioDataContract.FECHAHORA.getValue());
        ViajeTrackUsuario viajeTrackUsuario = getEntidad(sql,context);
        if(viajeTrackUsuario==null)
            viajeTrackUsuario = new ViajeTrackUsuario();
        return viajeTrackUsuario;
    }

}
