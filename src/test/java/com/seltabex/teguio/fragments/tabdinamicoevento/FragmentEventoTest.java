/*
 * Exercises the event list of the Eventos tab: the default period, the "Mes" and "Hoy" filters and
 * the category dialog. The filters are static fields, so inicio() resets them before starting the
 * app, and the other event tests reuse inicio() and eventosDelMes() to reach a known list of five
 * events at Plaza Grau. List contents arrive asynchronously and are polled with waitFor. Titles
 * are read by building row views through the adapter.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Eventos tab lists the events of a period and a category. */
@RunWith(RobolectricTestRunner.class)
public class FragmentEventoTest {
    /**
     * A fresh Servidor rule runs for each test; the events and categories listed below come from
     * it.
     */
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityPrincipal principal;

    /** The start of a new process (the list's filters live only in memory). */
    static ActivityPrincipal inicio() throws Exception {
        // Static fields keep their values from one test to the next in the same JVM, so they are
        // set back to the values a new start has.
        FragmentEvento.FILTRO_CATEGORIA = 0;
        FragmentEvento.FILTRO_TIEMPO = 1;
        return startToMain().get();
    }

    /** After the start, the user, standing at Plaza Grau (a stop of route 202), opens the Eventos tab on "Mes": five events. */
    static ActivityPrincipal eventosDelMes() throws Exception {
        ActivityPrincipal principal = inicio();
        gpsFix(-12.0590, -77.0355);
        // Wait until the singleton holds the fix, so the events are searched from Plaza Grau and
        // not from an older position.
        assertTrue(waitFor(() -> CoordenadaSingleton.getInstance().getLatitud() == -12.0590));
        tab(principal, 2);
        principal.findViewById(R.id.tvFiltroMes).performClick();
        ListView lista = principal.findViewById(R.id.lvEventos);
        // The adapter stays null until the first answer, so both conditions are polled.
        assertTrue(waitFor(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 5));
        return principal;
    }

    private ListView lista() {
        return principal.findViewById(R.id.lvEventos);
    }

    private String titulo(int i) {
        // Builds the row through the adapter with a null convertView, so any position can be read,
        // whether or not it is laid out.
        return ((TextView) lista().getAdapter().getView(i, null, lista()).findViewById(R.id.tvTituloEvento)).getText().toString();
    }

    @Test
    public void browsesEventsByPeriodAndCategory() throws Exception {
        principal = inicio();
        tab(principal, 2);
        assertTrue(waitFor(() -> lista().getAdapter() != null));
        // The default period lists a single event.
        assertEquals(1, lista().getAdapter().getCount());
        assertEquals("Concierto en el parque", titulo(0));

        principal.findViewById(R.id.tvFiltroMes).performClick();
        assertTrue(waitFor(() -> lista().getAdapter().getCount() == 5));

        principal.findViewById(R.id.rlFiltroCategoria).performClick();
        Dialog filtro = ShadowDialog.getLatestDialog();
        ListView categorias = filtro.findViewById(R.id.lvCategoriaEvento);
        assertTrue(waitFor(() -> categorias.getAdapter() != null));
        // Three categories; picking index 1 leaves one event, and the dialog closes after the
        // pick.
        assertEquals(3, categorias.getAdapter().getCount());
        categorias.getAdapter().getView(1, null, categorias).findViewById(R.id.llCategoria).performClick();
        assertTrue(waitFor(() -> lista().getAdapter().getCount() == 1));
        assertEquals("La casa de Bernarda Alba", titulo(0));
        assertFalse(filtro.isShowing());

        // Harmless mistake: Teatro has nothing today, so the "no data" view shows.
        principal.findViewById(R.id.tvFiltroHoy).performClick();
        assertTrue(waitFor(() -> principal.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, lista().getVisibility());
    }
}
