/*
 * Pushes notification frames through the test server and checks three outcomes: the tray entry in
 * the shadowed NotificationManager, the row kept by NotificacionDAO, and the acknowledgement the
 * server sees. notificar returns an id that serves both to fetch the tray notification and to ask
 * whether the server got its acknowledgement. The type passed to notificar picks the
 * notification's form: type 2 here gets big text and a tap intent, type 4 a picture and no tap
 * action.
 */
package com.seltabex.teguio.observer;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.entities.Notificacion;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A 2|1 frame is stored, shown in the tray in its type and acknowledged with 2|2. */
@RunWith(RobolectricTestRunner.class)
public class NotificacionObserverTest {
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void conectar() {
        socketAbierto(servidor.server);
    }

    /**
     * Lists every notification the app has posted, so counts include any left by earlier frames in
     * the same test.
     */
    private List<Notification> bandeja() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushIsShownStoredAndAcknowledged() throws Exception {
        int texto = servidor.server.notificar(2, "Promoción", "Hoy tu pasaje es gratis", "https://promo.example/hoy");
        int foto = servidor.server.notificar(4, "Evento", "Concierto en el parque", "");
        // All three conditions are polled together, so the test goes on only once both frames are
        // acknowledged and both notifications are in the tray.
        assertTrue(waitFor(() -> servidor.server.notificacionConfirmada(texto) && servidor.server.notificacionConfirmada(foto)
                && bandeja().size() == 2));

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(texto);
        assertEquals("Promoción", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hoy tu pasaje es gratis", n.extras.getString(Notification.EXTRA_BIG_TEXT));
        // The saved Intent is the one wrapped by the PendingIntent, so the tap target is checked
        // without firing it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("https://promo.example/hoy", tap.getDataString());
        // The tap opens the web address in one fixed browser package, not through a chooser.
        assertEquals("com.android.chrome", tap.getPackage());

        Notification p = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(foto);
        assertNotNull(p.extras.get(Notification.EXTRA_PICTURE));
        // The picture notification was given an empty web address and gets no tap action.
        assertNull(p.contentIntent);

        List<Notificacion> guardadas = new NotificacionDAO(app).getAlNotificacionByUser();
        // Both frames were stored, one row each.
        assertEquals(2, guardadas.size());
        // the back-end's 2|2 answer marks them sent
        assertTrue(waitFor(() -> {
            try {
                return new NotificacionDAO(app).getAlNotificacionPendiente().isEmpty();
            } catch (Exception e) {
                // A failing query counts as not yet, so polling goes on instead of ending the
                // test.
                return false;
            }
        }));
    }

    @Test
    public void frameWithFewerThanNineFieldsShowsNothing() throws Exception {
        // After '#' this frame has eight '|'-separated fields, one short of nine.
        servidor.server.push("2|1|1|0|NOTIF#0#|Corta|Sin tipo|Corta|Sin tipo|900|https://promo.example|1");
        // This frame has nine fields, but a field named in its text as the type holds a word, not
        // a number.
        servidor.server.push("2|1|1|0|NOTIF#0#|Letra|Tipo no numérico|Letra|Texto|901|https://promo.example|uno|77");
        int marca = servidor.server.notificar(1, "Aviso", "Ruta 101 desviada", "");
        // The valid notification is pushed last as a marker: once it is acknowledged the two bad
        // frames have been handled.
        assertTrue(waitFor(() -> servidor.server.notificacionConfirmada(marca)));
        // One tray entry and one stored row mean both bad frames were dropped from the tray and
        // from the database.
        assertEquals(1, bandeja().size());
        assertEquals(1, new NotificacionDAO(app).getAlNotificacionByUser().size());
    }

    @Test
    public void pictureLoadedLaterKeepsItsOwnNotification() {
        int foto = servidor.server.notificar(3, "Ruta nueva", "La 101 llega a Comas", "");
        int texto = servidor.server.notificar(1, "Aviso", "Paradero cerrado", "");
        // The picture notification is pushed first but its image loads later, after the text one
        // may already be posted.
        assertTrue(waitFor(() -> servidor.server.notificacionConfirmada(foto) && servidor.server.notificacionConfirmada(texto)
                && bandeja().size() == 2));
        NotificationManager tray = app.getSystemService(NotificationManager.class);
        // Each id still carries its own title, so the late image update did not overwrite the
        // other notification.
        assertEquals("Ruta nueva", shadowOf(tray).getNotification(foto).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Aviso", shadowOf(tray).getNotification(texto).extras.getString(Notification.EXTRA_TITLE));
    }
}
