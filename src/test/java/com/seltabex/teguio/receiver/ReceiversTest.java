/*
 * Asks the package manager which of the app's receivers resolve each broadcast action, then sends
 * those broadcasts and checks their effects: a start request for TServicio and the Directions key
 * that ApiKeyReceiver keeps.
 */
package com.seltabex.teguio.receiver;

import static com.seltabex.teguio.AppTestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import com.seltabex.librarypoliline.receiver.ApiKeyReceiver;
import com.seltabex.teguio.servicios.TServicio;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receivers the manifest registers take the broadcasts they are given. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The query is restricted to the app's own package, so receivers of other packages never
     * count; the class names come back in resolution order.
     */
    private List<String> receptores(String accion) {
        List<String> nombres = new ArrayList<>();
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(new Intent(accion).setPackage(app.getPackageName()), 0)) {
            nombres.add(r.activityInfo.name);
        }
        return nombres;
    }

    @Test
    public void registeredReceiversTakeTheirBroadcasts() {
        // Each action must resolve to exactly one receiver; a second registration would make the
        // list longer and fail the equality.
        assertEquals(List.of(BootReceiver.class.getName()), receptores(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(List.of(GPSReceiver.class.getName()), receptores(LocationManager.PROVIDERS_CHANGED_ACTION));
        assertEquals(List.of(ApiKeyReceiver.class.getName()), receptores("android.apikey.KEY_RECEIVER"));

        // after a boot the process starts: the Application asks for the service
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // getNextStartedService takes the first start request in the queue, which must name
        // TServicio.
        assertEquals(TServicio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the Directions key the parameter sync broadcasts is kept for DirectionFinderTask
        app.sendBroadcast(new Intent("android.apikey.KEY_RECEIVER").putExtra("APIKEY", "clave-directions-1"));
        // Idling the main looper delivers the broadcast before the key is read.
        idle(1);
        assertEquals("clave-directions-1", ApiKeyReceiver.getApiKey(app));
        app.sendBroadcast(new Intent("android.apikey.KEY_RECEIVER").putExtra("APIKEY", "clave-directions-2"));
        idle(1);
        // A second key replaces the first rather than being ignored.
        assertEquals("clave-directions-2", ApiKeyReceiver.getApiKey(app));
    }
}
