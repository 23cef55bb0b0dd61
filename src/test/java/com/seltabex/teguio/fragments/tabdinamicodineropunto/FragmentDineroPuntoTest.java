/*
 * Exercises the points page reached from the Coins tab: the balance, the once-a-day claim, and the
 * "Ganar más" page with its share, Google Play rating, referral and comment rows. Each test starts
 * the app itself through startToMain and keeps the controller and activity in fields, and puntos()
 * must run before anything that reads principal. Awards and balances arrive asynchronously, so
 * they are polled with waitFor, while Google Play timing is simulated by writing the fragment's
 * static start time. A claim date saved in SPF before start-up shows the daily limit survives a
 * restart.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import androidx.viewpager.widget.ViewPager;
import com.facebook.share.widget.ShareDialog;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentComentario;
import com.seltabex.teguio.spf.SPF;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Coins tab's points page: balance, daily claim and "Ganar más". */
@RunWith(RobolectricTestRunner.class)
public class FragmentDineroPuntoTest {
    /**
     * A fresh Servidor rule runs for each test; the users, balances and referral codes asserted
     * below come from what it serves.
     */
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    /**
     * Kept as a controller because startToMain returns one; principal is taken from it inside
     * puntos().
     */
    private ActivityController<ActivityPrincipal> app;
    private ActivityPrincipal principal;

    /** Opens the Coins tab and goes from its top-ups page to the points page. */
    private FragmentDineroPunto puntos() throws Exception {
        principal = app.get();
        // Tab index 3 opens on the top-ups page; tapping tvPuntos is what switches to the points
        // page.
        tab(principal, 3);
        idle(1);
        principal.findViewById(R.id.tvPuntos).performClick();
        idle(1);
        return shown(principal, FragmentDineroPunto.class);
    }

    /** Today's point, claimed before the app was closed, can't be claimed again after it restarts. */
    @Test
    public void todaysClaimOutlastsARestart() throws Exception {
        // Today's date is written in yyyy-MM-dd with Locale.US before the app starts, so the
        // fragment finds it already claimed, as after a restart; the balance staying 0 shows no
        // point was added.
        SPF.getInstance(RuntimeEnvironment.getApplication()).guardarKeyPuntoReclamadoDia(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        app = startToMain();
        FragmentDineroPunto punto = puntos();
        punto.getView().findViewById(R.id.ivReclamarPunto).performClick();
        assertEquals("Ya reclamaste tus puntos hoy, regresa mañana :)", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SPF.getInstance(principal).getKeyPuntos());
    }

    @Test
    public void showsBalanceClaimsAndEarnsMore() throws Exception {
        app = startToMain();
        login("lucia", "secreta1");
        FragmentDineroPunto punto = puntos();
        // The balance is loaded after login, so it is polled until it reads "1".
        assertTrue(waitFor(() -> "1".equals(punto.tvPunto.getText().toString())));

        View reclamar = punto.getView().findViewById(R.id.ivReclamarPunto);
        reclamar.performClick();
        // The title changes on the click itself, before any idle pass; the second tap on the same
        // day gets the refusal toast instead.
        assertEquals("Regresa mañana y reclama 1 punto!", punto.tvTituloReclamarPunto.getText().toString());
        idle(1);
        reclamar.performClick();
        assertEquals("Ya reclamaste tus puntos hoy, regresa mañana :)", ShadowToast.getTextOfLatestToast());
        idle(1);

        punto.getView().findViewById(R.id.rlGanarMas).performClick();
        idle(1);
        FragmentDineroPuntoGanarMas ganarMas = shown(principal, FragmentDineroPuntoGanarMas.class);
        assertEquals("Comparte la aplicación y gana 2 puntos", ganarMas.tvCompartirAplicacion.getText().toString());
        ganarMas.getView().findViewById(R.id.rlCompartirApp).performClick();
        // The share goes through ShareDialog as an activity for result; its quote ends with the
        // user's referral code, LUCI1 for lucia.
        ShadowActivity.IntentForResult share = shadowOf(principal).getNextStartedActivityForResult();
        assertEquals(ShareDialog.ACTION_SHARE, share.intent.getAction());
        assertTrue(share.intent.getStringExtra("quote").endsWith("código: LUCI1"));
        // Returning RESULT_OK with an empty intent stands for a finished share; the award toast
        // then arrives asynchronously.
        shadowOf(principal).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "¡Ganaste 2 puntos!".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The user left for Google Play that many seconds ago (the fragment keeps the time it left; the clock is the real one). */
    private static void haceSegundos(int segundos) throws Exception {
        // FECHA_INICIO_GP is a private static, so it is set by reflection. The value is formatted
        // as dd/MM/yyyy HH:mm:ss; for example, segundos 11 gives the time 11 000 ms before now,
        // and the 1000L keeps the product in long.
        Field inicio = FragmentDineroPuntoGanarMas.class.getDeclaredField("FECHA_INICIO_GP");
        inicio.setAccessible(true);
        inicio.set(null, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - segundos * 1000L)));
    }

