/*
 * Tests recovery of a password through a code that the replacement back-end e-mails; the Servidor
 * rule runs that back-end for each test. cuentaConCorreo prepares the account by calling the
 * back-end directly. The first test walks the app from its main screen through the login, mail,
 * code and new-password screens, then logs in with the new password. The second checks that a
 * malformed mail is refused on the device, and that a wrong code makes the server refuse the new
 * password and leave the old one valid.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.utils.CryptoUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import replacement.ReplacementServer;

/** Recover the password by an e-mailed code; and the mistakes its screens catch. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCorreoContraseniaTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> app;

    /** Another device created the account and confirmed its e-mail. */
    private static void cuentaConCorreo(String usuario, String clave, String correo) throws Exception {
        registro(usuario, clave);
        // Registers the mail for the account; ReplacementServer.lastCode then reads the code
        // issued for that mail, and sending it back confirms the mail.
        backEnd("/api/tubus/registro_usuario/registro_correo/?codUsuario=1&username=" + usuario + "&correoUsuario=" + correo);
        assertTrue(backEnd("/api/tubus/registro_usuario/confirmacion_correo/?codUsuario=1&codConfirmacion=" + ReplacementServer.lastCode(correo)).contains("\"codResultado\":1"));
    }

    @Test
    public void recoverPasswordThenLogIn() throws Exception {
        cuentaConCorreo("dora55", "vieja1", "dora55@mail.pe");
        app = startToMain();
        ajuste(app.get(), "Cuenta e inicio sesión");
        ActivityLogin login = (ActivityLogin) open(nextActivity(app.get()));
        tap(login, R.id.tvRecuperarCuenta);
        Activity correo = open(nextActivity(login));
        type(correo, R.id.etCorreoUsuario, "dora55@mail.pe");
        tap(correo, R.id.btVerificarCorreo);
        // Verifying the mail goes over the network, so waitFor runs the looper until a screen is
        // started. peek leaves that intent queued for nextActivity.
        assertTrue(waitFor(() -> shadowOf(correo).peekNextStartedActivity() != null));
        Activity pin = open(nextActivity(correo));
        type(pin, R.id.pvPin, ReplacementServer.lastCode("dora55@mail.pe"));
        tap(pin, R.id.btVerificar);
        Activity nueva = open(nextActivity(pin));
        type(nueva, R.id.etContrasenia, "nueva22");
        type(nueva, R.id.etRepetirContrasenia, "nueva22");
        tap(nueva, R.id.btActualizarContrasenia);
        assertTrue(waitFor(() -> shadowOf(nueva).peekNextStartedActivity() != null));
        assertEquals("Contraseña actualizada", ShadowToast.getTextOfLatestToast());
        ActivityLogin otraVez = (ActivityLogin) open(nextActivity(nueva));
        type(otraVez, R.id.etUsuario, "dora55");
        type(otraVez, R.id.etPassword, "nueva22");
        tap(otraVez, R.id.btIngresar);
        // The login screen finishing is taken as the sign that the back-end accepted the new
        // password.
        assertTrue(waitFor(otraVez::isFinishing));
        assertEquals("dora55", new UsuarioSesionDAO(otraVez).getUltimaSesionActiva().getUserName());
    }

    @Test
    public void mistakes_badEmailAndWrongCode() throws Exception {
        cuentaConCorreo("dora55", "vieja1", "dora55@mail.pe");
        ActivityCorreoContrasenia correo = Robolectric.buildActivity(ActivityCorreoContrasenia.class).setup().get();
        type(correo, R.id.etCorreoUsuario, "abc");
        tap(correo, R.id.btVerificarCorreo);
        assertEquals("Correo Inválido", ShadowToast.getTextOfLatestToast());
        type(correo, R.id.etCorreoUsuario, "dora55@mail.pe");
        tap(correo, R.id.btVerificarCorreo);
        assertTrue(waitFor(() -> shadowOf(correo).peekNextStartedActivity() != null));
        Activity pin = open(nextActivity(correo));
        String codigo = ReplacementServer.lastCode("dora55@mail.pe");
        // Picks a six-digit code that is sure to differ from the mailed one in its first digit: a
        // code such as 904512 gets 123456, and any other gets 987654.
        type(pin, R.id.pvPin, codigo.charAt(0) == '9' ? "123456" : "987654");
        tap(pin, R.id.btVerificar);
        // The app never holds the mailed code: the server refuses a wrong one with the new password.
        Activity nueva = open(nextActivity(pin));
        type(nueva, R.id.etContrasenia, "nueva22");
        type(nueva, R.id.etRepetirContrasenia, "nueva22");
        tap(nueva, R.id.btActualizarContrasenia);
        assertTrue(waitFor(() -> "Código inválido o vencido".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal, no further screen has been started.
        assertNull(nextActivity(nueva));
        // Logging in with the old password still succeeds on the back-end, so the refused update
        // left the password unchanged.
        assertTrue(backEnd("/api/Login?usuario=dora55&clave=" + new CryptoUtils().sha1("vieja1")).contains("\"CodResultado\":1"));
    }
}
