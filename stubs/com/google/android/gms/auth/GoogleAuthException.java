// Stand-in for Play services' GoogleAuthException: a token request that can't succeed.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
