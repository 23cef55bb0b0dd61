/*
 * Lazily creates one shared SocketConnection from the options given to init. If init was not
 * called first, getInstance prints the exception and returns null. A later init does not change an
 * instance that already exists.
 */
package com.pelrino.librarysockethelper.websocket;

public class SocketHelper {
    private static SocketConnection socketConnection;
    private static OptionsSocketConnection optionsSocketConnection;

    public static SocketConnection getInstance(){
        try {
            if (socketConnection == null) {
                if (optionsSocketConnection == null)
                    throw new Exception("aùn no se seteo/llamò al mètodo init..");

                socketConnection = new SocketConnection();
                socketConnection.setOptionsSocketConnection(optionsSocketConnection);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return socketConnection;
    }

    public static void init(OptionsSocketConnection options){
        optionsSocketConnection = options;
    }

}
