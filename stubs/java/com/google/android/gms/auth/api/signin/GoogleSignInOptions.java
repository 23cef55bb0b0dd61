// Stand-in for the Play services GoogleSignInOptions (not served here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

/**
 * Records only whether an email is requested; the sign-in Intent passes that flag on.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);
    final boolean pedirEmail;

    private GoogleSignInOptions(boolean pedirEmail) {
        this.pedirEmail = pedirEmail;
    }

    public static final class Builder {
        private boolean pedirEmail;

        public Builder(GoogleSignInOptions base) {
            pedirEmail = base.pedirEmail;
        }

        public Builder requestEmail() {
            pedirEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(pedirEmail);
        }
    }
}
