/*
 * Checks the notification inbox for ana01. bandeja opens the Notificación entry and idles so rows
 * are bound; texto reads a row's text and conImagen checks for the picture view. One test has the
 * server push a simple and a picture notification and waits until both are confirmed. The other
 * stores rows directly with guardar, to check that rows are ordered newest first by full date and
 * that a picture row with no short title shows its long one.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.entities.Notificacion;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inbox of the notifications the back-end pushed (simple and picture rows). */
@RunWith(RobolectricTestRunner.class)
public class FragmentNotificacionTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal("ana01", "clave123");

    /**
     * Each call opens the entry again, so it returns a list built from what is stored at that
     * moment.
     */
    private RecyclerView bandeja() {
        ajuste(app.get(), "Notificación");
        RecyclerView rv = app.get().findViewById(R.id.rvNotificacion);
        idle(1);
        return rv;
    }

    private static String texto(RecyclerView rv, int fila, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(fila).itemView.findViewById(id)).getText().toString();
    }

    private static boolean conImagen(RecyclerView rv, int fila) {
        // Picture rows carry ivImagen and simple rows do not, so a null lookup means a simple row.
        return rv.findViewHolderForAdapterPosition(fila).itemView.findViewById(R.id.ivImagen) != null;
    }

    @Test
    public void listaLasNotificacionesRecibidas() {
        assertEquals(0, bandeja().getAdapter().getItemCount());
        // Leaving the screen first means the next bandeja call builds the list after both
        // notifications are stored.
        app.get().findViewById(R.id.llAtras).performClick();
        int simple = app.server.notificar(1, "Aviso", "Nueva ruta 101", "");
        int conFoto = app.server.notificar(4, "Evento", "Concierto hoy", "https://example.com");
        // notificar returns an id for each push, and waiting for both confirmations means both
        // rows exist before the inbox is reopened.
        assertTrue(waitFor(() -> app.server.notificacionConfirmada(simple) && app.server.notificacionConfirmada(conFoto)));

        RecyclerView rv = bandeja();
        assertEquals(2, rv.getAdapter().getItemCount());
        int aviso = "Aviso".equals(texto(rv, 0, R.id.tvTitulo)) ? 0 : 1; // stored in the same second or not (newest first)
        assertEquals("Aviso", texto(rv, aviso, R.id.tvTitulo));
        assertEquals("Nueva ruta 101", texto(rv, aviso, R.id.tvDescripcion));
        assertFalse(conImagen(rv, aviso));
        assertEquals("Evento", texto(rv, 1 - aviso, R.id.tvTitulo));
        assertTrue(conImagen(rv, 1 - aviso));
    }

    private void guardar(int tipo, String tituloCorto, String tituloGrande, String fecha) {
        Notificacion n = new Notificacion();
        n.setTipoNotificacion(tipo);
        n.setTitleSmall(tituloCorto);
        n.setTitleBig(tituloGrande);
        n.setContentSmall("texto");
        n.setFechaHora(fecha);
        // A positive return from insertarNotificacion is asserted, so a row that is not stored
        // stops the test here.
        assertTrue(new NotificacionDAO(app.get()).insertarNotificacion(n) > 0);
    }

    /** Newest first by date, not by the day/month text; a picture row without short title shows the long one. */
    @Test
    public void lasMasRecientesPrimero() {
        // By date, 05/01/2026 comes before 01/02/2026, but as text "05/01" sorts after "01/02", so
        // the February row being first shows the order follows the date.
        guardar(3, "", "Foto del 5 de enero", "05/01/2026 10:00:00");
        guardar(2, "Texto del 1 de febrero", "", "01/02/2026 09:00:00");
        RecyclerView rv = bandeja();
        assertEquals("Texto del 1 de febrero", texto(rv, 0, R.id.tvTitulo));
        assertEquals("Foto del 5 de enero", texto(rv, 1, R.id.tvTitulo));
        assertTrue(conImagen(rv, 1));
        assertEquals(View.VISIBLE, rv.getVisibility());
    }
}
