package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.RutaPreferidaMapperUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J22: the companies and routes a user tracks ("Líneas Frecuentes") and the preferred routes. */
@RunWith(RobolectricTestRunner.class)
public class FragmentRutaFrecuenteTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> principal;
    private ActivityPrincipal a;

    @Before
    public void entrar() throws Exception {
        principal = startToMain();
        a = principal.get();
        login("ana01", "clave123");
    }

    @After
    public void salir() {
        principal.pause().stop().destroy();
    }

    /** The list of companies once loaded (4 with routes in the data set). */
    private RecyclerView lineas() {
        RecyclerView rv = a.findViewById(R.id.rvConfigTrackUnidad);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4));
        idle(1);
        return rv;
    }

    private static View fila(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle(1);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean marcada(RecyclerView rv, int i) {
        return ((CheckBox) fila(rv, i).findViewById(R.id.cbSelectEmpresa)).isChecked();
    }

    @Test
    public void guardaLoCambiadoYLasRutasPreferidas() {
        ajuste(a, "Líneas Frecuentes");
        RecyclerView rv = lineas();
        assertEquals("Translicsa", ((TextView) fila(rv, 1).findViewById(R.id.tvAliasEmpresa)).getText());
        assertFalse(marcada(rv, 0) || marcada(rv, 1));
        // One route of Translicsa, and the whole of TGPS 2012 through its company box.
        RecyclerView rutas = fila(rv, 1).findViewById(R.id.rvNomRutaTest);
        TextView ruta202 = rutas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNomRuta);
        assertEquals("202", ruta202.getText());
        ruta202.performClick();
        fila(rv, 0).findViewById(R.id.cbSelectEmpresa).performClick();
        ((CheckBox) a.findViewById(R.id.cbHabilitarRutaPreferida)).setChecked(true);
        a.findViewById(R.id.btGuardarTrackUnidad).performClick();
        assertTrue(waitFor(() -> "Cambios guardados".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        // What route search sends as rutasPreferidas: the checked routes.
        assertEquals("202", RutaPreferidaMapperUtils.mapperToQueryString(SPF.getInstance(a).getRutaPreferidadList()));

        // Opened again, the list comes back from the back-end with both companies marked.
        RecyclerView.Adapter<?> antes = rv.getAdapter();
        ajuste(a, "Líneas Frecuentes");
        assertTrue(waitFor(() -> rv.getAdapter() != antes));
        idle(1);
        assertTrue(marcada(rv, 0) && marcada(rv, 1));
        assertFalse(marcada(rv, 2));
        assertTrue(((CheckBox) a.findViewById(R.id.cbHabilitarRutaPreferida)).isChecked());
    }

    @Test
    public void guardarSinCambiosVuelveSinPedir() throws Exception {
        ajuste(a, "Líneas Frecuentes");
        lineas();
        // With the back-end gone, any request would end in an error toast on this screen.
        servidor.server.shutdown();
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btGuardarTrackUnidad).performClick();
        idle(1);
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void sinConexionNoSePuedeGuardar() throws Exception {
        servidor.server.shutdown();
        ajuste(a, "Líneas Frecuentes");
        assertTrue(waitFor(() -> a.getString(R.string.error_conexion).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, a.findViewById(R.id.btGuardarTrackUnidad).getVisibility());
    }
}
