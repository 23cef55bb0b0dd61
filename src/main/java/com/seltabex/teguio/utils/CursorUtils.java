package com.seltabex.teguio.utils;

import android.database.Cursor;

/**
 * Reads a column by name; a column missing from the cursor, or a NULL value, gives "", 0 or false.
 */
public class CursorUtils {

    public static String verificarString(Cursor cursor, String columna) {
        int indice = cursor.getColumnIndex(columna);
        if (indice == -1 || cursor.isNull(indice)) return "";
        return cursor.getString(indice);
    }

    public static int verificarInteger(Cursor cursor, String columna) {
        int indice = cursor.getColumnIndex(columna);
        if (indice == -1 || cursor.isNull(indice)) return 0;
        return cursor.getInt(indice);
    }

    public static boolean verificarBoolean(Cursor cursor, String columna) {
        return verificarInteger(cursor, columna) == 1;
    }
}
