package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltabex.teguio.enums.DATETIMEPATTERNS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Base de los DAO. Cada DAO fija en su constructor TABLA e IDENTIFICADOR (tabla y columna clave),
 * de los que parten las consultas de esta clase.
 */
public abstract class AbstractDAO<T> {

    protected String TABLA = "";
    protected String IDENTIFICADOR = "";
    private Context context;

    public AbstractDAO(Context context) {
        this.context = context;
    }

    protected abstract ContentValues transformarEnContentValues(T entidad);

    protected abstract ContentValues transformarEnContentValues(Cursor cursor);

    protected abstract ContentValues transformarEnContentValuesWithNull(Cursor cursor);

    protected abstract ContentValues transformarEstadoEnContentValues(T entidad);

    public abstract T transformEnEntidad(Cursor cursor);

    /** Devuelve el id de la fila insertada, o -1 si falla. */
    protected int insertEntidad(T entidad) {
        return (int) DBHelperSingleton.getDatabase(context).insert(TABLA, null, transformarEnContentValues(entidad));
    }

    /** 1 si la insercion dio una fila, 0 si no. */
    protected int toResult(int resultado) {
        return resultado > 0 ? 1 : 0;
    }

    /** Filas de TABLA con la clausula dada ("WHERE ...", "ORDER BY ...", un alias y JOIN, o ""). */
    protected ArrayList<T> getAlEntidad(String clausula, Context context) throws Exception {
        return getAlEntidadByQuery("SELECT * FROM " + TABLA + " " + clausula, context);
    }

    protected ArrayList<T> getAlEntidadByQuery(String query, Context context) throws Exception {
        ArrayList<T> lista = new ArrayList<>();
        Cursor cursor = DBHelperSingleton.getDatabase(context).rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                lista.add(transformEnEntidad(cursor));
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    /** Primera fila de TABLA con la clausula dada, o null si no hay ninguna. */
    protected T getEntidad(String clausula, Context context) {
        Cursor cursor = DBHelperSingleton.getDatabase(context).rawQuery("SELECT * FROM " + TABLA + " " + clausula, null);
        try {
            return cursor.moveToFirst() ? transformEnEntidad(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Ejecuta una o varias sentencias separadas por ';' (fuera de los literales). */
    protected void execSQL(String sql, Context context) throws Exception {
        SQLiteDatabase db = DBHelperSingleton.getDatabase(context);
        StringBuilder sentencia = new StringBuilder();
        boolean enLiteral = false;
        for (char c : sql.toCharArray()) {
            if (c == '\'') enLiteral = !enLiteral;
            if (c == ';' && !enLiteral) {
                ejecutar(db, sentencia.toString());
                sentencia.setLength(0);
            } else {
                sentencia.append(c);
            }
        }
        ejecutar(db, sentencia.toString());
    }

    private void ejecutar(SQLiteDatabase db, String sentencia) {
        if (!sentencia.trim().isEmpty()) db.execSQL(sentencia);
    }

    protected int deleteEntidadWhere(String clausulaWhere) {
        return DBHelperSingleton.getDatabase(context).delete(TABLA, clausulaWhere, null);
    }

    /** Borra todas las filas de TABLA. */
    public int truncateEntidad() {
        return DBHelperSingleton.getDatabase(context).delete(TABLA, null, null);
    }

    /** dd/MM/yyyy HH:mm:ss a yyyy-MM-dd HH:mm:ss; si no se puede leer, la devuelve igual. */
    protected String convertFechaSQLite(String fecha) {
        return convertirFecha(fecha, DATETIMEPATTERNS.NOSQLITE_DATETIME_FORMAT, DATETIMEPATTERNS.SQLITE_DATETIME_FORMAT);
    }

    /** yyyy-MM-dd HH:mm:ss a dd/MM/yyyy HH:mm:ss; si no se puede leer, la devuelve igual. */
    protected String convertFechaNoSQLite(String fecha) {
        return convertirFecha(fecha, DATETIMEPATTERNS.SQLITE_DATETIME_FORMAT, DATETIMEPATTERNS.NOSQLITE_DATETIME_FORMAT);
    }

    private String convertirFecha(String fecha, DATETIMEPATTERNS desde, DATETIMEPATTERNS hasta) {
        try {
            SimpleDateFormat entrada = new SimpleDateFormat(desde.getString(), Locale.getDefault());
            return new SimpleDateFormat(hasta.getString(), Locale.getDefault()).format(entrada.parse(fecha));
        } catch (Exception e) {
            return fecha;
        }
    }
}
