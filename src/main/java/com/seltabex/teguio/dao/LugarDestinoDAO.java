/*
 * Maps LugarDestino entities to and from the LugarDestino table, whose CodTipoLugarDestino
 * separates default entries (0 and 1), recent searches (2) and favourites (3). The navigation menu
 * list is built from two temporary tables that are rebuilt on every call. Recent and favourite
 * inserts first look for a row with the same name, latitude, longitude and type, and insert only
 * when none is found. That lookup and the other string-built clauses pass text values through
 * escaparComillas. Updates go straight to DBHelperSingleton.getDatabase using the TABLA and
 * IDENTIFICADOR set in the constructor, while other reads and writes use the AbstractDAO helpers
 * with the stored Context.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.LugarDestinoDataContract;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.utils.CursorUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/*
 * LugarDestinoDAO
 * Esta clase accede a la tabla LugarDestino
 */

public class LugarDestinoDAO extends AbstractDAO<LugarDestino> {

    /**
     * Passed to DBHelperSingleton and to every base-class helper that takes a Context.
     */
    private Context context;

    public LugarDestinoDAO(Context context) {
        super(context);
        this.context = context;
        this.TABLA = LugarDestinoDataContract.TABLA.getValue();
        // The direct update and delete calls below build their WHERE clauses from these two
        // base-class fields.
        this.IDENTIFICADOR = LugarDestinoDataContract.ID.getValue();
    }

    /**
     * Método no utilizado para LugarDestino
     *
     * @param cursor no utilizado
     * @return null
     */
    @Override
    protected ContentValues transformarEnContentValuesWithNull(Cursor cursor) {
        return null;
    }

    /**
     * Método que transformarEnContentValues los datos de una entidad LugarDestino a un ContentValues
     *
     * @param lugarDestino de donde se obtendrán los datos
     * @return ContentValues con el objeto
     */
    @Override
    protected ContentValues transformarEnContentValues(LugarDestino lugarDestino) {

        // The ID is not written, so an insert built from these values does not set the key column.
        ContentValues values = new ContentValues();

        values.put(LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue(), lugarDestino.getCodTipoLugarDestino());
        values.put(LugarDestinoDataContract.LUGARNOMBRE.getValue(), lugarDestino.getLugarNombre());
        values.put(LugarDestinoDataContract.LUGARDIRECCION.getValue(), lugarDestino.getLugarDireccion());
        values.put(LugarDestinoDataContract.NUMEROTELEFONO.getValue(), lugarDestino.getNumPhone());
        values.put(LugarDestinoDataContract.WEBSITEURL.getValue(), lugarDestino.getWebSiteUrl());
        values.put(LugarDestinoDataContract.RATING.getValue(), lugarDestino.getRating());
        values.put(LugarDestinoDataContract.ATRIBUTIONS.getValue(), lugarDestino.getAttributions());
        values.put(LugarDestinoDataContract.LATITUD.getValue(), lugarDestino.getLat());
        values.put(LugarDestinoDataContract.LONGITUD.getValue(), lugarDestino.getLng());
        values.put(LugarDestinoDataContract.FLAGENVIADO.getValue(), lugarDestino.getFlagEnviado());
        values.put(LugarDestinoDataContract.CODSQL.getValue(), lugarDestino.getCodSql());
        // Stored through convertFechaSQLite; transformEnEntidad reverses it with
        // convertFechaNoSQLite.
        values.put(LugarDestinoDataContract.FECHAHORA.getValue(),super.convertFechaSQLite(lugarDestino.getFechaHora()));

        return values;
    }

    /**
     * Método que devuelve un ContentValues vacío para LugarDestino
     *
     * @param lugarDestino no utilizado
     * @return ContentValues vacío
     */
    @Override
    protected ContentValues transformarEstadoEnContentValues(LugarDestino lugarDestino){
        ContentValues values = new ContentValues();

        return values;
    }

