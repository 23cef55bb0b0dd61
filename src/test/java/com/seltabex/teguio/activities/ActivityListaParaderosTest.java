/*
 * Checks that the stops of a chosen route open from the route's map fragment. The first tap only
 * shows a wait toast while the stops load; later taps open ActivityListaParaderos. RutaElegidaTest
 * places the user and picks the route, and the list is checked for its row count and its last row.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapaViajeSeleccionado;
import com.seltabex.teguio.fragments.tabmapadinamico.RutaElegidaTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The stops of the chosen route. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListaParaderosTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    /**
     * Main activity with the route chosen; its next started activity is the stops screen.
     */
    private ActivityController<ActivityPrincipal> principal;

    @Test
    public void listaLosParaderosDeLaRutaTrasPedirEsperar() throws Exception {
        principal = RutaElegidaTest.enPlazaGrau();
        FragmentMapaViajeSeleccionado elegida = RutaElegidaTest.elegirRuta(principal);
        View verParaderos = elegida.getView().findViewById(R.id.llVerParaderos);
        verParaderos.performClick();
        // This tap comes before the stops are fetched, so it shows the toast and opens nothing.
        assertEquals("Espere un momento y vuelva a presionar", ShadowToast.getTextOfLatestToast());
        idle(2);
        // A one-element array lets the polling lambda keep the intent it finds, since a lambda
        // cannot assign a local.
        Intent[] abierta = {null};
        assertTrue(waitFor(() -> { // the user taps again until the stops have come
            verParaderos.performClick();
            return (abierta[0] = nextActivity(principal.get())) != null;
        }));
        ActivityListaParaderos paraderos = (ActivityListaParaderos) open(abierta[0]);
        idle(1);
        RecyclerView lista = paraderos.findViewById(R.id.rvParaderos);
        assertEquals(9, lista.getAdapter().getItemCount()); // 202 from stop 1 to 4, then 303 from stop 3 to 7
        // the list comes reversed and opens at its end: the boarding stop is the last row
        View ultima = lista.getLayoutManager().findViewByPosition(8);
        assertEquals("Plaza Grau - 21,224", ((TextView) ultima.findViewById(R.id.tvNombreParadero)).getText().toString());
    }
}
