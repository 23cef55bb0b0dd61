/*
 * Builds the screens that edit the user's data and confirm the mail and the phone, with no
 * back-end rule running. Each check types bad input, taps, and reads the toast that the screen
 * shows. tap idles the main looper, so each toast is posted before it is read.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import com.seltabex.teguio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks of the screens that edit my data and verify my e-mail and phone, which refuse before any request. */
@RunWith(RobolectricTestRunner.class)
public class ActivityActualizarUsuarioTest {

    @Test
    public void shortNameAndShortCodesAreRefused() {
        ActivityActualizarUsuario editar = Robolectric.buildActivity(ActivityActualizarUsuario.class).setup().get();
        // The three-letter name fails the name check first. On the second tap the four-letter
        // "Anaí" passes it, so the refusal comes from the five-digit number.
        type(editar, R.id.etNombre, "Ana");
        type(editar, R.id.etNumero, "98765");
        tap(editar, R.id.btActualizarUsuario);
        assertEquals("Nombre Inválido", ShadowToast.getTextOfLatestToast());
        type(editar, R.id.etNombre, "Anaí");
        tap(editar, R.id.btActualizarUsuario);
        assertEquals("Numero Inválido", ShadowToast.getTextOfLatestToast());

        // The mail confirmation screen is built with the mail and an action of 1 in its extras.
        ActivityConfirmacionCorreo correo = Robolectric.buildActivity(ActivityConfirmacionCorreo.class,
                new Intent().putExtra(ActivityConfirmacionCorreo.TAG_CORREO, "ana@mail.pe").putExtra(ActivityConfirmacionCorreo.TAG_ACCION, 1)).setup().get();
        type(correo, R.id.pvPin, "12345");
        tap(correo, R.id.btEnviarCodigoConfirmacion);
        assertEquals("Código de confirmación invalido", ShadowToast.getTextOfLatestToast());

        ActivityConfirmacionNumero numero = Robolectric.buildActivity(ActivityConfirmacionNumero.class).setup().get();
        // The phone screen refuses a three-digit code, as the mail screen refused a five-digit
        // one.
        type(numero, R.id.etCodigoConfirmacion, "123");
        tap(numero, R.id.btEnviarCodigoConfirmacion);
        assertEquals("Código de confirmación invalido", ShadowToast.getTextOfLatestToast());
    }
}
