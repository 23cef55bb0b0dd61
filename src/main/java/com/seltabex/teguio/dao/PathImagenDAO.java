/*
 * Stores image paths tagged with a type string and reads back one path per type from a local
 * table, using the generic AbstractDAO. The constructor binds the inherited table and key names,
 * and the transform methods map PathImagen fields to and from columns. The PathImagenWhere enum
 * supplies the exact type strings the lookups filter on. Each lookup builds a WHERE fragment for
 * TIPOPATH, asks getEntidad for one row, and hands back an empty PathImagen instead of null when
 * nothing matches.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.PathImagenDataContract;
import com.seltabex.teguio.entities.PathImagen;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class PathImagenDAO extends AbstractDAO<PathImagen> {

    private Context context;

    public PathImagenDAO(Context context) {
        super(context);
        this.context = context;
        TABLA = PathImagenDataContract.TABLA.getValue();
        IDENTIFICADOR = PathImagenDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(PathImagen item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PathImagenDataContract.PATHIMAGEN.getValue(), item.getPathImagen());
        contentValues.put(PathImagenDataContract.TIPOPATH.getValue(), item.getTipoPath());
        contentValues.put(PathImagenDataContract.FECHAHORA.getValue(), convertFechaSQLite(item.getFechaHora()));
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
    protected ContentValues transformarEstadoEnContentValues(PathImagen item) {
        ContentValues contentValues = new ContentValues();
        return contentValues;
    }

    @Override
    public PathImagen transformEnEntidad(Cursor cursor) {
        PathImagen pathImagen = new PathImagen();
        pathImagen.setPathImagen(CursorUtils.verificarString(cursor, PathImagenDataContract.PATHIMAGEN.getValue()));
        pathImagen.setTipoPath(CursorUtils.verificarString(cursor, PathImagenDataContract.TIPOPATH.getValue()));
        pathImagen.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, PathImagenDataContract.FECHAHORA.getValue())));
        return pathImagen;
    }

    /**
     * Wraps insertEntidad's result in toResult before returning it, unlike the plain inserts in
     * the other DAOs here.
     */
    public int insertarPathImage(PathImagen entidad) {
        return toResult(insertEntidad(entidad));
    }
    /**
     * Each constant's value is the literal compared against TIPOPATH. Changing a value without
     * changing the stored rows makes its lookup find nothing, so it returns an empty PathImagen.
     */
    public enum PathImagenWhere {
        UNIDAD("UNIDAD"),
        UNIDAD_MOOVIT("UNIDAD_MOOVIT"),
        EMPRESA("EMPRESA"),
        EMPRESA_MOOVIT("EMPRESA_MOOVIT"),
        EVENTO("EVENTO"),
        TIENDA("TIENDA");
        String value;

        PathImagenWhere(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    public PathImagen getPathImageUnidad() {
        // SQLite treats == and = alike as equality, so these two lookups match the same way as the
        // ones below that use =. With UNIDAD the fragment becomes WHERE <type column> == 'UNIDAD'.
        String query = String.format(Locale.getDefault(), "WHERE %s == '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.UNIDAD.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        // A null result means no matching row. This method therefore never returns null, and
        // callers must inspect the fields to tell a blank object from a stored one.
        return entidad == null ? new PathImagen() : entidad;
    }

    public PathImagen getPathImageUnidadMoovit() {
        String query = String.format(Locale.getDefault(), "WHERE %s == '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.UNIDAD_MOOVIT.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        return entidad == null ? new PathImagen() : entidad;
    }

    public PathImagen getPathImageEmpresa() {
        String query = String.format(Locale.getDefault(), "WHERE %s = '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.EMPRESA.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        return entidad == null ? new PathImagen() : entidad;
    }

    public PathImagen getPathImageEmpresaMoovit() {
        // Same pattern as the lookups above, filtering on the EMPRESA_MOOVIT literal.
        String query = String.format(Locale.getDefault(), "WHERE %s = '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.EMPRESA_MOOVIT.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        return entidad == null ? new PathImagen() : entidad;
    }
    public PathImagen getPathImageEvento() {
        String query = String.format(Locale.getDefault(), "WHERE %s = '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.EVENTO.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        return entidad == null ? new PathImagen() : entidad;
    }

    public PathImagen getPathImageTienda() {
        String query = String.format(Locale.getDefault(), "WHERE %s = '%s'", PathImagenDataContract.TIPOPATH.getValue(), PathImagenWhere.TIENDA.getValue());
        PathImagen entidad = super.getEntidad(query, context);
        return entidad == null ? new PathImagen() : entidad;
    }
}
