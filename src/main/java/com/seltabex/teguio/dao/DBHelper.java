/*
 * Defines and migrates the app's local SQLite database, and copies its file out to shared storage.
 * The helper registers the database name and schema version 2 with SQLiteOpenHelper, which calls
 * onCreate on a fresh install and onUpgrade when an older file is opened. onCreate builds fifteen
 * CREATE TABLE statements from the column names returned by the data contract enums' getValue()
 * and runs them in turn. onUpgrade brings a version 1 file to version 2 by dropping legacy tables,
 * recreating the notification table and extending the user session table. The static exportdb
 * needs no helper instance; it copies the database file byte for byte into a folder on external
 * storage.
 */
package com.seltabex.teguio.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.seltabex.teguio.datacontractenum.AjusteUsuarioDataContract;
import com.seltabex.teguio.datacontractenum.AlarmaDataContract;
import com.seltabex.teguio.datacontractenum.EmpresaDataContract;
import com.seltabex.teguio.datacontractenum.HistorialBusquedaDataContract;
import com.seltabex.teguio.datacontractenum.HistorialConsultaDataContract;
import com.seltabex.teguio.datacontractenum.LugarDestinoDataContract;
import com.seltabex.teguio.datacontractenum.MensajeWebSocketDataContract;
import com.seltabex.teguio.datacontractenum.NotificacionDataContract;
import com.seltabex.teguio.datacontractenum.PathImagenDataContract;
import com.seltabex.teguio.datacontractenum.PuntoConceptoDataContract;
import com.seltabex.teguio.datacontractenum.RecorridoDataContract;
import com.seltabex.teguio.datacontractenum.ReporteDataContract;
import com.seltabex.teguio.datacontractenum.UsuarioSesionDataContract;
import com.seltabex.teguio.datacontractenum.ViajeRealizadoDataContract;
import com.seltabex.teguio.datacontractenum.ViajeTrackUsuarioDataContract;
import com.seltabex.teguio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

/** Clase encargada de crear la estructura de las bases de datos*/

public class DBHelper extends SQLiteOpenHelper  {

