/*
 * Drives the map-display page of Ajustes inside the main activity and checks that each button both
 * saves its choice through SPF and changes the map object that Comun hands out. The style is
 * compared as the json text inside MapStyleOptions, and traffic as a boolean field; both are read
 * by reflection. Logged in, night and traffic-on apply, and day and traffic-off undo them. Without
 * a session, the page only shows the session toast and keeps the day style and traffic off.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.spf.SPF;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Day/night map style and the traffic layer, saved and applied to the map on screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentVisualizacionMapaTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal();

    /**
     * One idle pass after the click lets its toast, preference write and map change finish before
     * anything is asserted.
     */
    private void tocar(int boton) {
        app.get().findViewById(boton).performClick();
        idle(1);
    }

    /** The style the map on screen has (the stand-in keeps it). */
    private String estilo() {
        // Two reflective reads: the map's "estilo" field, then the "json" string of the style
        // object it holds.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(Comun.getGoogleMap(), "estilo"), "json");
    }

    private String estilo(int raw) {
        // The expected style is loaded from the raw resource the same way, so the asserts compare
        // json text, not object identity.
        return ReflectionHelpers.getField(MapStyleOptions.loadRawResourceStyle(app.get(), raw), "json");
    }

    private boolean trafico() {
        return ReflectionHelpers.getField(Comun.getGoogleMap(), "trafico");
    }

    @Test
    public void cambiaEstiloYTrafico() throws Exception {
        login("ana01", "clave123");
        ajuste(app.get(), "Visualización de mapa");
        tocar(R.id.btNoche);
        assertEquals("Cambiando a modo Noche", ShadowToast.getTextOfLatestToast());
        assertFalse(SPF.getInstance(app.get()).getKeyIsMapDia());
        assertEquals(estilo(R.raw.style_json_dark), estilo());
        tocar(R.id.btTraficoSi);
        assertTrue(SPF.getInstance(app.get()).getKeyIsTrafficEnable());
        assertTrue(trafico());

        // Going back to day and traffic-off checks that each choice is overwritten, not just set
        // the first time.
        tocar(R.id.btDia);
        tocar(R.id.btTraficoNo);
        assertTrue(SPF.getInstance(app.get()).getKeyIsMapDia());
        assertEquals(estilo(R.raw.style_json_standar), estilo());
        assertFalse(SPF.getInstance(app.get()).getKeyIsTrafficEnable());
        assertFalse(trafico());
    }

    @Test
    public void sinSesionNadaCambia() {
        ajuste(app.get(), "Visualización de mapa");
        tocar(R.id.btNoche);
        tocar(R.id.btTraficoSi);
        // Only the latest toast can be read, so this shows the traffic tap was refused; the lines
        // below show the night tap changed nothing either.
        assertEquals(app.get().getString(R.string.mensaje_sesion_no_iniciada), ShadowToast.getTextOfLatestToast());
        assertTrue(SPF.getInstance(app.get()).getKeyIsMapDia());
        assertEquals(estilo(R.raw.style_json_standar), estilo());
        assertFalse(SPF.getInstance(app.get()).getKeyIsTrafficEnable());
        assertFalse(trafico());
    }
}
