/*
 * Exercises the detail page of a single event reached from the "Mes" list: its title, address and
 * destination marker, the Facebook and Messenger share buttons, and "Ir", which routes on the map
 * tab. abrir() opens the list and taps a row by title, and tocar() can tap again after the toolbar
 * returns to the list. Edge cases cover a place that no route reaches, "Ir" with GPS off and the
 * stored position at (0, 0), and a reference line hidden for one event that must show again for
 * the next.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.share.widget.ShareDialog;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An event's detail, its sharing and "Ir" to it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentEventoDetalleTipoSimpleTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityPrincipal principal;

    /** Opens the Eventos tab on "Mes" and taps the event with that title. */
    private FragmentEventoDetalleTipoSimple abrir(String titulo) throws Exception {
        // eventosDelMes leaves the user at Plaza Grau with five events listed.
        principal = FragmentEventoTest.eventosDelMes();
        return tocar(titulo);
    }

    /** Taps the event with that title in the list on screen. */
    private FragmentEventoDetalleTipoSimple tocar(String titulo) {
        ListView lista = principal.findViewById(R.id.lvEventos);
        // Every one of the five rows is built through the adapter with a null convertView, and the
        // rlEvento of each row whose title matches is clicked; nothing stops the loop early.
        for (int i = 0; i < 5; i++) {
            ViewGroup fila = (ViewGroup) lista.getAdapter().getView(i, null, lista);
            if (((TextView) fila.findViewById(R.id.tvTituloEvento)).getText().toString().equals(titulo)) {
                fila.findViewById(R.id.rlEvento).performClick();
            }
        }
        idle(1);
        return shown(principal, FragmentEventoDetalleTipoSimple.class);
    }

    @Test
    public void showsSharesAndRoutesToEvent() throws Exception {
        FragmentEventoDetalleTipoSimple detalle = abrir("Concierto en el parque");
        assertEquals("Concierto en el parque", ((TextView) detalle.getView().findViewById(R.id.tvTituloEvento)).getText().toString());
        assertEquals("Parque Kennedy, Miraflores", detalle.tvDireccion.getText().toString());
        // Compared with a 1e-6 tolerance, since the marker position is a double.
        assertEquals(-12.1219, detalle.mMarkerDestino.getPosition().latitude, 1e-6);

        detalle.getView().findViewById(R.id.ivFacebook).performClick();
        // The Facebook share starts for a result; its hashtag and quote extras are read from that
        // intent.
        Intent share = shadowOf(principal).getNextStartedActivityForResult().intent;
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        assertEquals("#TeGuioLover", share.getStringExtra("hashtag"));
        assertTrue(share.getStringExtra("quote").startsWith("Parque Kennedy, Miraflores\nMúsica en vivo"));

        // Messenger is not installed: its store page opens in the browser.
        Intent tienda = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca&hl=es"));
        // With checkActivities on, Robolectric only starts intents that resolve, so Messenger's
        // own intent fails and the fragment falls back to the store page registered here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(tienda, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        idle(1);
        detalle.getView().findViewById(R.id.ivMesseger).performClick();
        assertEquals(tienda.getData(), shadowOf(principal).getNextStartedActivity().getData());
        // Checking is turned off again so later starts in this test are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        idle(1);

        // "Ir" routes from the stored position: the pager moves to item 1 and the map tab shows
        // FragmentRuta.
        detalle.getView().findViewById(R.id.btIrDestinoEvento).performClick();
        ViewPager tabs = principal.findViewById(R.id.vpNavigationView);
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 1));
        assertEquals("FragmentRuta", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
    }

    @Test
    public void irToAPlaceNoRouteReachesSaysSo() throws Exception {
        // This event's place is reached by no route, so the search answers asynchronously with the
        // toast.
        FragmentEventoDetalleTipoSimple detalle = abrir("La casa de Bernarda Alba");
        detalle.getView().findViewById(R.id.btIrDestinoEvento).performClick();
        assertTrue(waitFor(() -> "No encontramos ninguna ruta :(".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Before the first GPS fix the stored position is (0, 0): "Ir" then searches nothing from there. */
    @Test
    public void irBeforeAnyFixSearchesNothing() throws Exception {
        FragmentEventoDetalleTipoSimple detalle = abrir("Concierto en el parque");
        // With GPS disabled no new fix can overwrite the (0, 0) position set below before "Ir" is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CoordenadaSingleton.getInstance().setLatitud(0);
        CoordenadaSingleton.getInstance().setLongitud(0);
        detalle.getView().findViewById(R.id.btIrDestinoEvento).performClick();
        idle(1);
        assertEquals("No se encontro Ubicación, Revise si apago los servicios en segundo plano", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNextEventShowsItsReferenceAgain() throws Exception {
        FragmentEventoDetalleTipoSimple detalle = abrir("La casa de Bernarda Alba");
        TextView referencia = detalle.getView().findViewById(R.id.tvDireccionReferencia);
        // This event has no reference, so its line is hidden.
        assertEquals(View.GONE, referencia.getVisibility()); // it has none
        // Tapping the toolbar returns to the list, where tocar() can pick the next event.
        detalle.getView().findViewById(R.id.toolbar).performClick();
        idle(1);
        detalle = tocar("Concierto en el parque");
        referencia = detalle.getView().findViewById(R.id.tvDireccionReferencia);
        // The reference line must show again for an event that has one, so its visibility is reset
        // for each event, not left GONE.
        assertEquals(View.VISIBLE, referencia.getVisibility());
        assertEquals("Frente a la iglesia", referencia.getText().toString());
    }
}