    /** The user taps the Google Play row; the store opens. */
    private Intent aGooglePlay(FragmentDineroPuntoGanarMas ganarMas) {
        idle(1);
        // Tapping the row also records the start time that haceSegundos later moves back.
        ganarMas.rlComentarioGooglePlay.performClick();
        ShadowActivity.IntentForResult play;
        // Other activities may already be queued, so entries are skipped until the one for the
        // app's market page comes up.
        do {
            play = shadowOf(principal).getNextStartedActivityForResult();
        } while (!"market://details?id=com.seltabex.teguio".equals(play.intent.getDataString()));
        return play.intent;
    }

    @Test
    public void googlePlayPointsOnceAndOtherWaysToEarn() throws Exception {
        app = startToMain();
        login("mario", "secreta2");
        puntos().getView().findViewById(R.id.rlGanarMas).performClick();
        idle(1);
        FragmentDineroPuntoGanarMas ganarMas = shown(principal, FragmentDineroPuntoGanarMas.class);
        // The Google Play row only becomes visible after the page has loaded, so it is polled.
        assertTrue(waitFor(() -> ganarMas.rlComentarioGooglePlay.getVisibility() == View.VISIBLE));

        // Back from Google Play at once: no points.
        shadowOf(principal).receiveResult(aGooglePlay(ganarMas), Activity.RESULT_CANCELED, null);
        assertEquals("Cancelaste", ShadowToast.getTextOfLatestToast());

        // Back after rating for a while: the points, once.
        Intent play = aGooglePlay(ganarMas);
        // The start time is moved back 11 seconds after the tap but before the result comes in.
        // The result code is still RESULT_CANCELED, so the award depends on the elapsed time, not
        // on the code.
        haceSegundos(11);
        shadowOf(principal).receiveResult(play, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> "¡Ganaste 3 puntos!".equals(ShadowToast.getTextOfLatestToast())));
        // The row is hidden after the award, so the rating points can't be taken a second time.
        assertEquals(View.GONE, ganarMas.rlComentarioGooglePlay.getVisibility());

        // The referral page shows the user's code; "Comentar" goes to the Ajustes comments.
        idle(1);
        ganarMas.getView().findViewById(R.id.rlReferido).performClick();
        idle(1);
        // The referral page shows the code for mario, MARI1, in the same pattern as LUCI1 for
        // lucia.
        assertEquals("MARI1", ((TextView) shown(principal, FragmentDineroPuntoGanarMasReferido.class).getView().findViewById(R.id.tvCodigoReferido)).getText().toString());
        principal.onBackPressed();
        idle(1);
        ganarMas.rlComentario.performClick();
        idle(1);
        // "Comentar" moves the pager to item 0 and sets the Ajustes tag to FragmentComentario.
        assertEquals(0, ((ViewPager) principal.findViewById(R.id.vpNavigationView)).getCurrentItem());
        assertEquals("FragmentComentario", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
        View cargando = shown(principal, FragmentComentario.class).getView().findViewById(R.id.sflComentario);
        // sflComentario is the loading view and goes GONE once the comment request has answered,
        // whatever the answer.
        assertTrue(waitFor(() -> cargando.getVisibility() == View.GONE)); // the comment list (or its no-data view) has come
    }

    @Test
    public void loggedOutCanjearAsksToRegister() throws Exception {
        app = startToMain();
        FragmentDineroPunto punto = puntos();
        // Logged out, the balance shows "0".
        assertEquals("0", punto.tvPunto.getText().toString());
        punto.getView().findViewById(R.id.rlCanjear).performClick();
        assertEquals("Regístrate o inicia sesión para usar esta opción", ShadowToast.getTextOfLatestToast());
        // The refusal toast leaves the points tag unchanged, so no other page opened.
        assertEquals(FragmentDineroPunto.TAG, com.seltabex.teguio.fragments.FragmentTabDineroPuntoDinamico.TAG_FRAGMENT_TAB_PUNTO);
    }
}
