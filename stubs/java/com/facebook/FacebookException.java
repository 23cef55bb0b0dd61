// Stand-in for the Facebook SDK FacebookException (not served here): an error reported by the sign-in or share screen.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String mensaje) {
        super(mensaje);
    }
}
