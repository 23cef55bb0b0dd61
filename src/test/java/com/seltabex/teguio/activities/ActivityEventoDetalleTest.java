/*
 * Starts the event detail screen with an Evento in its extra and lets the main looper run. It then
 * checks the title and place shown, the map marker's position, and the text that the share button
 * sends.
 */
package com.seltabex.teguio.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.Evento;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ActivityEventoDetalle shows the event its host hands it in the extra "EVENTO". */
@RunWith(RobolectricTestRunner.class)
public class ActivityEventoDetalleTest {

    @Test
    public void showsTheEventOfItsExtra() {
        Evento evento = new Evento();
        evento.setTituloEvento("Feria del libro");
        evento.setLugarEvento("Parque de los Próceres");
        evento.setDetalleEvento("Libros y autores.");
        evento.setLat("-12.0840");
        // The coordinates are set as strings; the marker's latitude is checked against the parsed
        // value within 1e-6.
        evento.setLng("-77.0500");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEventoDetalle.class).putExtra("EVENTO", evento);
        ActivityEventoDetalle detalle = Robolectric.buildActivity(ActivityEventoDetalle.class, intent).setup().get();
        // Idling runs whatever the screen posted to the main looper before its views and marker
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Feria del libro", ((TextView) detalle.findViewById(R.id.tvTituloEvento)).getText().toString());
        assertEquals("Parque de los Próceres", ((TextView) detalle.findViewById(R.id.tvLugarEvento)).getText().toString());
        assertEquals(-12.0840, detalle.mPositionMarker.getPosition().latitude, 1e-6);

        detalle.findViewById(R.id.ivCompartir).performClick();
        Intent chooser = shadowOf(detalle).getNextStartedActivity();
        // The share tap starts a chooser whose EXTRA_INTENT holds the send intent; that intent's
        // text is "¡Mira este evento ", then the title, then "!".
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\u00a1Mira este evento Feria del libro!", envio.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
