// Stand-in for the Play services SettingsClient (not served here): the code only obtains one and calls nothing on it.
package com.google.android.gms.location;

public final class SettingsClient {
    SettingsClient() {
    }
}
