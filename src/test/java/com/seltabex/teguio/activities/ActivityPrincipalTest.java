/*
 * Tests the main screen on a later launch. Setup grants location, clears the first-run flag and
 * marks permissions as done, then starts ActivityPrincipal with the intent produced by
 * ActivitySplash. One test walks the four bottom-bar tabs, checking the pager page, the selected
 * tab and the Salir dialog on back. The other test changes the display height to make the bar hide
 * and return.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.spf.SPF;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's bottom bar, its four tabs and the "Salir" question on back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrincipalTest {

    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    /**
     * Kept so the teardown can pause, stop and destroy the activity after each test.
     */
    private ActivityController<ActivityPrincipal> controller;
    private ActivityPrincipal activity;

    /** A later run: permissions granted before, so the launcher opens the main screen. */
    @Before
    public void abrir() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SPF.getInstance(app).guardarKeySplashScreen(false);
        SPF.getInstance(app).guardarPermisosConcedidosBorrarLuego(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Starting from the splash's next intent gives the main screen whatever extras a real
        // launch would pass.
        controller = Robolectric.buildActivity(ActivityPrincipal.class, nextActivity(splash)).setup();
        activity = controller.get();
        idle(1);
    }

    @After
    public void cerrar() {
        // Ends the lifecycle between tests; the idle lets queued main-thread work finish.
        controller.pause().stop().destroy();
        idle(1);
    }

    @Test
    public void eachTabShowsItsPageAndBackAsksSalir() {
        ViewPager pager = activity.findViewById(R.id.vpNavigationView);
        ViewGroup bar = activity.findViewById(R.id.btNavigation);
        // Page 1 is shown before any tab is tapped.
        assertEquals(1, pager.getCurrentItem());
        // Each tab's child index equals its pager page, from 0 to 3.
        for (int tab = 0; tab < 4; tab++) {
            bar.getChildAt(tab).performClick();
            idle(1);
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(bar.getChildAt(tab).isSelected());

            Dialog salir = back();
            assertEquals("Salir", ((TextView) salir.findViewById(R.id.tvTitulo)).getText().toString());
            // Exactly one dialog is shown, so back did not stack a second Salir dialog.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            salir.findViewById(R.id.btCancelar).performClick();
            assertFalse(salir.isShowing());
            assertFalse(activity.isFinishing());
            // Clearing the shown dialogs keeps the count check at 1 on the next turn of the loop.
            ShadowDialog.reset();
        }
        // After the loop, Aceptar in the same dialog must finish the activity.
        back().findViewById(R.id.btAceptar).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The bar hides while the keyboard covers more than a third of the screen, and comes back when it closes. */
    @Test
    public void keyboardHidesBottomBar() {
        View navegacion = activity.findViewById(R.id.rlNavigation);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int alto = display.getHeight();
        // Halving the display height stands for the keyboard taking space; dispatching a global
        // layout makes the screen re-check the bar.
        shadowOf(display).setHeight(alto / 2);
        navegacion.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, navegacion.getVisibility());
        shadowOf(display).setHeight(alto);
        navegacion.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, navegacion.getVisibility());
    }

    private Dialog back() {
        activity.onBackPressed();
        // Running the main looper lets the dialog that back posts be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
