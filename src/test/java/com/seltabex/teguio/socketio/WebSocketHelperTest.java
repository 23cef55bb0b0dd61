/*
 * Registers an Escucha on the default EventBus before each test, opens the socket, pushes raw
 * frames from the server and checks what each observer posts under its tag. A frame is
 * '|'-separated header fields, then '#', then a payload; a unit payload holds records separated by
 * '~', each built by registro. Each test waits until a given number of posts arrive, and since
 * frames are handled in order, reaching that count shows the earlier bad frames were dropped.
 */
package com.seltabex.teguio.socketio;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import com.google.android.gms.maps.model.LatLng;
import com.pelrino.librarysockethelper.websocket.SocketHelper;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.observer.LocalizacionUnidadObserver;
import com.seltabex.teguio.observer.SimulacionCoordenadaObserver;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** The frames the back-end sends reach the observers the code gives them; bad ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketHelperTest {
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    /**
     * One instance per test, registered in conectar and unregistered in soltar, so posts from one
     * test never reach another test's lists.
     */
    private final Escucha escucha = new Escucha();

    /** What the observers post, as the screens that subscribe receive it. */
    static class Escucha {
        /**
         * Each post is kept whole, so a test can check both how many posts came and what each one
         * held.
         */
        final List<ArrayList<BusMarker>> cercanas = new ArrayList<>(), ruta = new ArrayList<>();
        /**
         * Both simulation tags add to one list in arrival order: in
         * eachFrameKindReachesItsObserver, index 0 is the user's point and index 1 the unit.
         */
        final List<Object> simulacion = new ArrayList<>();

        @Subscriber(tag = LocalizacionUnidadObserver.TAG_LOCALIZACION_UNIDADES)
        private void cercanas(ArrayList<BusMarker> l) { cercanas.add(l); }

        @Subscriber(tag = LocalizacionUnidadObserver.TAG_LOCALIZACION_UNIDAD)
        private void ruta(ArrayList<BusMarker> l) { ruta.add(l); }

        @Subscriber(tag = SimulacionCoordenadaObserver.TAG_SIMULACION_COORDENADAS_USUARIO)
        private void usuario(LatLng p) { simulacion.add(p); }

        @Subscriber(tag = SimulacionCoordenadaObserver.TAG_SIMULACION_COORDENADAS_UNIDAD)
        private void unidad(BusMarker b) { simulacion.add(b); }
    }

    /**
     * Builds one unit record of sixteen fields, with the plate fourth, the speed sixth and the
     * side last; an empty lado leaves the 15-field record that unitRecordsFollowTheirFieldRules
     * expects to be skipped.
     */
    static String registro(String placa, String lado) {
        return "-12.0470|-77.0431|120|" + placa + "|25|10|P-15|80|11424|101|44|Juan Perez|Av. Abancay - Av. Brasil|TGPS 2012|05/03/2019 10:22:11|" + lado;
    }

    @Before
    public void conectar() {
        EventBus.getDefault().register(escucha);
        socketAbierto(servidor.server);
    }

    @After
    public void soltar() {
        EventBus.getDefault().unregister(escucha);
    }

    @Test
    public void eachFrameKindReachesItsObserver() {
        // The payload 3000|2000 sets the heartbeat frequency and the delay for its answer, checked
        // at the end of the test.
        servidor.server.push("1|1|1|0|CONFIG#0#3000|2000");
        servidor.server.push("3|3|1|0|UNIDADES#0#" + registro("BUS-001", "I") + "~" + registro("BUS-002", "D"));
        servidor.server.push("3|1|1|0|UNIDAD#0#" + registro("BUS-003", "I"));
        // The user's point comes as "lat, lng" with a space after the comma.
        servidor.server.push("4|2|1|0|SIMULACION#0#-11.976420, -77.087870");
        // The unit frame has a time, the speed 31 and a point without spaces.
        servidor.server.push("4|1|1|0|SIMULACION#0#05/03/2019 10:22:11#31#-11.9764,-77.0878");
        // The simulation frames are pushed last, so two posts mean every earlier frame has been
        // handled.
        assertTrue(waitFor(() -> escucha.simulacion.size() == 2));

        assertEquals(1, escucha.cercanas.size());
        assertEquals("BUS-001", escucha.cercanas.get(0).get(0).getPlaca());
        assertEquals("D", escucha.cercanas.get(0).get(1).getLado());
        assertEquals("BUS-003", escucha.ruta.get(0).get(0).getPlaca());
        // Once parsed as doubles, -11.976420 and -11.97642 are the same value.
        assertEquals(new LatLng(-11.97642, -77.08787), escucha.simulacion.get(0));
        assertEquals("31", ((BusMarker) escucha.simulacion.get(1)).getVelocidad());
        assertEquals(3000, SocketHelper.getInstance().getOptionsSocketConnection().frecuenciaHeartbeat);
        assertEquals(2000, SocketHelper.getInstance().getOptionsSocketConnection().delayAnswerHeartbeat);
    }

    @Test
    public void malformedAndRepeatedFramesAreDropped() {
        String bueno = "3|3|1|0|UNIDADES#0#" + registro("BUS-010", "I");
        servidor.server.push("3|3|1|0#0#" + registro("BUS-011", "I"));      // four fields before '#'
        servidor.server.push("x|3|1|0|UNIDADES#0#" + registro("BUS-012", "I")); // indice not a number
        servidor.server.push(bueno);
        servidor.server.push(bueno);                                         // same payload within 10 s
        servidor.server.push("3|3|1|0|UNIDADES#0#" + registro("BUS-013", "I"));
        // Two posts arrive, BUS-010 once and then BUS-013; the short header, the non-numeric first
        // field and the repeated payload posted nothing.
        assertTrue(waitFor(() -> escucha.cercanas.size() == 2));
        assertEquals("BUS-010", escucha.cercanas.get(0).get(0).getPlaca());
        assertEquals("BUS-013", escucha.cercanas.get(1).get(0).getPlaca());
    }

    @Test
    public void unitRecordsFollowTheirFieldRules() {
        // a record without its side (15 fields) is skipped, the other kept
        servidor.server.push("3|3|1|0|UNIDADES#0#" + registro("BUS-020", "") + "~" + registro("BUS-021", "I"));
        // a speed that is not a number in an int slot drops the whole frame
        servidor.server.push("3|3|1|0|UNIDADES#0#" + registro("BUS-022", "I").replace("|10|P-15|", "|diez|P-15|"));
        // an empty list clears the buses; estado 0 posts nothing
        servidor.server.push("3|3|0|0|UNIDADES#0#" + registro("BUS-023", "I"));
        // An empty payload with estado 1 posts an empty list, which clears the buses shown.
        servidor.server.push("3|3|1|0|UNIDADES#0#");
        // Two posts: one from the frame with the sideless record, one from the empty payload; the
        // frame with the word speed and the estado 0 frame posted nothing.
        assertTrue(waitFor(() -> escucha.cercanas.size() == 2));
        assertEquals(1, escucha.cercanas.get(0).size());
        assertEquals("BUS-021", escucha.cercanas.get(0).get(0).getPlaca());
        // The empty payload posts an empty list, not nothing.
        assertTrue(escucha.cercanas.get(1).isEmpty());
    }
}
