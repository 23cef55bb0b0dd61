package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dao.ReporteUsuarioDAO;
import com.seltabex.teguio.entities.ReporteUsuario;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J26: send a comment (kept locally, flagged once the back-end has it) and read the comments. */
@RunWith(RobolectricTestRunner.class)
public class FragmentComentarioTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> principal;
    private ActivityPrincipal a;

    @Before
    public void entrar() throws Exception {
        principal = startToMain();
        a = principal.get();
        login("ana01", "clave123");
        ajuste(a, "Comentario");
        // The list first: the back-end has no comments yet.
        assertTrue(waitFor(() -> a.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
        assertEquals("Aún no hay comentarios", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void salir() {
        principal.pause().stop().destroy();
    }

    private void enviar(String texto) {
        ((EditText) a.findViewById(R.id.etReporte)).setText(texto);
        a.findViewById(R.id.llEnviar).performClick();
    }

    @Test
    public void enviaYLoLista() {
        enviar("La app me ayuda a llegar");
        assertTrue(waitFor(() -> "FragmentListaConfiguracion".equals(FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("¡Gracias por tu comentario!"));
        ReporteUsuario guardado = new ReporteUsuarioDAO(a).getUltimoReporteUsuario();
        assertEquals("La app me ayuda a llegar", guardado.getDescripcion());
        assertEquals(1, guardado.getFlagEnviado());

        // Back on the screen, the user pulls the list down.
        ajuste(a, "Comentario");
        SwipeRefreshLayout srl = a.findViewById(R.id.srlComentario);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        RecyclerView rv = a.findViewById(R.id.rvComentario);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1));
        idle(1);
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ana01", ((TextView) fila.findViewById(R.id.tvNombreUsuario)).getText().toString());
        assertEquals("La app me ayuda a llegar", ((TextView) fila.findViewById(R.id.tvComentarioUsuario)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rlNoData).getVisibility());
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void textoCortoNoSeEnvia() {
        enviar("hola");
        idle(1);
        assertEquals("Los caracteres no pueden ser menor a 10", ShadowToast.getTextOfLatestToast());
        assertEquals("FragmentComentario", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        assertEquals(0, new ReporteUsuarioDAO(a).getUltimoReporteUsuario().getID());
    }

    @Test
    public void sinConexionQuedaPendiente() throws Exception {
        servidor.server.shutdown();
        enviar("El bus no llegó a tiempo");
        assertTrue(waitFor(() -> a.getString(R.string.error_conexion).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("El bus no llegó a tiempo", ((EditText) a.findViewById(R.id.etReporte)).getText().toString());
        // Kept as not sent.
        assertEquals("El bus no llegó a tiempo", new ReporteUsuarioDAO(a).getReporteUsuario().getDescripcion());
    }
}
