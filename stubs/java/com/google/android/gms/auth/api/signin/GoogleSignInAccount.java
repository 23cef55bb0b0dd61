// Stand-in for the Play services GoogleSignInAccount (not served here): the signed-in account, built from the sign-in result's extras.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public final class GoogleSignInAccount {
    private final Bundle datos;

    GoogleSignInAccount(Bundle datos) {
        this.datos = datos;
    }

    public String getId() {
        return datos.getString(GoogleSignIn.EXTRA_ID);
    }

    public String getEmail() {
        return datos.getString(GoogleSignIn.EXTRA_EMAIL);
    }

    public String getGivenName() {
        return datos.getString(GoogleSignIn.EXTRA_GIVEN_NAME);
    }

    public String getFamilyName() {
        return datos.getString(GoogleSignIn.EXTRA_FAMILY_NAME);
    }

    public Uri getPhotoUrl() {
        String url = datos.getString(GoogleSignIn.EXTRA_PHOTO_URL);
        return url != null ? Uri.parse(url) : null;
    }
}
