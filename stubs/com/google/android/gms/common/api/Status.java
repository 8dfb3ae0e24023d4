// Stand-in for Play services' Status (under the member names the code uses): a status code.
package com.google.android.gms.common.api;

import ua.StatusMessages;

public final class Status {
    /** The status code, one of the common status codes (0 success, 4 sign-in required, ...). */
    public final int f;

    public Status(int statusCode) {
        this.f = statusCode;
    }

    public int getStatusCode() {
        return f;
    }

    public boolean isSuccess() {
        return f <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + StatusMessages.describe(f) + "}";
    }
}
