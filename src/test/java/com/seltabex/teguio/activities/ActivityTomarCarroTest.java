/*
 * Drives the chosen-route screen under Robolectric. A route from Plaza Grau is picked through
 * RutaElegidaTest's helpers, and the "which buses" entry opens ActivityTomarCarro. Its list should
 * show two legs, with the first leg's route and drop-off stop, and tapping that leg's bus photo
 * opens the enlarged DialogFoto. The Servidor rule provides the back-end that the legs and photos
 * come from, and each wait on an adapter or drawable covers a result that arrives after the click.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dialog.DialogFoto;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapaViajeSeleccionado;
import com.seltabex.teguio.fragments.tabmapadinamico.RutaElegidaTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Which buses to take on the chosen route, with their photos. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTomarCarroTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> principal;

    @Test
    public void listaLosBusesATomarYAbreSuFoto() throws Exception {
        principal = RutaElegidaTest.enPlazaGrau();
        FragmentMapaViajeSeleccionado elegida = RutaElegidaTest.elegirRuta(principal);
        idle(2);
        elegida.getView().findViewById(R.id.llVerQueCarrosTomar).performClick();
        // The click starts ActivityTomarCarro through an intent from the main activity, so the
        // test builds the screen from the intent that activity recorded.
        ActivityTomarCarro tomarCarro = (ActivityTomarCarro) open(nextActivity(principal.get()));
        ListView tramos = tomarCarro.findViewById(R.id.lvTomarCarro);
        assertTrue(waitFor(() -> tramos.getAdapter() != null));
        // Idling after the adapter appears lets the ListView lay out its rows, so getChildAt(0)
        // returns a real row and not null.
        idle(1);
        assertEquals(2, tramos.getAdapter().getCount());
        TextView ruta = tramos.getChildAt(0).findViewById(R.id.tvRuta), baja = tramos.getChildAt(0).findViewById(R.id.tvParaderoFin);
        assertEquals("Ruta : 202", ruta.getText().toString());
        assertEquals("Av. Arequipa / Av. Javier Prado", baja.getText().toString());
        ImageView foto = tramos.getChildAt(0).findViewById(R.id.ivFotoUnidad);
        // The photo loads after the row is shown, so the click waits until the drawable exists and
        // then acts on a loaded photo.
        assertTrue(waitFor(() -> foto.getDrawable() != null));
        foto.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogFoto);
        ImageView grande = ShadowDialog.getLatestDialog().findViewById(R.id.ivFotoUnidadOriginal);
        assertTrue(waitFor(() -> grande.getDrawable() != null));
    }
}
