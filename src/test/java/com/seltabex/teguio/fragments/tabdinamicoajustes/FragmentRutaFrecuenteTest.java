/*
 * Checks "Líneas Frecuentes" for ana01, where the back-end lists companies, each with its routes.
 * One Translicsa route and the whole first company are selected, preferred routes are enabled and
 * the choices saved; SPF then holds the selected route as the preferred-routes query, and
 * reopening shows both companies marked by the back-end. Saving with nothing changed makes no
 * request, and with no connection the save button stays hidden.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.RutaPreferidaMapperUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The companies and routes a user tracks ("Líneas Frecuentes") and the preferred routes. */
@RunWith(RobolectricTestRunner.class)
public class FragmentRutaFrecuenteTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal("ana01", "clave123");

    /** The list of companies once loaded (4 with routes in the data set). */
    private RecyclerView lineas() {
        RecyclerView rv = app.get().findViewById(R.id.rvConfigTrackUnidad);
        // Waiting for exactly four companies means an earlier or partial adapter is not taken for
        // the loaded list.
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4));
        idle(1);
        return rv;
    }

    private static View fila(RecyclerView rv, int i) {
        // Scrolling first binds the row, since findViewHolderForAdapterPosition returns null for a
        // position with no attached holder.
        rv.scrollToPosition(i);
        idle(1);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean marcada(RecyclerView rv, int i) {
        return ((CheckBox) fila(rv, i).findViewById(R.id.cbSelectEmpresa)).isChecked();
    }

    @Test
    public void guardaLoCambiadoYLasRutasPreferidas() {
        ajuste(app.get(), "Líneas Frecuentes");
        RecyclerView rv = lineas();
        assertEquals("Translicsa", ((TextView) fila(rv, 1).findViewById(R.id.tvAliasEmpresa)).getText());
        // Neither of the first two companies starts marked, so any marks seen after reopening come
        // from this save.
        assertFalse(marcada(rv, 0) || marcada(rv, 1));
        // One route of Translicsa, and the whole of TGPS 2012 through its company box.
        RecyclerView rutas = fila(rv, 1).findViewById(R.id.rvNomRutaTest);
        TextView ruta202 = rutas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNomRuta);
        assertEquals("202", ruta202.getText());
        ruta202.performClick();
        // performClick runs the box's click handling, which selects the whole company.
        fila(rv, 0).findViewById(R.id.cbSelectEmpresa).performClick();
        ((CheckBox) app.get().findViewById(R.id.cbHabilitarRutaPreferida)).setChecked(true);
        app.get().findViewById(R.id.btGuardarTrackUnidad).performClick();
        assertTrue(waitFor(() -> "Cambios guardados".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        // What route search sends as rutasPreferidas: the checked routes.
        assertEquals("202", RutaPreferidaMapperUtils.mapperToQueryString(SPF.getInstance(app.get()).getRutaPreferidadList()));

        // Opened again, the list comes back from the back-end with both companies marked.
        RecyclerView.Adapter<?> antes = rv.getAdapter();
        ajuste(app.get(), "Líneas Frecuentes");
        // A different adapter instance shows that the back-end's reload has replaced the old list.
        assertTrue(waitFor(() -> rv.getAdapter() != antes));
        idle(1);
        assertTrue(marcada(rv, 0) && marcada(rv, 1));
        // The third company was never selected, so it stays unmarked.
        assertFalse(marcada(rv, 2));
        assertTrue(((CheckBox) app.get().findViewById(R.id.cbHabilitarRutaPreferida)).isChecked());
    }

    @Test
    public void guardarSinCambiosVuelveSinPedir() throws Exception {
        ajuste(app.get(), "Líneas Frecuentes");
        lineas();
        // With the back-end gone, any request would end in an error toast on this screen.
        app.server.shutdown();
        // Counting toasts before the tap lets the test show that no error toast followed.
        int toasts = ShadowToast.shownToastCount();
        app.get().findViewById(R.id.btGuardarTrackUnidad).performClick();
        idle(1);
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void sinConexionNoSePuedeGuardar() throws Exception {
        app.server.shutdown();
        // With the server already down, the list load fails with error_conexion and the save
        // button is left GONE.
        ajuste(app.get(), "Líneas Frecuentes");
        assertTrue(waitFor(() -> app.get().getString(R.string.error_conexion).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, app.get().findViewById(R.id.btGuardarTrackUnidad).getVisibility());
    }
}
