/*
 * Creates one shared Coordinates object on the first request and returns that same object
 * afterwards.
 */
package printer.com.citectra.librarypermisos.controller;

public class CoordinatesSingleton {

    private static Coordinates coordenada = null;

    public static Coordinates getInstance() {
        if (coordenada == null) {
            coordenada = new Coordinates();
        }
        return coordenada;
    }


}
