// Stand-in for Play services' GoogleAuthUtil: an OAuth access token for the account of the player
// that a test's own call signed in (zzaq.player); any other account is refused.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.internal.games_v2.zzaq;

import java.io.IOException;
import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        if (accountName == null || !accountName.equals(zzaq.zza(context).player)) {
            throw new GoogleAuthException("BadUsername");
        }
        return UUID.randomUUID().toString();
    }
}
