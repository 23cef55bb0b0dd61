/*
 * Shared constants: separator characters for building delimited messages, their regex-ready forms
 * for splitting them, and integer flags for configuration, synchronization and result states.
 */
package com.pelrino.librarysockethelper.websocket.constantes;

public class WebSocketConstantes {

    public static final String SEPBV="|";
    public static final String SEPA="#";
    public static final String SEPSN="~";
    public static final String SEPSLASH = "/";
    public static final String DESSN="~";
    public static final String DESA="#";
    /**
     * Escaped because String.split takes a regex, where a bare pipe would split between every
     * character.
     */
    public static final String DESBV="\\|";
    public static final int NOCONFIGURADO = 0;
    public static final int CONFIGURADO = 1;
    public static final int SINCRONIZADO = 1;
    public static final int NOSINCRONIZADO = 0;

    public final static int RESULT_ERROR=0;
    public final static int RESULT_OK=1;

}