    /**
     * Metodo que transformarEnEntidad todos los campos de un registro en una entidad LugarDestino
     *
     * @param cursor con los registros de donde se obtendra los datos
     * @return LugarDestino con sus propiedades
     */
    @Override
    public LugarDestino transformEnEntidad(Cursor cursor) {

        // Reads every column that transformarEnContentValues writes, plus the ID.
        LugarDestino lugarDestino = new LugarDestino();

        lugarDestino.setID(CursorUtils.verificarInteger(cursor, LugarDestinoDataContract.ID.getValue()));
        lugarDestino.setCodTipoLugarDestino(CursorUtils.verificarInteger(cursor, LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue()));
        lugarDestino.setLugarNombre(CursorUtils.verificarString(cursor, LugarDestinoDataContract.LUGARNOMBRE.getValue()));
        lugarDestino.setLugarDireccion(CursorUtils.verificarString(cursor, LugarDestinoDataContract.LUGARDIRECCION.getValue()));
        lugarDestino.setNumPhone(CursorUtils.verificarString(cursor, LugarDestinoDataContract.NUMEROTELEFONO.getValue()));
        lugarDestino.setWebSiteUrl(CursorUtils.verificarString(cursor, LugarDestinoDataContract.WEBSITEURL.getValue()));
        lugarDestino.setRating(CursorUtils.verificarString(cursor, LugarDestinoDataContract.RATING.getValue()));
        lugarDestino.setAttributions(CursorUtils.verificarString(cursor, LugarDestinoDataContract.ATRIBUTIONS.getValue()));
        lugarDestino.setLat(CursorUtils.verificarString(cursor, LugarDestinoDataContract.LATITUD.getValue()));
        lugarDestino.setLng(CursorUtils.verificarString(cursor, LugarDestinoDataContract.LONGITUD.getValue()));
        lugarDestino.setFlagEnviado(CursorUtils.verificarInteger(cursor, LugarDestinoDataContract.FLAGENVIADO.getValue()));
        lugarDestino.setCodSql(CursorUtils.verificarInteger(cursor, LugarDestinoDataContract.CODSQL.getValue()));
        lugarDestino.setFechaHora(super.convertFechaNoSQLite(CursorUtils.verificarString(cursor, LugarDestinoDataContract.FECHAHORA.getValue())));

        return lugarDestino;
    }

    public int insertarLugarDestino(LugarDestino lugarDestino){
        return super.insertEntidad(lugarDestino);
    }

    /**
     * Returns every default entry (types 0 and 1) plus at most the 15 newest searched entries
     * (type 2). Favourites (type 3) are left out.
     */
    public ArrayList<LugarDestino> getAlLugarDestinoMenuNavigation() throws Exception{

        // Both tables are dropped first because CREATE ... IF NOT EXISTS would otherwise keep an
        // earlier snapshot, and the menu would not show rows added since then.
        String queryDrop =  "DROP TABLE IF EXISTS LugaresPredeterminados;\n" +
                            "DROP TABLE IF EXISTS LugaresBuscados;\n" +

                            "CREATE TEMP TABLE IF NOT EXISTS LugaresPredeterminados AS SELECT * FROM LugarDestino WHERE CodTipoLugarDestino IN (0, 1);\n" +
                            "CREATE TEMP TABLE IF NOT EXISTS LugaresBuscados AS SELECT * FROM LugarDestino WHERE CodTipoLugarDestino = 2 ORDER BY FechaHora DESC LIMIT 15;";

        // The temporary tables must exist before the SELECT below runs, so this call has to stay
        // first.
        super.execSQL(queryDrop, context);

        // UNION ALL keeps every row from both tables without removing duplicates; the LIMIT of 15
        // applies only to the searched set.
        String queryString = "SELECT * FROM LugaresPredeterminados UNION ALL SELECT * FROM LugaresBuscados;";
        return super.getAlEntidadByQuery(queryString, context);
    }

