// Stand-in for the Play services LocationAvailability (not served here): only named by LocationCallback's signature.
package com.google.android.gms.location;

public final class LocationAvailability {
}
