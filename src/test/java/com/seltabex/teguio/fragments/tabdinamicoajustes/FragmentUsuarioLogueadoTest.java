/*
 * Walks the logged-in account screen against the Servidor rule's back-end, using Robolectric's
 * native graphics so the photo test can encode a real PNG. cuentaEnServidor creates elena88
 * through back-end calls, optionally with profile data and a confirmed e-mail. cuenta then starts
 * the app, logs in through ActivityLogin and reopens the account entry. The tests cover showing
 * the data and logging out, uploading a profile photo through ActivityImagePicker, editing the
 * name and birth date, confirming the e-mail with the server-issued code, reaching the phone
 * screens, and cancelling either log out or the picker.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityActualizarNumero;
import com.seltabex.teguio.activities.ActivityActualizarUsuario;
import com.seltabex.teguio.activities.ActivityConfirmacionCorreo;
import com.seltabex.teguio.activities.ActivityConfirmacionNumero;
import com.seltabex.teguio.activities.ActivityImagePicker;
import com.seltabex.teguio.activities.ActivityLogin;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dao.DBHelperSingleton;
import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.datacontractenum.NotificacionDataContract;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.utils.Utils;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import replacement.ReplacementServer;

/** The account screen, log out, profile photo, edit my data, verify my e-mail and my phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentUsuarioLogueadoTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    /**
     * cuenta assigns this controller and editar and the photo tests use it, so cuenta must run
     * first.
     */
    private ActivityController<ActivityPrincipal> app;

    /** Another device created "elena88" (code 1); with datos, also her profile and a confirmed e-mail. */
    private static void cuentaEnServidor(boolean datos) throws Exception {
        registro("elena88", "clave1");
        if (!datos) return;
        // The later calls use codUsuario=1, the code this first account gets. The profile leaves
        // the e-mail empty; the next two calls register it and send its confirmation code.
        backEnd("/teguioservicios/api/ActualizarDatosUsuario?codUsuario=1&nombre=Elena&apellido=Torres&apodo=elena88"
                + "&direccion=Av.%20Brasil%20455&fechaNacimiento=14/03/1990&email=&telefono=987654321");
        backEnd("/api/tubus/registro_usuario/registro_correo/?codUsuario=1&username=elena88&correoUsuario=elena@mail.pe");
        // lastCode returns the code the server generated for the address, so the confirmation
        // matches.
        backEnd("/api/tubus/registro_usuario/confirmacion_correo/?codUsuario=1&codConfirmacion=" + ReplacementServer.lastCode("elena@mail.pe"));
    }

    /** From the start: Ajustes, Cuenta, log in as elena88, Cuenta again shows her account. */
    private FragmentUsuarioLogueado cuenta() throws Exception {
        app = startToMain();
        ajuste(app.get(), "Cuenta e inicio sesión");
        // With no session, Cuenta starts ActivityLogin, built here from the intent the main
        // activity recorded.
        ActivityLogin login = (ActivityLogin) open(nextActivity(app.get()));
        type(login, R.id.etUsuario, "elena88");
        type(login, R.id.etPassword, "clave1");
        tap(login, R.id.btIngresar);
        // Once the login screen finishes, reopening the entry shows the account fragment instead
        // of the login screen.
        assertTrue(waitFor(login::isFinishing));
        ajuste(app.get(), "Cuenta e inicio sesión");
        return FragmentUsuarioLogueado.getInstance();
    }

    private static String texto(FragmentUsuarioLogueado f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Notifications in the inbox. */
    private static long bandeja(FragmentUsuarioLogueado f) {
        // Counts rows in the notification table directly, so the check does not depend on the
        // inbox screen.
        return DatabaseUtils.queryNumEntries(DBHelperSingleton.getDatabase(f.getContext()), NotificacionDataContract.TABLA.getValue());
    }

    private ActivityController<ActivityActualizarUsuario> editar(FragmentUsuarioLogueado f) {
        f.getView().findViewById(R.id.ivActualizarDatos).performClick();
        // The edit screen is built from the intent the click started, and setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(ActivityActualizarUsuario.class, nextActivity(app.get())).setup();
    }

    @Test
    public void showsAccountThenLogsOut() throws Exception {
        cuentaEnServidor(true);
        FragmentUsuarioLogueado f = cuenta();
        assertEquals("Elena Torres", texto(f, R.id.tvNombreCompleto));
        assertEquals("elena88", texto(f, R.id.tvApodo));
        assertEquals("elena@mail.pe", texto(f, R.id.tvCorreo));
        assertEquals("987654321", texto(f, R.id.tvNumero));
        assertEquals("14/03/1990", texto(f, R.id.tvFechaNacimiento));
        assertEquals("TIPO PROPIO", texto(f, R.id.tvGoogleFacebook));
        // A blank notification gives logout a row to clear, so bandeja reading 0 afterwards shows
        // that logout empties the inbox.
        new NotificacionDAO(f.getContext()).insertarNotificacion(new Notificacion());
        f.getView().findViewById(R.id.tvCerraSession).performClick();
        idle(1);
        // Accepting the confirm dialog is what logs out; the cancel path is in
        // mistakes_logOutAnsweredNoAndPickerLeft.
        ShadowDialog.getLatestDialog().findViewById(R.id.btAceptar).performClick();
        idle(1);
        assertEquals("Cerraste sesión", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isUsuarioLogueado(f.getContext()));
        assertEquals(0, bandeja(f));
        assertTrue(app.get().findViewById(R.id.lvAjustes).isShown());
    }

    @Test
    public void changesProfilePhoto() throws Exception {
        cuentaEnServidor(false);
        FragmentUsuarioLogueado f = cuenta();
        f.getView().findViewById(R.id.ivElegirFoto).performClick();
        // The fragment starts ActivityImagePicker for a result, and the picker starts the gallery
        // for a result. The test builds each from its recorded intent and hands the results back
        // in reverse order.
        Intent alPicker = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        ActivityImagePicker picker = Robolectric.buildActivity(ActivityImagePicker.class, alPicker).setup().get();
        Intent galeria = shadowOf(picker).getNextStartedActivityForResult().intent;
        File foto = new File(picker.getCacheDir(), "galeria.png");
        try (FileOutputStream out = new FileOutputStream(foto)) {
            // A 400 by 300 PNG is written to the picker's cache and returned as the gallery's data
            // URI.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        // The picker finishes once it has the gallery result, so its result code and intent can be
        // passed on to the main activity.
        assertTrue(picker.isFinishing());
        shadowOf(app.get()).receiveResult(alPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(waitFor(() -> "Foto actualizada".equals(ShadowToast.getTextOfLatestToast())));
        String url = new UsuarioSesionDAO(f.getContext()).getUltimaSesionActiva().getUrlFotoPerfil();
        // The session row now holds the uploaded photo's URL for user 1, and fetching that path
        // from the back-end returns a non-empty body.
        assertTrue(url, url.startsWith("https://localhost:8443/img/foto/user_1.jpg"));
        assertTrue(backEnd("/img/foto/user_1.jpg").length() > 0);
    }

    @Test
    public void editsMyData() throws Exception {
        cuentaEnServidor(true);
        FragmentUsuarioLogueado f = cuenta();
        ActivityActualizarUsuario editar = editar(f).get();
        EditText nombre = editar.findViewById(R.id.etNombre);
        // The name field starts disabled, and its enable icon makes it editable.
        assertFalse(nombre.isEnabled());
        tap(editar, R.id.ivEnableNombre);
        assertTrue(nombre.isEnabled());
        nombre.setText("Elena María");
        tap(editar, R.id.ivFechaNacimiento);
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 1992, 6, 9 is 9 July 1992, shown as "09/07/1992" on
        // the account screen.
        fecha.updateDate(1992, 6, 9);
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        tap(editar, R.id.btActualizarUsuario);
        assertTrue(waitFor(editar::isFinishing));
        assertEquals("Datos actualizados", ShadowToast.getTextOfLatestToast());
        // The edited first name is joined with the surname kept from the profile.
        assertEquals("Elena María Torres", texto(f, R.id.tvNombreCompleto));
        assertEquals("09/07/1992", texto(f, R.id.tvFechaNacimiento));
    }

    @Test
    public void verifiesMyEmail() throws Exception {
        cuentaEnServidor(false);
        ActivityController<ActivityActualizarUsuario> pantalla = editar(cuenta());
        ActivityActualizarUsuario editar = pantalla.get();
        type(editar, R.id.etCorreo, "elena@mail.pe");
        tap(editar, R.id.btActualizarCorreo);
        // The confirmation activity starts only after the back-end answers the e-mail
        // registration, so the test waits for it.
        assertTrue(waitFor(() -> shadowOf(editar).peekNextStartedActivity() != null));
        ActivityConfirmacionCorreo confirmar = (ActivityConfirmacionCorreo) open(nextActivity(editar));
        // The PIN typed is the code the server issued for that address.
        type(confirmar, R.id.pvPin, ReplacementServer.lastCode("elena@mail.pe"));
        tap(confirmar, R.id.btEnviarCodigoConfirmacion);
        assertTrue(waitFor(confirmar::isFinishing));
        assertEquals("Correo confirmado", ShadowToast.getTextOfLatestToast());
        assertEquals("elena@mail.pe", new UsuarioSesionDAO(editar).getUltimaSesionActiva().getEmail());
        // Pausing and resuming the edit screen refreshes it; the e-mail button is then hidden
        // because the address is confirmed.
        pantalla.pause().resume();
        assertEquals(View.GONE, editar.findViewById(R.id.btActualizarCorreo).getVisibility());
    }

    /**
     * Verifying my phone as far as it is joined: the number screen opens from the edit screen; the confirmation screen (which the
     * number screen opens on the back-end's OK) sends the typed code for the logged-in user and shows the answer.
     */
    @Test
    public void phoneScreens() throws Exception {
        cuentaEnServidor(false);
        ActivityActualizarUsuario editar = editar(cuenta()).get();
        tap(editar, R.id.btActualizarNumero);
        assertEquals(ActivityActualizarNumero.class.getName(), nextActivity(editar).getComponent().getClassName());
        // The confirmation screen is built directly with the number in PUT_NUMERO_DE_TELEFONO.
        Activity confirmar = Robolectric.buildActivity(ActivityConfirmacionNumero.class,
                new Intent().putExtra(ActivityConfirmacionNumero.PUT_NUMERO_DE_TELEFONO, "987654321")).setup().get();
        // 123456 is not a code the server issued, so the answer is the incorrect-code toast.
        type(confirmar, R.id.etCodigoConfirmacion, "123456");
        tap(confirmar, R.id.btEnviarCodigoConfirmacion);
        assertTrue(waitFor(() -> "Código incorrecto".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void mistakes_logOutAnsweredNoAndPickerLeft() throws Exception {
        cuentaEnServidor(false);
        FragmentUsuarioLogueado f = cuenta();
        f.getView().findViewById(R.id.tvCerraSession).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btCancelar).performClick();
        idle(1);
        // Cancelling the dialog leaves the session in place.
        assertTrue(Utils.isUsuarioLogueado(f.getContext()));
        f.getView().findViewById(R.id.ivElegirFoto).performClick();
        Intent alPicker = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        ActivityImagePicker picker = Robolectric.buildActivity(ActivityImagePicker.class, alPicker).setup().get();
        // The gallery returns RESULT_CANCELED with no data. The picker's own result is passed to
        // the main activity, which shows "Cancelaste".
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(app.get()).receiveResult(alPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Cancelaste", ShadowToast.getTextOfLatestToast());
    }
}
