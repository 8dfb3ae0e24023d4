// Stand-in for Play services' ApiException (under the member names the code uses): a failed call
// and its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status a;

    public ApiException(Status status) {
        super(status.f + ": ");
        this.a = status;
    }
}
