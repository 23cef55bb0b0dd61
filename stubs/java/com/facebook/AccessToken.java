// Stand-in for the Facebook SDK AccessToken (not served here): the signed-in account, as the extras of the login result Intent.
package com.facebook;

import android.os.Bundle;

public final class AccessToken {
    final Bundle cuenta;

    public AccessToken(Bundle cuenta) {
        this.cuenta = cuenta;
    }
}
