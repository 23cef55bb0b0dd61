/*
 * Exercises the login and registration screens against the Servidor back-end: password login,
 * Google and Facebook login fed by a faked activity result, registration, and the errors each
 * screen reports. On success, the screen finishes and shows a toast, and a session is read back
 * through UsuarioSesionDAO. On failure, the screen stays open and the session ID is 0. Accounts
 * that must already exist are created straight on the back-end with registro before the screen is
 * used.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in, Google and Facebook log in, register; and the mistakes those screens catch. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    /**
     * Set only by loginDesdeAjustes; the tests that build a screen directly leave it null.
     */
    private ActivityController<ActivityPrincipal> app;

    /** From the start: Ajustes, Cuenta while logged out opens the login screen. */
    private ActivityLogin loginDesdeAjustes() throws Exception {
        app = startToMain();
        ajuste(app.get(), "Cuenta e inicio sesión");
        Intent next = nextActivity(app.get());
        // Checking the class first makes a wrong route fail here, not as a ClassCastException in
        // the cast below.
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        return (ActivityLogin) open(next);
    }

    /** Another device already created this account on the back-end. */
    private static void cuentaEnServidor(String usuario, String clave) throws Exception {
        // The back-end answers in JSON, and a CodResultado of 1 is taken as the account being
        // created.
        assertTrue(registro(usuario, clave).contains("\"CodResultado\":1"));
    }

    private static UsuarioSesion sesion(Activity a) {
        // A new DAO on each call reads the latest active session from the local database, so
        // assertions see what the screen stored.
        return new UsuarioSesionDAO(a).getUltimaSesionActiva();
    }

    @Test
    public void logInWithUserAndPassword() throws Exception {
        cuentaEnServidor("beto43", "clave1");
        ActivityLogin login = loginDesdeAjustes();
        type(login, R.id.etUsuario, "beto43");
        type(login, R.id.etPassword, "clave1");
        tap(login, R.id.btIngresar);
        // Finishing is the success signal; waiting for it lets the back-end call complete before
        // the toast and session are read.
        assertTrue(waitFor(login::isFinishing));
        assertEquals("Bienvenido beto43", ShadowToast.getTextOfLatestToast());
        assertEquals("beto43", sesion(login).getUserName());
        assertEquals(ActivityLogin.TIPO_SELTABEX, sesion(login).getTipoPerfil());
        // the app's version, from its manifest
        assertTrue(servidor.server.pedidos().stream().anyMatch(p -> p.startsWith("/api/Login?") && p.contains("&versionAplicativo=1.0")));
    }

    @Test
    public void logInWithGoogle() throws Exception {
        ActivityLogin login = loginDesdeAjustes();
        tap(login, R.id.btLoginGoogle);
        // The Google button starts an activity for result; its intent is answered with RESULT_OK
        // and account extras instead of a real sign-in.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "g-771")
                .putExtra("email", "lucia.rios@gmail.com").putExtra("given_name", "Lucía").putExtra("family_name", "Ríos"));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(login.getString(R.string.login_google_ok), ShadowToast.getTextOfLatestToast());
        UsuarioSesion s = sesion(login);
        assertEquals("Lucía", s.getNombre());
        assertEquals("lucia.rios@gmail.com", s.getEmail());
        assertEquals(ActivityLogin.TIPO_GOOGLE, s.getTipoPerfil());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        ActivityLogin login = loginDesdeAjustes();
        tap(login, R.id.btLoginFacebook);
        Intent dialogo = shadowOf(login).getNextStartedActivityForResult().intent;
        // Same pattern as for Google; the picture extra must end up as the session's profile photo
        // URL.
        shadowOf(login).receiveResult(dialogo, Activity.RESULT_OK, new Intent().putExtra("id", "fb-9").putExtra("first_name", "Raúl")
                .putExtra("last_name", "Quispe").putExtra("email", "raulq@mail.pe").putExtra("picture", "https://localhost:8443/img/avatar.png"));
        assertTrue(waitFor(login::isFinishing));
        assertEquals(login.getString(R.string.login_facebook_ok), ShadowToast.getTextOfLatestToast());
        UsuarioSesion s = sesion(login);
        assertEquals("Quispe", s.getApellidos());
        assertEquals(ActivityLogin.TIPO_FACEBOOK, s.getTipoPerfil());
        assertEquals("https://localhost:8443/img/avatar.png", s.getUrlFotoPerfil());
    }

    @Test
    public void register() throws Exception {
        ActivityLogin login = loginDesdeAjustes();
        tap(login, R.id.tvRegistrarse);
        ActivityRegistroUsuario registro = (ActivityRegistroUsuario) open(nextActivity(login));
        type(registro, R.id.etUsuario, "carla77");
        type(registro, R.id.etPassword, "secreta");
        type(registro, R.id.etConfirmacionPassword, "secreta");
        tap(registro, R.id.cbTerminoYCondicion);
        tap(registro, R.id.btRegistrarUsuario);
        assertTrue(waitFor(registro::isFinishing));
        assertEquals("Registro exitoso", ShadowToast.getTextOfLatestToast());
        assertEquals("carla77", sesion(registro).getUserName());
        // A user code other than 0 shows that the back-end's answer was stored with the session.
        assertNotEquals(0, sesion(registro).getCodUsuario());
    }

    @Test
    public void loginMistakes_emptyUserWrongPasswordCancelledFacebook() throws Exception {
        cuentaEnServidor("beto43", "clave1");
        // Built directly, without going through Ajustes; only the screen's own checks are tested.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.etPassword, "clave1");
        tap(login, R.id.btIngresar);
        // The empty user is rejected before any request, so the toast is checked at once without
        // waiting.
        assertEquals("Ingrese usuario", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etUsuario, "beto43");
        type(login, R.id.etPassword, "clave2");
        tap(login, R.id.btIngresar);
        // The wrong-password reply arrives asynchronously, so the latest toast is polled.
        assertTrue(waitFor(() -> "Contraseña incorrecta".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, sesion(login).getID());
        tap(login, R.id.btLoginFacebook);
        // A cancelled result with null data must leave the screen open.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelaste", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Omitir skips login and opens the main screen.
        tap(login, R.id.tvOmitir);
        assertEquals(ActivityPrincipal.class.getName(), nextActivity(login).getComponent().getClassName());
    }

    @Test
    public void registerMistakes_shortUserAndTakenUser() throws Exception {
        cuentaEnServidor("beto43", "clave1");
        ActivityRegistroUsuario registro = Robolectric.buildActivity(ActivityRegistroUsuario.class).setup().get();
        type(registro, R.id.etUsuario, "abc");
        type(registro, R.id.etPassword, "secreta");
        type(registro, R.id.etConfirmacionPassword, "secreta");
        tap(registro, R.id.cbTerminoYCondicion);
        tap(registro, R.id.btRegistrarUsuario);
        // The 3-character name fails the local rule stated in the toast, so no request is needed.
        assertEquals("Usuario : Mínimo 5 caracteres , solo letras y/o números", ShadowToast.getTextOfLatestToast());
        type(registro, R.id.etUsuario, "beto43");
        // Only the user changes; the password, its confirmation and the ticked box keep their
        // earlier values.
        tap(registro, R.id.btRegistrarUsuario);
        // The taken name is reported by the back-end, because cuentaEnServidor created it first.
        assertTrue(waitFor(() -> "El usuario ya existe".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(registro.isFinishing());
        assertEquals(0, sesion(registro).getID());
    }
}
