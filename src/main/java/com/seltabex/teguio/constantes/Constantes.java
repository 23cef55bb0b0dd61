package com.seltabex.teguio.constantes;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.entities.Host;

/**
 * Hosts and base addresses, read from res/values/settings.xml through the application context.
 */
public class Constantes {

    /**
     * W host: host_wiliam carries "name:port", so the port is left empty.
     */
    public static Host getHostWiliam() {
        return new Host(getString(R.string.host_wiliam), "");
    }

    public static Host getHostPublica() {
        return new Host(getString(R.string.host_publica), getString(R.string.puerto_publica));
    }

    public static String getWsHost() {
        return getString(R.string.ws_host);
    }

    public static String getWsPort() {
        return getString(R.string.ws_port);
    }

    public static String getWsPath() {
        return getString(R.string.ws_path);
    }

    private static String getString(int id) {
        return Comun.getContext().getString(id);
    }
}
