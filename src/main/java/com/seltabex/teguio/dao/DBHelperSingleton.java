package com.seltabex.teguio.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Una sola conexion a la base por Application, compartida por todos los DAO (las tablas TEMP de
 * LugarDestinoDAO y RutaDAO viven en esa conexion).
 */
public class DBHelperSingleton {

    private static SQLiteDatabase database;
    private static Context aplicacion;

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (database == null || !database.isOpen() || (context != null && aplicacion != context.getApplicationContext())) {
            aplicacion = context.getApplicationContext();
            database = new DBHelper(aplicacion).getWritableDatabase();
        }
        return database;
    }
}
