/*
 * Drives the app's two content providers through its own ContentResolver, the way another app
 * would reach them. The first test sets up the sticker screen and lets the main looper run for a
 * second. It then reads the pack list, the stickers of pack 1, a pack that does not exist, a MIME
 * type and an asset descriptor. The second writes a file under the app's files directory, maps it
 * to a content URI with FileProvider, reads it back, and checks how a path under external storage
 * maps.
 */
package com.lanvedor.sticker;

import static com.seltabex.teguio.AppTestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.seltabex.teguio.activities.ActivitySticker;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's content providers answer other apps. */
@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String BASE = "content://com.seltabex.teguio.stickercontentprovider/";

    @Test
    public void whatsAppReadsThePackTheStickerScreenOffers() throws Exception {
        // The permission is granted before the screen is built, so the screen's setup runs with
        // external-storage write already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(ActivitySticker.class).setup();
        idle(1);
        ContentResolver whatsApp = app.getContentResolver();
        try (Cursor packs = whatsApp.query(Uri.parse(BASE + "metadata"), null, null, null, null)) {
            assertEquals(1, packs.getCount());
            packs.moveToFirst();
            assertEquals("TeGuío", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("teguio_dino.png", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = whatsApp.query(Uri.parse(BASE + "stickers/1"), null, null, null, null)) {
            assertEquals(16, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("teguio_dino_normal.webp", stickers.getString(0));
        }
        // A pack identifier the provider has no pack for still yields a cursor, but one with no
        // rows.
        try (Cursor nada = whatsApp.query(Uri.parse(BASE + "metadata/2"), null, null, null, null)) {
            assertEquals(0, nada.getCount());
        }
        assertEquals("image/webp", whatsApp.getType(Uri.parse(BASE + "stickers_asset/1/teguio_dino_riendo.webp")));
        // (descriptors are left open: closing one under Java 17 needs java.io opened to Robolectric)
        AssetFileDescriptor icono = whatsApp.openAssetFileDescriptor(Uri.parse(BASE + "stickers_asset/1/teguio_dino.png"), "r");
        // A positive length shows that the icon's asset URI resolves to actual content.
        assertTrue(icono.getLength() > 0);
    }

    @Test
    public void fileProviderServesAppAndExternalFiles() throws Exception {
        File archivo = new File(app.getFilesDir(), "compartir.txt");
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            out.write("hola".getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = FileProvider.getUriForFile(app, "com.seltabex.teguio.fileprovider", archivo);
        // The segment "files" is the name the provider's configuration gives the app's files
        // directory.
        assertEquals("content://com.seltabex.teguio.fileprovider/files/compartir.txt", uri.toString());
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals("hola", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // getUriForFile only maps the path, so this external file need not exist; the external
        // storage root maps to the segment "external".
        File externo = new File(android.os.Environment.getExternalStorageDirectory(), "foto.jpg");
        assertTrue(FileProvider.getUriForFile(app, "com.seltabex.teguio.fileprovider", externo).toString()
                .endsWith("/external/foto.jpg"));
    }
}
