// Stand-in for the Facebook SDK FacebookSdk (not served here): the stand-ins need no set-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
