/*
 * Opens "Acerca de" from Ajustes and checks that its WebView loads the terms page with JavaScript
 * enabled while DialogCargando shows, and that the back control brings back the settings list. It
 * then builds ActivityRegistroUsuario on its own and taps its terms link. DialogTerminoCondicion's
 * WebView should load its own page with JavaScript on, and its back control should dismiss the
 * dialog.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivityRegistroUsuario;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.dialog.DialogTerminoCondicion;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Acerca de" and the terms dialog of the register screen load their pages (JavaScript on) behind a loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAcercaDeTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal();

    @Test
    public void cargaLasPaginas() {
        ActivityPrincipal a = app.get();
        ajuste(a, "Acerca de");
        WebView wv = a.findViewById(R.id.wvPagina);
        assertEquals("http://app.example/terminosycondiciones", shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogCargando);
        // The page's back control returns to the settings list, which TAG_FRAGMENT_TAB_AJUSTE
        // records once the main looper has run.
        a.findViewById(R.id.llAtras).performClick();
        idle(1);
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);

        ActivityRegistroUsuario registro = Robolectric.buildActivity(ActivityRegistroUsuario.class).setup().get();
        registro.findViewById(R.id.tvTerminoCondicion).performClick();
        idle(1);
        // The latest dialog may be a different one, so the terms dialog is found by type among all
        // shown dialogs; get() fails the test if none matches.
        Dialog terminos = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogTerminoCondicion).findFirst().get();
        WebView pagina = terminos.findViewById(R.id.wvPagina);
        assertEquals("https://terms.example/TermsAndConditions.html", shadowOf(pagina).getLastLoadedUrl());
        assertTrue(pagina.getSettings().getJavaScriptEnabled());
        terminos.findViewById(R.id.llAtras).performClick();
        idle(1);
        assertFalse(terminos.isShowing());
    }
}
