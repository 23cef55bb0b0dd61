/*
 * Exercises the top-ups page of the Coins tab: the Metropolitano page, the LimaPass shop map built
 * around the user's GPS position, and the redeem and raffle pages reached from the points page.
 * recargas() starts the app, sets a GPS fix and waits until CoordenadaSingleton holds it before
 * opening the tab, so the shop search uses that point. Near the first point three shop markers
 * come back, and choosing one routes to it on the map tab. Far away, the shop list is empty and
 * the page stays on top-ups.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.fragments.FragmentTabDineroRecargaDinamico;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoCanjear;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoParticiparSorteo;
import com.seltabex.teguio.googleapi.MyMapViewDinero;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Coins tab's top-ups (LimaPass shops near the user, Metropolitano), redeem and raffle. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDineroRecargaTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityPrincipal principal;

    /** The user, standing at that point, opens the Coins tab (its top-ups page). */
    private void recargas(double lat, double lng) throws Exception {
        // The app is started before the fix, and the wait below makes sure the singleton holds the
        // new latitude; the exact double comparison works because the same value is passed
        // through.
        principal = startToMain().get();
        gpsFix(lat, lng);
        assertTrue(waitFor(() -> CoordenadaSingleton.getInstance().getLatitud() == lat));
        // Tab index 3 opens the Coins tab on its top-ups page.
        tab(principal, 3);
        idle(1);
    }

    private void tocar(View vista) {
        vista.performClick();
        idle(1);
    }

    @Test
    public void topUpShopsNearMeRedeemAndRaffle() throws Exception {
        // This point lies near three shops; no shop lies near the point used in the second test.
        recargas(-12.0590, -77.0355);
        login("ana", "secreta5");
        tocar(principal.findViewById(R.id.rlMetropolitano));
        shown(principal, FragmentDineroRecargaMetropolitano.class);
        principal.onBackPressed();
        idle(1);

        principal.findViewById(R.id.rlLimapass).performClick();
        // LimaPass opens only after its shop list has loaded, so its tag is polled before the
        // fragment is looked up.
        assertTrue(waitFor(() -> "FragmentDineroRecargaLimapass".equals(FragmentTabDineroRecargaDinamico.TAG_FRAGMENT_TAB_RECARGA)));
        idle(1);
        FragmentDineroRecargaLimapass limapass = shown(principal, FragmentDineroRecargaLimapass.class);
        MyMapViewDinero mapa = limapass.getView().findViewById(R.id.mapViewDinero);
        // Three markers for this position; indexes 1 and 2 are the two shops checked below.
        assertEquals(3, mapa.alMarkersGoogleMap.size());
        // onMarkerClick is called directly instead of touching the map. The info panel is rebuilt
        // for each marker, so btVamosTienda is looked up again after the second click.
        mapa.onMarkerClick(mapa.alMarkersGoogleMap.get(1));
        View vamos = limapass.getView().findViewById(R.id.btVamosTienda);
        assertEquals("Farmacia Central", ((TextView) ((View) vamos.getParent()).findViewById(R.id.tvNombreTienda)).getText().toString());
        assertEquals("08:00am - 22:00pm", ((TextView) ((View) vamos.getParent()).findViewById(R.id.tvFechaAperturaCierre)).getText().toString());
        mapa.onMarkerClick(mapa.alMarkersGoogleMap.get(2));
        vamos = limapass.getView().findViewById(R.id.btVamosTienda);
        assertEquals("Minimarket El Sol", ((TextView) ((View) vamos.getParent()).findViewById(R.id.tvNombreTienda)).getText().toString());
        // "Vamos" routes to the chosen shop: the pager moves to item 1 and the map tab shows
        // FragmentRuta.
        vamos.performClick();
        ViewPager tabs = principal.findViewById(R.id.vpNavigationView);
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 1));
        assertEquals("FragmentRuta", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);

        // Redeem and raffle, on the points page.
        tab(principal, 3);
        // Back on the Coins tab, LimaPass is still open, and one back press returns to the top-ups
        // page, where tvPuntos opens the points page.
        principal.onBackPressed();
        idle(1);
        tocar(principal.findViewById(R.id.tvPuntos));
        tocar(principal.findViewById(R.id.rlCanjear));
        // Each page is checked and then left with a back press, so the next row is tapped on the
        // points page.
        assertEquals("Canjear", ((TextView) shown(principal, FragmentDineroPuntoCanjear.class).getView().findViewById(R.id.tvToolbarTexto)).getText().toString());
        principal.onBackPressed();
        idle(1);
        tocar(principal.findViewById(R.id.rlParticiparSorteo));
        shown(principal, FragmentDineroPuntoParticiparSorteo.class);
    }

    @Test
    public void noShopNearMeSaysTheListIsEmpty() throws Exception {
        recargas(-12.2000, -76.9000);
        principal.findViewById(R.id.rlLimapass).performClick();
        assertTrue(waitFor(() -> "La lista de tiendas está vacía".equals(ShadowToast.getTextOfLatestToast())));
        // With no shops the tag stays on the top-ups page; the toast is polled because the list
        // arrives asynchronously.
        assertEquals("FragmentDineroRecarga", FragmentTabDineroRecargaDinamico.TAG_FRAGMENT_TAB_RECARGA);
    }
}
