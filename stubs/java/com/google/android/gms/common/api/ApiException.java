// Stand-in for the Play services ApiException (not served here): a failed Play services call, with its status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String mensaje) {
        super(statusCode + ": " + mensaje);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