    /**
     * Folder name under the external storage root. exportdb uses it both to create the folder and
     * to build the destination path, so both must keep using this one constant.
     */
    private static final String DIRBD = "BDTEGUIO";
    /**
     * Database file name. It is passed to the superclass, used to find the file in exportdb, and
     * reused with ".db" appended as the exported file's name.
     */
    private static String database = "bd_teguio_nuevo_v1";
    private Context context;
    public DBHelper(Context context)
    {
        // Version 2 is compared with the version stored in the file. A new file triggers onCreate,
        // and a stored version of 1 triggers onUpgrade with oldVersion 1. The null factory selects
        // the default cursor factory. Raising this number requires a matching branch in onUpgrade.
        super(context, database, null, 2);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet. SQLiteOpenHelper wraps the call in a
     * transaction, so if any statement throws, no table is kept and the version is not recorded.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column name and table name comes from an enum's getValue(). Renaming an enum value
        // changes the schema for new installs only, because existing files keep their old columns.
        // Under SQLite type affinity, an INTEGER column whose default is '' stores the empty text
        // value when an insert omits it, so readers may get '' instead of 0 or NULL.
        String lugarDestino = "CREATE TABLE " + LugarDestinoDataContract.TABLA.getValue() + " (" +
                LugarDestinoDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                LugarDestinoDataContract.CODTIPOLUGARDESTINO.getValue() + " INTEGER NULL DEFAULT '' ," +
                LugarDestinoDataContract.LUGARNOMBRE.getValue() + " TEXT NULL DEFAULT '' ," +
                LugarDestinoDataContract.LUGARDIRECCION.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.NUMEROTELEFONO.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.WEBSITEURL.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.RATING.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.ATRIBUTIONS.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.LATITUD.getValue() + " TEXT NULL DEFAULT ''," +
                LugarDestinoDataContract.LONGITUD.getValue() + " TEXT NULL DEFAULT '',"+
                LugarDestinoDataContract.FECHAHORA.getValue() + " TEXT NULL DEFAULT '', "+
                LugarDestinoDataContract.FLAGENVIADO.getValue() + " INTEGER NULL DEFAULT '', "+
                LugarDestinoDataContract.CODSQL.getValue() + " INTEGER NULL DEFAULT '' "+
                ")";
        // Origin and destination are kept as parallel groups of distance, stop name, order number,
        // latitude and longitude, with the coordinates stored as TEXT. SQLite has no boolean type,
        // so the BOOLEAN column gets numeric affinity and defaults to 0.
        String historialBusqueda = "CREATE TABLE " + HistorialBusquedaDataContract.TABLA.getValue() + " (" +
                HistorialBusquedaDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                HistorialBusquedaDataContract.NOMBRERUTA.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.LADO.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.CODEMPRESA.getValue() + " INTEGER  DEFAULT 0 ," +
                HistorialBusquedaDataContract.ORIGENDISTANCIA.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.ORIGENNOMREPARADERO.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.ORIGENNROORDEN.getValue() + " INTEGER  DEFAULT 0 ," +
                HistorialBusquedaDataContract.ORIGENLAT.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.ORIGENLNG.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.DESTINODISTANCIA.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.DESTINONOMBREPARADERO.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.DESTINONROORDEN.getValue() + " INTEGER NULL DEFAULT 0 ," +
                HistorialBusquedaDataContract.DESTINOLAT.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.DESTINOLNG.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.IDNOSQL.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.FLAGBUSCADO.getValue() + " INTEGER DEFAULT 0 ," +
                HistorialBusquedaDataContract.FECHAHORA.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialBusquedaDataContract.NUMESCALA.getValue() + " INTEGER DEFAULT 0 ," +
                HistorialBusquedaDataContract.IDRUTAGENERADA.getValue() + " INTEGER DEFAULT 0 ," +
                HistorialBusquedaDataContract.ISULTIMAESCALA.getValue() + " INTEGER DEFAULT 0 ," +
                HistorialBusquedaDataContract.ISTIENETRACKGPS.getValue() + " BOOLEAN DEFAULT 0 ," +
                HistorialBusquedaDataContract.TIEMPOPORKILOMETRO.getValue() + " TEXT DEFAULT 0"+
                ")";
        // Apart from the key and two integer codes, every column here is TEXT with an empty-string
        // default.
        String Recorrido = "CREATE TABLE " + RecorridoDataContract.TABLA.getValue() + " (" +
                RecorridoDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                RecorridoDataContract.PUNTOSRECORRIDOLINEAMAPA.getValue() + " TEXT NULL DEFAULT '' ," +
                RecorridoDataContract.NOMRECORRIDO.getValue() + " TEXT NULL DEFAULT ''," +
                RecorridoDataContract.LADO.getValue() + " TEXT NULL DEFAULT ''," +
                RecorridoDataContract.NOMRUTA.getValue() + " TEXT NULL DEFAULT ''," +
                RecorridoDataContract.CODEMPRESA.getValue() + " INTEGER DEFAULT 0 ," +
                RecorridoDataContract.NOMEMPRESA.getValue() + " TEXT DEFAULT ''," +
                RecorridoDataContract.CODSQL.getValue() + " INTEGER DEFAULT 0 "+
                ")";
        // The send flag defaults to 0, so a new report row starts in the same state as one whose
        // flag was reset.
        String reporte = "CREATE TABLE " + ReporteDataContract.TABLA.getValue() + " (" +
                ReporteDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                ReporteDataContract.CODIGOUSUARIO.getValue() + " INTEGER DEFAULT 0 ," +
                ReporteDataContract.NOMBRE.getValue() + " TEXT NULL DEFAULT '' ," +
                ReporteDataContract.IDPERFIL.getValue() + " TEXT NULL DEFAULT '' ," +
                ReporteDataContract.DESCRIPCION.getValue() + " TEXT NULL DEFAULT ''," +
                ReporteDataContract.INFORMACIONDISPOSITIVO.getValue() + " TEXT NULL DEFAULT ''," +
                ReporteDataContract.VERSIONAPP.getValue() + " TEXT NULL DEFAULT ''," +
                ReporteDataContract.IMEI.getValue() + " TEXT DEFAULT '' ," +
                ReporteDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '' ," +
                ReporteDataContract.CORREO.getValue() + " TEXT DEFAULT '' ," +
                ReporteDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT 0 "+
                ")";
        String ajustes = "CREATE TABLE " + AjusteUsuarioDataContract.TABLA.getValue() + " (" +
                AjusteUsuarioDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                AjusteUsuarioDataContract.NOMBRE.getValue() + " TEXT NULL DEFAULT '' ," +
                AjusteUsuarioDataContract.CODUSUARIO.getValue() + " TEXT NULL DEFAULT '' ," +
                AjusteUsuarioDataContract.CODVISUALIZACIONMAPA.getValue() + " INTEGER DEFAULT 0," +
                AjusteUsuarioDataContract.NUMRANGOMETROS.getValue() + " TEXT DEFAULT '0',"+
                AjusteUsuarioDataContract.CODSONIDOHABILITADO.getValue() + " INTEGER DEFAULT 0," +
                AjusteUsuarioDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '' ," +
                AjusteUsuarioDataContract.LUGARGUARDADO.getValue() + " INTEGER DEFAULT 0 ," +
                AjusteUsuarioDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT 0 "+
                ")";
        // The consultation count is stored as TEXT, default '0'. A query that sorts or compares it
        // without a cast compares strings, so '10' orders before '9'.
        String historialConsulta = "CREATE TABLE " + HistorialConsultaDataContract.TABLA.getValue() + " (" +
                HistorialConsultaDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                HistorialConsultaDataContract.LAT.getValue() + " TEXT NULL DEFAULT '' ," +
                HistorialConsultaDataContract.LNG.getValue() + " TEXT DEFAULT '' ," +
                HistorialConsultaDataContract.NUMCONSULTAS.getValue() + " TEXT DEFAULT '0' ," +
                HistorialConsultaDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '' "+
                ")";
        // This definition is repeated verbatim in onUpgrade. Any change to one must be copied to
        // the other, or fresh installs and upgraded installs end up with different notification
        // tables.
        String notificacion = "CREATE TABLE " + NotificacionDataContract.TABLA.getValue() + " (" +
                NotificacionDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                NotificacionDataContract.TITLESMALL.getValue() + " TEXT DEFAULT '' ," +
                NotificacionDataContract.CONTENTSMALL.getValue() + " TEXT DEFAULT '' ," +
                NotificacionDataContract.TITLEBIG.getValue() + " TEXT DEFAULT '' ," +
                NotificacionDataContract.CONTENTBIG.getValue() + " TEXT DEFAULT '' ," +
                NotificacionDataContract.CODNOTIFICACION.getValue() + " INTEGER DEFAULT 0, " +
                NotificacionDataContract.CODNOTIFICACIONUSUARIO.getValue() + " INTEGER DEFAULT 0, " +
                NotificacionDataContract.URLIMAGEN.getValue() + " TEXT NULL DEFAULT '' ," +
                NotificacionDataContract.URLWEB.getValue() + " TEXT DEFAULT '', "+
                NotificacionDataContract.TIPONOTIFICACION.getValue() + " INTEGER DEFAULT 0, "+
                NotificacionDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '', "+
                NotificacionDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT '' "+
                ")";
        // A plain INTEGER PRIMARY KEY aliases the rowid and is still assigned automatically.
        // Without AUTOINCREMENT, SQLite may reuse the id of a deleted highest row; the same holds
        // for the following three tables.
        String mensajeWebSocket = "CREATE TABLE " + MensajeWebSocketDataContract.TABLA.getValue() + "("+
                MensajeWebSocketDataContract.ID.getValue() + " INTEGER PRIMARY KEY,"+
                MensajeWebSocketDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '',"+
                MensajeWebSocketDataContract.DATA.getValue() + " TEXT DEFAULT '',"+
                MensajeWebSocketDataContract.NUMENVIOS.getValue() + " INTEGER DEFAULT '0')";
        String empresa = "CREATE TABLE " + EmpresaDataContract.TABLA.getValue() + "("+
                EmpresaDataContract.ID.getValue() + " INTEGER PRIMARY KEY,"+
                EmpresaDataContract.NOMEMPRESA.getValue() + " TEXT DEFAULT '',"+
                EmpresaDataContract.CODEMPRESA.getValue() + " INTEGER DEFAULT '',"+
                EmpresaDataContract.ISTRACKING.getValue() + " INTEGER DEFAULT '',"+
                EmpresaDataContract.ISPASAJE.getValue() + " INTEGER DEFAULT '',"+
                EmpresaDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '')";
        String viajesRealizados = "CREATE TABLE " + ViajeRealizadoDataContract.TABLA.getValue() + "("+
                ViajeRealizadoDataContract.ID.getValue() + " INTEGER PRIMARY KEY,"+
                ViajeRealizadoDataContract.IDRUTAGENERADA.getValue() + " INTEGER DEFAULT '',"+
                ViajeRealizadoDataContract.LATORIGEN.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.LNGORIGEN.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.LATDESTINO.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.LNGDESTINO.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.EMPRESA.getValue() + " INTEGER DEFAULT '',"+
                ViajeRealizadoDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.CODESTADO.getValue() + " INTEGER DEFAULT '',"+
                ViajeRealizadoDataContract.IDNOSQL.getValue() + " TEXT DEFAULT '',"+
                ViajeRealizadoDataContract.ISCODPROMOCION.getValue() + " INTEGET DEFAULT '',"+
                ViajeRealizadoDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT '')";
        // Under INTEGER affinity, the text default '0' is converted and stored as the integer 0.
        String alarma = "CREATE TABLE "+ AlarmaDataContract.TABLA.getValue() + "(" +
                AlarmaDataContract.ID.getValue() + " INTEGER PRIMARY KEY,"+
                AlarmaDataContract.ISONIDOHABILITADO.getValue() + " INTEGER DEFAULT '0', "+
                AlarmaDataContract.ISVIBRADORHABILITADO.getValue() + " INTEGER DEFAULT '0', "+
                AlarmaDataContract.FECHAHORACREACION.getValue() + " TEXT DEFAULT '' )";
        // The DNI, address and birth date columns come last here, matching the order in which
        // onUpgrade appends them with ALTER TABLE. New and migrated databases therefore end up
        // with the same column order.
        String usuarioSesion = "CREATE TABLE "+ UsuarioSesionDataContract.TABLA.getValue() + " (" +
                UsuarioSesionDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                UsuarioSesionDataContract.CODIGOUSUARIO.getValue() + " INTEGER DEFAULT 0 ," +
                UsuarioSesionDataContract.NOMBRE.getValue() + " TEXT NULL DEFAULT '' ," +
                UsuarioSesionDataContract.APELLIDO.getValue() + " TEXT NULL DEFAULT '' ," +
                UsuarioSesionDataContract.EMAIL.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.IDPERFIL.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.TIPOPERFIL.getValue() + " INTEGER DEFAULT 0 ," +
                UsuarioSesionDataContract.URLPERFIL.getValue() + " TEXT DEFAULT '' , "+
                UsuarioSesionDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT 0 ," +
                UsuarioSesionDataContract.SESIONACTIVA.getValue() + " INTEGER DEFAULT 0," +
                UsuarioSesionDataContract.MACADDRESS.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.NUMEROTELEFONO.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.MODELOTELEFONO.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.VERSIONDISPOSITIVO.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.VERSIONAPLICATIVO.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.IMEI.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.PASSWORD.getValue() + " TEXT NULL DEFAULT ''," +
                UsuarioSesionDataContract.USERNAME.getValue() + " TEXT DEFAULT '' , "+
                UsuarioSesionDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '' , "+
                UsuarioSesionDataContract.CODIGOINVITADO.getValue() + " TEXT DEFAULT '' , "+
                UsuarioSesionDataContract.CODIGOREFERIDO.getValue() + " TEXT DEFAULT '' , "+
                UsuarioSesionDataContract.PUNTOS.getValue() + " INTEGER DEFAULT 0, "+
                UsuarioSesionDataContract.DNI.getValue() + " TEXT DEFAULT '', "+
                UsuarioSesionDataContract.DIRECCION.getValue() + " TEXT DEFAULT '', "+
                UsuarioSesionDataContract.FECHANACIMIENTO.getValue() + " TEXT DEFAULT '' )";

        // Stores a default point value as TEXT, next to an integer concept code and its name.
        String puntoConcepto = "CREATE TABLE "+ PuntoConceptoDataContract.TABLA.getValue() + " (" +
                PuntoConceptoDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue() + " INTEGER DEFAULT 0 ," +
                PuntoConceptoDataContract.NOMPUNTOCONCEPTO.getValue() + " TEXT DEFAULT '' ," +
                PuntoConceptoDataContract.VALORPUNTODEFECTO.getValue() + " TEXT DEFAULT '')";
        // Each row pairs an image path with a path type and a timestamp, all stored as TEXT.
        String pathImagen = "CREATE TABLE "+ PathImagenDataContract.TABLA.getValue() + " (" +
                PathImagenDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                PathImagenDataContract.PATHIMAGEN.getValue() + " TEXT DEFAULT '' ," +
                PathImagenDataContract.TIPOPATH.getValue() + " TEXT DEFAULT '' ," +
                PathImagenDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '')";
        // One row per recorded position, holding a timestamp plus latitude and longitude as TEXT.
        String viajetrackusuario = "CREATE TABLE "+ ViajeTrackUsuarioDataContract.TABLA.getValue() + " (" +
                ViajeTrackUsuarioDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                ViajeTrackUsuarioDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '' ," +
                ViajeTrackUsuarioDataContract.LAT.getValue() + " TEXT NULL DEFAULT '' ," +
                ViajeTrackUsuarioDataContract.LNG.getValue() + " TEXT DEFAULT '' )";
        // No statement declares a foreign key, so the order of execution carries no constraint.
        // None of them uses IF NOT EXISTS, so running one against an existing table would throw.
        db.execSQL(lugarDestino);
        db.execSQL(historialBusqueda);
        db.execSQL(Recorrido);
        db.execSQL(reporte);
        db.execSQL(ajustes);
        db.execSQL(historialConsulta);
        db.execSQL(notificacion);
        db.execSQL(mensajeWebSocket);
        db.execSQL(empresa);
        db.execSQL(viajesRealizados);
        db.execSQL(alarma);
        db.execSQL(usuarioSesion);
        db.execSQL(puntoConcepto);
        db.execSQL(pathImagen);
        db.execSQL(viajetrackusuario);
    }
    /**
     * Only the oldVersion check decides what runs; newVersion is never read. Later versions should
     * add further cumulative checks (for example oldVersion < 3) below this block, so that a
     * version 1 file passes through every step in order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            //Agregado para BD Version 2
            db.execSQL("DROP TABLE IF EXISTS "+ NotificacionDataContract.TABLA.getValue());
            // These legacy table names are string literals and have no entries in the contract
            // enums.
            db.execSQL("DROP TABLE IF EXISTS Perfil");
            db.execSQL("DROP TABLE IF EXISTS Calificacion");
            db.execSQL("DROP TABLE IF EXISTS Puntos");
            db.execSQL("DROP TABLE IF EXISTS PuntosViajeRealizado");
            db.execSQL("DROP TABLE IF EXISTS PuntosFacebook");
            db.execSQL("DROP TABLE IF EXISTS PuntosCodCompartido");
            db.execSQL("DROP TABLE IF EXISTS CodigoPromocion");
            db.execSQL("DROP TABLE IF EXISTS ConfigGps");
            db.execSQL("DROP TABLE IF EXISTS Evento");
            db.execSQL("DROP TABLE IF EXISTS EventoCategoria");
            db.execSQL("DROP TABLE IF EXISTS HistorialPunto");
            //Creamos una nueva versión de la tabla Notificacion
            String notificacion = "CREATE TABLE " + NotificacionDataContract.TABLA.getValue() + " (" +
                    NotificacionDataContract.ID.getValue() + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    NotificacionDataContract.TITLESMALL.getValue() + " TEXT DEFAULT '' ," +
                    NotificacionDataContract.CONTENTSMALL.getValue() + " TEXT DEFAULT '' ," +
                    NotificacionDataContract.TITLEBIG.getValue() + " TEXT DEFAULT '' ," +
                    NotificacionDataContract.CONTENTBIG.getValue() + " TEXT DEFAULT '' ," +
                    NotificacionDataContract.CODNOTIFICACION.getValue() + " INTEGER DEFAULT 0, "+
                    NotificacionDataContract.CODNOTIFICACIONUSUARIO.getValue() + " INTEGER DEFAULT 0, "+
                    NotificacionDataContract.URLIMAGEN.getValue() + " TEXT NULL DEFAULT '' ,"+
                    NotificacionDataContract.URLWEB.getValue() + " TEXT DEFAULT '', "+
                    NotificacionDataContract.TIPONOTIFICACION.getValue() + " INTEGER DEFAULT 0, "+
                    NotificacionDataContract.FECHAHORA.getValue() + " TEXT DEFAULT '', "+
                    NotificacionDataContract.FLAGENVIADO.getValue() + " INTEGER DEFAULT '' "+
                    ")";
            // Recreated with the same columns that onCreate uses, so an upgraded file matches a
            // fresh one.
            db.execSQL(notificacion);
            //Agregamos la nueva columnas.
            db.execSQL("ALTER TABLE " + UsuarioSesionDataContract.TABLA.getValue() + " ADD COLUMN " + UsuarioSesionDataContract.DNI.getValue() + " TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE " + UsuarioSesionDataContract.TABLA.getValue() + " ADD COLUMN " + UsuarioSesionDataContract.DIRECCION.getValue() + " TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE " + UsuarioSesionDataContract.TABLA.getValue() + " ADD COLUMN " + UsuarioSesionDataContract.FECHANACIMIENTO.getValue() + " TEXT DEFAULT '';");
            // Locale.US keeps %d in ASCII digits, giving for example "UPDATE <table> SET <flag> =
            // 0". With no WHERE clause, every session row is set to 0.
            String query=String.format(Locale.US,"UPDATE %s SET %s = %d",UsuarioSesionDataContract.TABLA.getValue(),UsuarioSesionDataContract.FLAGENVIADO.getValue(),0);
            db.execSQL(query);
        }

    }
    /**
     * Reads the file directly rather than through an open helper, so it can be called from
     * anywhere with just a Context. Any I/O failure propagates to the caller as the declared
     * Exception.
     */
    public static void exportdb(Context context) throws Exception
    {
        // The folder is created under the root returned by getExternalStorageDirectory, the same
        // root used for the destination path below.
        File dbExportDir = new File(Environment.getExternalStorageDirectory(), DIRBD);
        // The result of mkdirs is not checked. If the folder cannot be created, opening the
        // destination stream throws FileNotFoundException instead.
        if(!dbExportDir.exists())
            dbExportDir.mkdirs();
        // The path is where SQLiteOpenHelper stores the file named in database.
        String dbFilePath = context.getDatabasePath(database).getPath();
        File dbFile = new File(dbFilePath);
        // With no braces, this if guards only the log call. The input stream below is opened
        // either way, and a missing file makes it throw FileNotFoundException.
        if(dbFile.exists())
        Utils.LOG_D(dbFile.getName());
        FileInputStream From = new FileInputStream(dbFile);
        try {
            // For example: <external root>/BDTEGUIO/bd_teguio_nuevo_v1.db. FileOutputStream
            // truncates an existing file, so each export replaces the previous copy.
            String to = Environment.getExternalStorageDirectory()+"/"+DIRBD+"/"+database+".db";
            OutputStream To = new FileOutputStream(to);
            try {
                // read returns -1 at end of stream, which ends the loop. A 2500-byte file is
                // copied as chunks of 1024, 1024 and 452 bytes, then read returns -1.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = From.read(buffer)) > 0)
                    To.write(buffer, 0, length);
                // The explicit flush happens before close in the finally block, which also
                // flushes, so the bytes reach the file before the streams are released.
                To.flush();
            } finally {
                // Closing in nested finally blocks releases the output and then the input even if
                // a read or write throws partway through the copy.
                To.close();
            }
        } finally {
            From.close();
        }

    }
}