    /**
     * Writes only FlagEnviado and CodSql to the row whose ID matches, and returns the row count
     * reported by update.
     */
    public int updateLugarDestinoFlagEnviado(LugarDestino lugarDestino){

        ContentValues values = new ContentValues();
        values.put(LugarDestinoDataContract.FLAGENVIADO.getValue(), lugarDestino.getFlagEnviado());
        values.put(LugarDestinoDataContract.CODSQL.getValue(), lugarDestino.getCodSql());

        return DBHelperSingleton.getDatabase(context).update(TABLA,values,LugarDestinoDataContract.ID.getValue() + " = " + lugarDestino.getID(),null);
    }

    public ArrayList<LugarDestino> getAlLugarDestinoByFlagEnviado() throws Exception{

        // Builds " WHERE FlagEnviado-column = 0 AND lat != '' AND lng != '' ". Rows whose
        // coordinates are NULL are also excluded, because NULL != '' is not true in SQL.
        return super.getAlEntidad(String.format(Locale.getDefault()," WHERE %s = 0 AND %s AND %s",
                LugarDestinoDataContract.FLAGENVIADO.getValue(),
                LugarDestinoDataContract.LATITUD.getValue() + " != '' ",
                LugarDestinoDataContract.LONGITUD.getValue() + " != '' "),context);
    }

    public ArrayList<LugarDestino> getAlLugarDestinoByFilterPreferencia(int codTipoLugarDestino) throws Exception{

        // Locale.US keeps %d in ASCII digits; rows of the requested type come back newest first by
        // the stored FechaHora text.
        return super.getAlEntidad(String.format(Locale.US," WHERE %s = %d ORDER BY %s DESC",
                LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue(),
                codTipoLugarDestino,
                LugarDestinoDataContract.FECHAHORA.getValue()),context);
    }

    public int getCantidadDeRegistros() throws Exception{
        // An empty filter makes the base helper return every row; the count is the size of that
        // list.
        return super.getAlEntidad("",context).size();
    }

    public LugarDestino getLugarDestinoByPreferencia(int codTipoLugarDestino) throws Exception{
        // The type code is formatted inside quotes, for example CodTipoLugarDestino = '1', and the
        // first row the base helper returns is used.
        LugarDestino entidad = super.getEntidad(String.format(Locale.getDefault()," WHERE %s = '%s' ",
                LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue(),
                codTipoLugarDestino), context);

        // Returns an empty new LugarDestino instead of null when nothing matches.
        return (entidad == null) ? new LugarDestino() : entidad;
    }

    public LugarDestino getLugarDestinoExiste(LugarDestino lugarDestino){

        // Matches on name and coordinates only, whatever the type is, so a place saved as recent
        // also counts as existing when checked as a favourite.
        LugarDestino entidad = super.getEntidad(String.format(Locale.getDefault()," WHERE %s = '%s' AND %s = '%s' AND %s = '%s'",
                LugarDestinoDataContract.LUGARNOMBRE.getValue(),escaparComillas(lugarDestino.getLugarNombre()),
                LugarDestinoDataContract.LATITUD.getValue(), escaparComillas(lugarDestino.getLat()),
                LugarDestinoDataContract.LONGITUD.getValue(), escaparComillas(lugarDestino.getLng())), context);

        return (entidad == null) ? new LugarDestino() : entidad;
    }

    public void insertarLugarDestinoReciente(LugarDestino lugarDestino){

        // The lookup always uses type 2, while the inserted entity keeps its own
        // CodTipoLugarDestino. Saving the same name and coordinates twice finds the first row, so
        // the second call inserts nothing.
        LugarDestino lugarDestinoRecienteObtenido = super.getEntidad(String.format(Locale.US," WHERE %s = '%s' AND %s = '%s' AND %s = '%s' AND %s = %d",
                LugarDestinoDataContract.LUGARNOMBRE.getValue(),escaparComillas(lugarDestino.getLugarNombre()),
                LugarDestinoDataContract.LATITUD.getValue(),escaparComillas(lugarDestino.getLat()),
                LugarDestinoDataContract.LONGITUD.getValue(),escaparComillas(lugarDestino.getLng()),
                LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue(),2), context);

        // An existing recent row is not touched here; updateFechaHoraLugarDestinoReciente
        // refreshes its date separately.
        if (lugarDestinoRecienteObtenido == null){
            super.insertEntidad(lugarDestino);
        }
    }

