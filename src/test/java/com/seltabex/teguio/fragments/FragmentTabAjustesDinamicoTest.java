/*
 * With no one logged in, each Ajustes entry that needs a session should only show the
 * register-or-log-in toast, keep the settings list as the current tab fragment and start no
 * activity. The toast shadow is reset for each entry, so every assertion reads only the toast that
 * entry produced.
 */
package com.seltabex.teguio.fragments;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.activities.ActivityPrincipal;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Ajustes entries that need a session. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabAjustesDinamicoTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal();

    @Test
    public void sinSesionSoloAvisa() {
        ActivityPrincipal a = app.get();
        for (String entrada : new String[]{"Líneas Frecuentes", "Notificación", "Sticker", "Comentario", "Canjes"}) {
            ShadowToast.reset();
            ajuste(a, entrada);
            // The entry name is the assertion message, so a failure names the entry that
            // misbehaved.
            assertEquals(entrada, "Regístrate o inicia sesión para usar esta opción", ShadowToast.getTextOfLatestToast());
            assertEquals(entrada, "FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
            assertNull(entrada, nextActivity(a));
        }
    }
}
