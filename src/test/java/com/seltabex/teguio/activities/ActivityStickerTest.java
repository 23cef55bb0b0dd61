/*
 * Tests the sticker feature. After login, the Sticker entry in Ajustes opens ActivitySticker,
 * which finishes and opens StickerPackDetailsActivity. The test checks the pack's name and its 16
 * stickers on screen and through the sticker content provider, then checks the intent sent to add
 * the pack. When storage is denied on the permission screen that ActivitySticker starts,
 * ActivitySticker closes without opening the pack.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanvedor.sticker.StickerPackDetailsActivity;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The app's sticker pack, served by its provider and offered to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStickerTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    /**
     * Queries a provider path with no projection or filter and returns the row count;
     * try-with-resources closes the cursor.
     */
    private static int filas(Activity a, String ruta) {
        try (Cursor c = a.getContentResolver().query(Uri.parse("content://com.seltabex.teguio.stickercontentprovider/" + ruta), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void agregaElPaqueteAWhatsApp() throws Exception {
        ActivityController<ActivityPrincipal> principal = startToMain();
        login("ana01", "clave123");
        // Storage was granted on the permission screen.
        ajuste(principal.get(), "Sticker");
        Activity sticker = open(nextActivity(principal.get()));
        // ActivitySticker finishes once it has started the details screen.
        assertTrue(waitFor(sticker::isFinishing));
        Intent detalle = nextActivity(sticker);
        assertEquals(StickerPackDetailsActivity.class.getName(), detalle.getComponent().getClassName());
        Activity pack = open(detalle);
        idle(1);
        assertEquals("TeGuío", ((TextView) pack.findViewById(R.id.tvNombrePack)).getText().toString());
        assertEquals(16, ((RecyclerView) pack.findViewById(R.id.rvStickers)).getAdapter().getItemCount());
        // What WhatsApp reads from the provider.
        assertEquals(1, filas(pack, "metadata"));
        // stickers/1 lists the 16 stickers of pack id 1, the same count the screen shows.
        assertEquals(16, filas(pack, "stickers/1"));
        Uri archivo = Uri.parse("content://com.seltabex.teguio.stickercontentprovider/stickers_asset/1/teguio_dino_normal.webp");
        // A positive length shows the asset file is actually served, not just listed.
        assertTrue(pack.getContentResolver().openAssetFileDescriptor(archivo, "r").getLength() > 0);

        pack.findViewById(R.id.btnAgregarSticker).performClick();
        Intent whatsapp = shadowOf(pack).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", whatsapp.getAction());
        // The pack id and the provider authority tell the receiving app where to read the pack.
        assertEquals("1", whatsapp.getStringExtra("sticker_pack_id"));
        assertEquals("com.seltabex.teguio.stickercontentprovider", whatsapp.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void sinAlmacenamientoSeCierra() throws Exception {
        ActivitySticker sticker = Robolectric.buildActivity(ActivitySticker.class).setup().get();
        idle(1);
        // The permission screen started by ActivitySticker is opened so that its request can be
        // answered.
        Activity dexter = open(shadowOf(sticker).getNextStartedActivity());
        idle(1);
        ShadowActivity.PermissionsRequest pedido = shadowOf(dexter).getLastRequestedPermission();
        // A single denied result answers the request.
        dexter.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(1);
        assertTrue(sticker.isFinishing());
        // Nothing else is started after the denial.
        assertNull(nextActivity(sticker));
    }
}
