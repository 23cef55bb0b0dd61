/*
 * Checks the news screen reached from the Eventos tab. Its WebView loads the covers page with
 * JavaScript on, and its WebViewClient intercepts each link. A cover link is answered by loading a
 * rewritten address that keeps the paper and d parameters. A link the client does not recognise
 * shows a toast and leaves the loaded page as it was.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The news page from the Eventos tab, with its links rewritten. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNoticiasTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    @Test
    public void opensNewsAndRewritesLinks() throws Exception {
        ActivityController<ActivityPrincipal> app = startToMain();
        // Tab index 2 holds the view that opens the news.
        tab(app.get(), 2);
        app.get().findViewById(R.id.vVerNoticias).performClick();
        ActivityNoticias noticias = (ActivityNoticias) open(nextActivity(app.get()));
        WebView web = noticias.findViewById(R.id.wvNoticias);
        assertEquals("http://covers.munben.com/?country=per", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // A true return means the client handled the link itself instead of letting the WebView
        // follow it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://covers.munben.com/cover?paper=elcomercio&d=1"));
        assertEquals("http://www.periodicosperuanos.pe/web/webview.php?paper=elcomercio&d=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unknownLinkIsRefused() {
        // Opened directly, without the main screen, since only the client's link handling is
        // checked.
        ActivityNoticias noticias = Robolectric.buildActivity(ActivityNoticias.class).setup().get();
        WebView web = noticias.findViewById(R.id.wvNoticias);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://covers.munben.com/acerca"));
        assertEquals("Unknown Link, unable to handle", ShadowToast.getTextOfLatestToast());
        // The last loaded URL is still the start page, so the refused link loaded nothing.
        assertEquals("http://covers.munben.com/?country=per", shadowOf(web).getLastLoadedUrl());
    }
}
