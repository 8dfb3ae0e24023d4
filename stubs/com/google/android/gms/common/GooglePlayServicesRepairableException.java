// Stand-in for Play services' exception: Google Play services can't be reached now but the user
// can repair that (update or enable it).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
