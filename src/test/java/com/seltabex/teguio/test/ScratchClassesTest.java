/*
 * Calls the main methods of RequestRouteTest and RutaPreferidadTest and checks only what they
 * leave in Robolectric's log and toast shadows.
 */
package com.seltabex.teguio.test;

import static org.junit.Assert.*;

import android.app.Application;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The scratch harnesses shipped in the app's test package run as their code does. */
@RunWith(RobolectricTestRunner.class)
public class ScratchClassesTest {

    @Test
    public void requestRouteTestLogsThePointsOfItsPolyline() {
        RequestRouteTest.main();
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("TAG");
        // The last entry under "TAG" must parse as a whole number greater than 50.
        assertTrue(Integer.parseInt(log.get(log.size() - 1).msg) > 50);
    }

    @Test
    public void rutaPreferidadTestTogglesTheStoredRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        // Both calls use the same Application, so the second call sees what the first stored.
        RutaPreferidadTest.main(app);
        RutaPreferidadTest.main(app);
        // The two runs show four toasts in all, and the latest one has empty text.
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("1 SIZE LIST 3") && ShadowToast.showedToast("A1,A2,B1"));
        assertTrue(ShadowToast.showedToast("2 SIZE LIST 0"));
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
