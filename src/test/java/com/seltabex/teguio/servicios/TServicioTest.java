/*
 * Runs TServicio through Robolectric's ServiceController, and calls the worker classes
 * LocalizacionBusT and NotificacionUsuarioPendienteT directly, one tick per call, so the timing
 * rules are checked without waiting real seconds. Comun holds static state, the user's position
 * and the foreground flag, that the tests set and the workers read, so any test that changes it
 * has to put it back. recibio checks sent frames by prefix.
 */
package com.seltabex.teguio.servicios;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import com.google.android.gms.maps.model.LatLng;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.threads.LocalizacionBusT;
import com.seltabex.teguio.threads.NotificacionUsuarioPendienteT;
import com.seltabex.teguio.utils.Utils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The service Comun starts and its 2-second worker (location, buses, pending acknowledgements). */
@RunWith(RobolectricTestRunner.class)
public class TServicioTest {
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matching a prefix lets a frame be checked by its kind and coordinates, whatever fields
     * follow.
     */
    private boolean recibio(String inicio) {
        return servidor.server.recibidos().stream().anyMatch(f -> f.startsWith(inicio));
    }

    @Test
    public void workerLocatesTheUserAndAsksForBusesNearby() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsFix(-12.0464, -77.0428);
        // Comun.onCreate asked for the service; the host starts it
        Intent pedido = shadowOf(app).getNextStartedService();
        assertEquals(TServicio.class.getName(), pedido.getComponent().getClassName());
        // create, then startCommand with flags 0 and start id 1, as the first start the system
        // makes.
        ServiceController<TServicio> servicio = Robolectric.buildService(TServicio.class, pedido).create().startCommand(0, 1);
        try {
            // Starting the service posts a foreground notification.
            assertNotNull(shadowOf(servicio.get()).getLastForegroundNotification());
            // The worker copies the GPS fix into Comun on its own thread, hence the polling.
            assertTrue(waitFor(() -> Comun.getLatLngUsuario().equals(new LatLng(-12.0464, -77.0428))));
            socketAbierto(servidor.server);
            ActivityController<ActivityPrincipal> principal = Robolectric.buildActivity(ActivityPrincipal.class).setup();
            // The bus request is sent only with the socket open and the app in front, which the
            // activity's setup provides.
            assertTrue(waitFor(() -> recibio("3|3~-12.0464|-77.0428|")));
            principal.pause().stop().destroy();
        } finally {
            // The service is destroyed even when an assertion fails, and isRunning is false
            // afterwards.
            servicio.destroy();
        }
        assertFalse(TServicio.isRunning());
    }

    @Test
    public void busRequestsWaitForTheForeground() {
        socketAbierto(servidor.server);
        LocalizacionBusT buses = new LocalizacionBusT();
        Comun.setIsAplicativoPrimerPlano(false);
        Comun.setLatLngUsuario(new LatLng(-12.1, -77.1));
        // Six ticks in the background with position -12.1, -77.1; none of them may send a request.
        for (int i = 0; i < 6; i++) buses.obtenerLocalizacionDeBuses(app);
        Comun.setIsAplicativoPrimerPlano(true);
        Comun.setLatLngUsuario(new LatLng(-12.2, -77.2));
        // The position changes to -12.2, -77.2 before this tick, so the request shows the tick
        // reads the current value.
        buses.obtenerLocalizacionDeBuses(app);   // the first tick back in front asks at once
        assertTrue(waitFor(() -> recibio("3|3~-12.2|-77.2|")));
        // No frame carries the background position, so the background ticks sent nothing.
        assertFalse(recibio("3|3~-12.1|"));
        // Comun is static and shared by every test in the process, so the flag is put back.
        Comun.setIsAplicativoPrimerPlano(false);
    }

    @Test
    public void pendingAcknowledgementsAreResentEvery150Ticks() throws Exception {
        socketAbierto(servidor.server);
        Notificacion n = new Notificacion();
        n.setTitleSmall("Aviso");
        n.setContentSmall("Desvío en la ruta 101");
        n.setUrlImagen("");
        n.setUrlWeb("");
        n.setTipoNotificacion(1);
        n.setCodNotificacionUsuario(880);
        n.setCodNotificacion(88);
        n.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        NotificacionDAO dao = new NotificacionDAO(app);
        // insertarNotificacion returns the row's id, which the acknowledgement frame carries.
        int id = dao.insertarNotificacion(n);
        NotificacionUsuarioPendienteT pendientes = new NotificacionUsuarioPendienteT();
        for (int i = 0; i < 150; i++) pendientes.envioNotificacionUsuarioPendiente(app);
        // The 151st call is the one that sends: 150 ticks of 2 s each make the 300 s.
        pendientes.envioNotificacionUsuarioPendiente(app);   // 300 s
        assertTrue(waitFor(() -> servidor.server.notificacionConfirmada(88)));
        // The frame carries the local row id, then codNotificacionUsuario 880 and codNotificacion
        // 88.
        assertTrue(servidor.server.recibidos().contains("2|2~0|" + id + "|880|88"));
        // the back-end's 2|2 answer takes it off the pending list
        assertTrue(waitFor(() -> {
            try {
                return dao.getAlNotificacionPendiente().isEmpty();
            } catch (Exception e) {
                // A failing query counts as not yet, so polling goes on.
                return false;
            }
        }));
    }
}
