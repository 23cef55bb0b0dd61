/*
 * Exercises the comment screen for ana01; entrar opens it and waits for the empty-state view and
 * toast, because the back-end has no comments yet. A comment of ten or more characters is stored
 * through ReporteUsuarioDAO, flagged as sent once the back-end accepts it, and the screen returns
 * to the settings list. Pulling the list down then shows the comment with the user's name. Shorter
 * text is refused with a toast and nothing is stored. With the server shut down, the text stays in
 * the field and the row stays stored as pending.
 */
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
import com.seltabex.teguio.dao.ReporteUsuarioDAO;
import com.seltabex.teguio.entities.ReporteUsuario;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Send a comment (kept locally, flagged once the back-end has it) and read the comments. */
@RunWith(RobolectricTestRunner.class)
public class FragmentComentarioTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal("ana01", "clave123");

    @Before
    public void entrar() throws Exception {
        ajuste(app.get(), "Comentario");
        // The list first: the back-end has no comments yet.
        assertTrue(waitFor(() -> app.get().findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
        assertEquals("Aún no hay comentarios", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the text field and taps send without waiting, so each caller waits or idles for the
     * outcome itself.
     */
    private void enviar(String texto) {
        ((EditText) app.get().findViewById(R.id.etReporte)).setText(texto);
        app.get().findViewById(R.id.llEnviar).performClick();
    }

    @Test
    public void enviaYLoLista() {
        enviar("La app me ayuda a llegar");
        assertTrue(waitFor(() -> "FragmentListaConfiguracion".equals(FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("¡Gracias por tu comentario!"));
        ReporteUsuario guardado = new ReporteUsuarioDAO(app.get()).getUltimoReporteUsuario();
        assertEquals("La app me ayuda a llegar", guardado.getDescripcion());
        // A flag of 1 marks that the back-end accepted the comment before the screen closed.
        assertEquals(1, guardado.getFlagEnviado());

        // Back on the screen, the user pulls the list down.
        ajuste(app.get(), "Comentario");
        SwipeRefreshLayout srl = app.get().findViewById(R.id.srlComentario);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        RecyclerView rv = app.get().findViewById(R.id.rvComentario);
        // Waiting for exactly one row means the list holds only the comment just sent.
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1));
        idle(1);
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ana01", ((TextView) fila.findViewById(R.id.tvNombreUsuario)).getText().toString());
        assertEquals("La app me ayuda a llegar", ((TextView) fila.findViewById(R.id.tvComentarioUsuario)).getText().toString());
        assertEquals(View.GONE, app.get().findViewById(R.id.rlNoData).getVisibility());
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void textoCortoNoSeEnvia() {
        enviar("hola");
        idle(1);
        assertEquals("Los caracteres no pueden ser menor a 10", ShadowToast.getTextOfLatestToast());
        assertEquals("FragmentComentario", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        // With nothing stored, getUltimoReporteUsuario still returns an object, whose ID is 0.
        assertEquals(0, new ReporteUsuarioDAO(app.get()).getUltimoReporteUsuario().getID());
    }

    @Test
    public void sinConexionQuedaPendiente() throws Exception {
        // After shutdown every request fails, so the send ends with the error_conexion toast.
        app.server.shutdown();
        enviar("El bus no llegó a tiempo");
        assertTrue(waitFor(() -> app.get().getString(R.string.error_conexion).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("El bus no llegó a tiempo", ((EditText) app.get().findViewById(R.id.etReporte)).getText().toString());
        // Kept as not sent.
        assertEquals("El bus no llegó a tiempo", new ReporteUsuarioDAO(app.get()).getReporteUsuario().getDescripcion());
    }
}
