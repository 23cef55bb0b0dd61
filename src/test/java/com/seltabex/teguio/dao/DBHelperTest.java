/*
 * Checks that DBHelper.exportdb writes a byte-for-byte copy of the app database into the BDTEGUIO
 * folder of external storage. The database is opened first through DBHelperSingleton so the file
 * exists before the export runs.
 */
package com.seltabex.teguio.dao;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer hook that copies the database to external storage. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void exportdbWritesTheDatabaseCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBHelperSingleton.getDatabase(app);   // the app has opened its database
        DBHelper.exportdb(app);
        File copia = new File(Environment.getExternalStorageDirectory(), "BDTEGUIO/bd_teguio_nuevo_v1.db");
        // The copy keeps the database name with a .db suffix added, and the whole contents must
        // match.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("bd_teguio_nuevo_v1").toPath()), Files.readAllBytes(copia.toPath()));
    }
}
