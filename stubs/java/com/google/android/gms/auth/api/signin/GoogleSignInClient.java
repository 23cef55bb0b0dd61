// Stand-in for the Play services GoogleSignInClient (not served here): the Intent for the host's sign-in screen, sign-out and revoke.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** Action of the host's sign-in screen; the Intent carries "request_email" (boolean). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    private final GoogleSignInOptions opciones;

    GoogleSignInClient(GoogleSignInOptions opciones) {
        this.opciones = opciones;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("request_email", opciones.pedirEmail);
    }

    public Task<Void> signOut() {
        GoogleSignIn.ultimaCuenta = null;
        return new Task<>(null, null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.ultimaCuenta = null;
        return new Task<>(null, null);
    }
}
