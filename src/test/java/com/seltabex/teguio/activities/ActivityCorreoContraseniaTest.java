package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.utils.CryptoUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import replacement.ReplacementServer;

/** J16: recover the password by an e-mailed code; and the mistakes its screens catch. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCorreoContraseniaTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> app;

    @After
    public void cerrarApp() {
        if (app != null) app.pause().stop().destroy();
    }

    private static String get(String pathYQuery) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://localhost:8443" + pathYQuery).build()).execute()) {
            return r.body().string();
        }
    }

    /** Another device created the account and confirmed its e-mail. */
    private static void cuentaConCorreo(String usuario, String clave, String correo) throws Exception {
        get("/api/RegistrarUsuario?usuario=" + usuario + "&clave=" + new CryptoUtils().sha1(clave));
        get("/api/tubus/registro_usuario/registro_correo/?codUsuario=1&username=" + usuario + "&correoUsuario=" + correo);
        assertTrue(get("/api/tubus/registro_usuario/confirmacion_correo/?codUsuario=1&codConfirmacion=" + ReplacementServer.lastCode(correo)).contains("\"codResultado\":1"));
    }

    private static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    private static void tocar(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j16_recoverPasswordThenLogIn() throws Exception {
        cuentaConCorreo("dora55", "vieja1", "dora55@mail.pe");
        app = startToMain();
        ajuste(app.get(), "Cuenta e inicio sesión");
        ActivityLogin login = (ActivityLogin) open(nextActivity(app.get()));
        tocar(login, R.id.tvRecuperarCuenta);
        Activity correo = open(nextActivity(login));
        escribir(correo, R.id.etCorreoUsuario, "dora55@mail.pe");
        tocar(correo, R.id.btVerificarCorreo);
        assertTrue(waitFor(() -> shadowOf(correo).peekNextStartedActivity() != null));
        Activity pin = open(nextActivity(correo));
        escribir(pin, R.id.pvPin, ReplacementServer.lastCode("dora55@mail.pe"));
        tocar(pin, R.id.btVerificar);
        Activity nueva = open(nextActivity(pin));
        escribir(nueva, R.id.etContrasenia, "nueva22");
        escribir(nueva, R.id.etRepetirContrasenia, "nueva22");
        tocar(nueva, R.id.btActualizarContrasenia);
        assertTrue(waitFor(() -> shadowOf(nueva).peekNextStartedActivity() != null));
        assertEquals("Contraseña actualizada", ShadowToast.getTextOfLatestToast());
        ActivityLogin otraVez = (ActivityLogin) open(nextActivity(nueva));
        escribir(otraVez, R.id.etUsuario, "dora55");
        escribir(otraVez, R.id.etPassword, "nueva22");
        tocar(otraVez, R.id.btIngresar);
        assertTrue(waitFor(otraVez::isFinishing));
        assertEquals("dora55", new UsuarioSesionDAO(otraVez).getUltimaSesionActiva().getUserName());
    }

    @Test
    public void mistakes_badEmailAndWrongCode() throws Exception {
        cuentaConCorreo("dora55", "vieja1", "dora55@mail.pe");
        ActivityCorreoContrasenia correo = Robolectric.buildActivity(ActivityCorreoContrasenia.class).setup().get();
        escribir(correo, R.id.etCorreoUsuario, "abc");
        tocar(correo, R.id.btVerificarCorreo);
        assertEquals("Correo Inválido", ShadowToast.getTextOfLatestToast());
        escribir(correo, R.id.etCorreoUsuario, "dora55@mail.pe");
        tocar(correo, R.id.btVerificarCorreo);
        assertTrue(waitFor(() -> shadowOf(correo).peekNextStartedActivity() != null));
        Activity pin = open(nextActivity(correo));
        String codigo = ReplacementServer.lastCode("dora55@mail.pe");
        escribir(pin, R.id.pvPin, codigo.charAt(0) == '9' ? "123456" : "987654");
        tocar(pin, R.id.btVerificar);
        assertEquals("Código incorrecto", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(pin));
    }
}