    public void insertarLugarDestinoFavorito(LugarDestino lugarDestino){

        // Same check as for recents but with type 3, so one place can exist once as recent and
        // once as favourite.
        LugarDestino lugarDestinoFavoritoObtenido = super.getEntidad(String.format(Locale.US," WHERE %s = '%s' AND %s = '%s' AND %s = '%s' AND %s = %d",
                LugarDestinoDataContract.LUGARNOMBRE.getValue(),escaparComillas(lugarDestino.getLugarNombre()),
                LugarDestinoDataContract.LATITUD.getValue(),escaparComillas(lugarDestino.getLat()),
                LugarDestinoDataContract.LONGITUD.getValue(),escaparComillas(lugarDestino.getLng()),
                LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue(),3), context);

        if (lugarDestinoFavoritoObtenido == null){
            super.insertEntidad(lugarDestino);
        }
    }

    /**
     * Writes name, address, phone, website, rating, attributions, coordinates and FlagEnviado, but
     * not CodSql or FechaHora.
     */
    public int updateUbicacionItemPredeterminados(LugarDestino lugarDestino) {

        ContentValues values = new ContentValues();
        values.put(LugarDestinoDataContract.LUGARNOMBRE.getValue(), lugarDestino.getLugarNombre());
        values.put(LugarDestinoDataContract.LUGARDIRECCION.getValue(), lugarDestino.getLugarDireccion());
        values.put(LugarDestinoDataContract.NUMEROTELEFONO.getValue(), lugarDestino.getNumPhone());
        values.put(LugarDestinoDataContract.WEBSITEURL.getValue(), lugarDestino.getWebSiteUrl());
        values.put(LugarDestinoDataContract.RATING.getValue(), lugarDestino.getRating());
        values.put(LugarDestinoDataContract.ATRIBUTIONS.getValue(), lugarDestino.getAttributions());
        values.put(LugarDestinoDataContract.LATITUD.getValue(), lugarDestino.getLat());
        values.put(LugarDestinoDataContract.LONGITUD.getValue(), lugarDestino.getLng());
        values.put(LugarDestinoDataContract.FLAGENVIADO.getValue(), lugarDestino.getFlagEnviado());

        // The WHERE clause uses the type code, not the ID, so every row of that type is
        // overwritten; for type 0 that means all type-0 rows.
        return DBHelperSingleton.getDatabase(context).update(TABLA, values, LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue() + " = " + lugarDestino.getCodTipoLugarDestino(), null);
    }

    public void updateFechaHoraLugarDestinoReciente(LugarDestino lugarDestino){

        ContentValues values = new ContentValues();
        // Stamps the current time from Utils in IDUTILS.DDHHMMSS form, converted like any other
        // stored date. This moves a recent entry up in the FechaHora DESC ordering that the menu
        // query uses.
        values.put(LugarDestinoDataContract.FECHAHORA.getValue(), super.convertFechaSQLite(new Utils().getFechaHora(IDUTILS.DDHHMMSS)));

        DBHelperSingleton.getDatabase(context).update(TABLA, values,IDENTIFICADOR + " = " + lugarDestino.getID(),null);
    }

    public void deleteFila(int idLugarDestino){
        // Deletes by key column through the base-class helper; an ID with no row deletes nothing.
        super.deleteEntidadWhere(IDENTIFICADOR + " = " + idLugarDestino);
    }

    @Override
    protected ContentValues transformarEnContentValues(Cursor cursor) {
        return null;
    }

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escaparComillas(String valor){
        // String.valueOf turns a null into the text "null", which is then compared literally. For
        // example, Don't becomes Don''t.
        return String.valueOf(valor).replace("'", "''");
    }
}
