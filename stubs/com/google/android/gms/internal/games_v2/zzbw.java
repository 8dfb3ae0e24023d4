// Stand-in for the Play Games v2 SDK's entry point (PlayGamesSdk, under the name the code uses):
// zza initializes it with the app, zzb checks that it was, zzc gives the app it was given.
package com.google.android.gms.internal.games_v2;

import android.content.Context;

public final class zzbw {
    private static Context context;

    private zzbw() {
    }

    public static void zza(Context context) {
        zzbw.context = context.getApplicationContext();
    }

    public static void zzb() {
        if (context == null) {
            throw new IllegalStateException("PlayGamesSdk.initialize() must be called first");
        }
    }

    public static Context zzc() {
        zzb();
        return context;
    }
}
