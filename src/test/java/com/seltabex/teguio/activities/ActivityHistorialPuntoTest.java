/*
 * Drives the points history screen in Robolectric against the back-end held by the Servidor rule.
 * One test reaches the screen from the main screen's fourth tab after a referral sign-up adds a
 * movement. The other test opens the screen directly after the back-end restarts. Each test checks
 * the total field; when movements exist, it also checks the list's rows.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The points history and its total. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHistorialPuntoTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    @Test
    public void listsMovementsAndTotal() throws Exception {
        ActivityController<ActivityPrincipal> app = startToMain();
        login("rosa", "secreta3");
        // A friend signs up with Rosa's code: one more movement for her.
        assertTrue(backEnd("/api/RegistrarUsuario?usuario=amigo&clave=x&codigoInvitacion=ROSA1").contains("Registro exitoso"));
        // Index 3 is the fourth tab; the points view that leads to the history button lives there.
        tab(app.get(), 3);
        idle(1);
        app.get().findViewById(R.id.tvPuntos).performClick();
        idle(1);
        app.get().findViewById(R.id.btHistorialPunto).performClick();
        ActivityHistorialPunto historial = (ActivityHistorialPunto) open(nextActivity(app.get()));
        // The load is asynchronous, so the test waits for the adapter before it reads the total or
        // the rows.
        assertTrue(waitFor(() -> historial.rvHistorialPunto.getAdapter() != null));
        // The total is 2 and the list has 2 movements, one of them the referral made just above.
        assertEquals("2", historial.tvPuntosTotales.getText().toString());
        RecyclerView lista = historial.rvHistorialPunto;
        assertEquals(2, lista.getAdapter().getItemCount());
        // The row is created and bound by hand instead of waiting for layout, so position 0's
        // concept text can be read directly.
        RecyclerView.ViewHolder fila = lista.getAdapter().createViewHolder(lista, lista.getAdapter().getItemViewType(0));
        lista.getAdapter().bindViewHolder(fila, 0);
        assertEquals("Compartir código referido", ((TextView) fila.itemView.findViewById(R.id.tvConcepto)).getText().toString());
    }

    @Test
    public void userWithNoMovementsSeesTheMessage() throws Exception {
        login("pedro", "secreta4");
        // The back-end starts again and has no movements for him.
        servidor.server.shutdown();
        servidor.server.start();
        ActivityHistorialPunto historial = Robolectric.buildActivity(ActivityHistorialPunto.class).setup().get();
        // Hiding tvPts marks the failure path; the total field then holds the error message
        // instead of a number.
        assertTrue(waitFor(() -> historial.tvPts.getVisibility() == View.GONE));
        assertEquals("Algo falló, inténtalo de nuevo", historial.tvPuntosTotales.getText().toString());
    }
}
