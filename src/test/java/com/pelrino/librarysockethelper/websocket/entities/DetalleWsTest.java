package com.pelrino.librarysockethelper.websocket.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The server frame grammar (J38): fields by position, short frames rejected. */
public class DetalleWsTest {

    @Test
    public void frameFieldsGoToTheirPositions() {
        DetalleWs d = new DetalleWs(new ArrayList<>(Arrays.asList("3", "3", "1", "7", "buses", "2", "a", "b")));
        assertEquals(3, d.indiceWs);
        assertEquals(3, d.subIndiceWs);
        assertEquals(7, d.codigoData);
        assertEquals("buses", d.detalleData);
        assertEquals(2, d.codigoAccion);
        assertEquals("b", d.dataAuxiliar2);
    }

    @Test
    public void frameWithFewerThanFiveFieldsIsAnError() {
        DetalleWs d = new DetalleWs(new ArrayList<>(Arrays.asList("2", "1", "1", "0")));
        assertTrue(d.isError);
        assertEquals(0, d.indiceWs);
    }
}
