/*
 * Tests the permission screen and the parameter sync it starts. comencemos opens
 * ActivitySolicitudPermiso and taps Comencemos; granting the permissions then starts a download.
 * Its results are checked in SPF, in ApiKeyReceiver and in the local tables.
 * ActivitySincronizacionParametro runs the same sync from a button. The tests repeat that sync,
 * have it refused by a one-reply HTTPS server, or shut the back-end down to see what is kept.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import com.seltabex.librarypoliline.receiver.ApiKeyReceiver;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.DBHelperSingleton;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.dao.PuntoConceptoDAO;
import com.seltabex.teguio.spf.SPF;
import java.nio.file.Paths;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import replacement.ReplacementServer;

/** Granting the permissions and downloading the app's parameters. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySolicitudPermisoTest {

    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    @Test
    public void comencemosSyncsParametersAndOpensPrincipal() {
        Activity activity = comencemos();
        grantRequestedPermissions(activity);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(ActivityPrincipal.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertEquals("Parámetros sincronizados", ShadowToast.getTextOfLatestToast());
        // Set here after a successful sync; the unreachable-server test expects it still false.
        assertTrue(SPF.getInstance(activity).getIsPermisosConcedidosBorrarLuego());
        // The directions key must reach both SPF and ApiKeyReceiver with the same value.
        assertEquals("replacement-directions-key", SPF.getInstance(activity).getKeyDirectionsAPI());
        assertEquals("replacement-directions-key", ApiKeyReceiver.getApiKey(activity));
        assertEquals("https://localhost:8443/img/unidad/", new PathImagenDAO(activity).getPathImageUnidadMoovit().getPathImagen());
        assertEquals("Registro inicial", new PuntoConceptoDAO(activity).getRegistroInicial().getNomPuntoConcepto());
        // The test back-end's sync fills 22 Empresa rows.
        assertEquals(22, empresas(activity));
    }

    /** ActivitySincronizacionParametro's button runs the same sync: run twice, the tables are refilled, not doubled. */
    @Test
    public void syncButtonRefillsTables() {
        // Two runs: if the sync appended instead of replacing, the second count would be 44 rather
        // than 22.
        for (int vez = 0; vez < 2; vez++) {
            Activity activity = Robolectric.buildActivity(ActivitySincronizacionParametro.class).setup().get();
            activity.findViewById(R.id.btSincronizacion).performClick();
            assertTrue(waitFor(activity::isFinishing));
            // After the sync, this screen hands over to ActivitySolicitudPermiso.
            assertEquals(ActivitySolicitudPermiso.class.getName(), nextActivity(activity).getComponent().getClassName());
            assertEquals(22, empresas(activity));
        }
    }

    /** A sync that the server refuses keeps the parameters already stored. */
    @Test
    public void refusedSyncKeepsStoredParameters() throws Exception {
        Activity activity = Robolectric.buildActivity(ActivitySincronizacionParametro.class).setup().get();
        // A first sync against the regular server fills the tables, so the refused sync has
        // something to keep.
        activity.findViewById(R.id.btSincronizacion).performClick();
        assertTrue(waitFor(activity::isFinishing));
        servidor.server.shutdown();
        // Takes the same HTTPS port with the test keystore, so the app connects as before but gets
        // the refusal.
        MockWebServer mantenimiento = new MockWebServer();
        mantenimiento.useHttps(ReplacementServer.ssl(Paths.get("stubs/server/teguio.jks"), "teguio".toCharArray()).getSocketFactory(), false);
        // The only queued reply has CodResultado 0 and a message that the app shows as a toast.
        mantenimiento.enqueue(new MockResponse().setBody("{\"SINCRONIZACIONDEDATOS\":{\"CodResultado\":0,\"DesResultado\":\"En mantenimiento\"}}"));
        mantenimiento.start(ReplacementServer.PUERTO_HTTPS);
        try {
            Activity otraVez = Robolectric.buildActivity(ActivitySincronizacionParametro.class).setup().get();
            otraVez.findViewById(R.id.btSincronizacion).performClick();
            assertTrue(waitFor(() -> "En mantenimiento".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(22, empresas(otraVez));
            assertEquals("Registro inicial", new PuntoConceptoDAO(otraVez).getRegistroInicial().getNomPuntoConcepto());
        } finally {
            mantenimiento.shutdown();
        }
    }

    @Test
    public void locationDeniedDoesNothing() {
        Activity activity = comencemos();
        // Answers the app's own permission request: location entries denied, all others granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Matched by name, so both fine and coarse location are denied.
            results[i] = request.requestedPermissions[i].contains("LOCATION")
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverUnreachableShowsErrorAndStays() throws Exception {
        // With the back-end down before the sync, the request fails and the connection error
        // string is shown.
        servidor.server.shutdown();
        Activity activity = comencemos();
        grantRequestedPermissions(activity);
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.error_conexion), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Still false, so a later launch routes back to this screen, as ActivitySplashTest shows.
        assertFalse(SPF.getInstance(activity).getIsPermisosConcedidosBorrarLuego());
    }

    private static Activity comencemos() {
        Activity activity = Robolectric.buildActivity(ActivitySolicitudPermiso.class).setup().get();
        activity.findViewById(R.id.btComencemos).performClick();
        return activity;
    }

    private static long empresas(Activity activity) {
        // Counts the rows of the Empresa table in the app's database.
        return DatabaseUtils.queryNumEntries(DBHelperSingleton.getDatabase(activity), "Empresa");
    }
}
