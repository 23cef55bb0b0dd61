// Stand-in for Google Sign-In (not served here): the host's sign-in screen answers the getSignInIntent() Intent with a
// result Intent whose String extras "id" (required), "email", "given_name", "family_name", "photo_url" make the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GIVEN_NAME = "given_name";
    public static final String EXTRA_FAMILY_NAME = "family_name";
    public static final String EXTRA_PHOTO_URL = "photo_url";
    /** Status code of a sign-in left without an account. */
    static final int SIGN_IN_CANCELLED = 12501;
    /** The account of the last sign-in, until sign-out or revoke. */
    static GoogleSignInAccount ultimaCuenta;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions opciones) {
        return new GoogleSignInClient(opciones);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return ultimaCuenta;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        ultimaCuenta = new GoogleSignInAccount(data.getExtras());
        return new Task<>(ultimaCuenta, null);
    }
}
