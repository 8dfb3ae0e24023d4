// Stand-in for a Google Analytics for Firebase flag (under the name the code uses): its default.
package com.google.android.gms.internal.measurement;

public final class zzqy {
    private zzqy() {
    }

    public static String zza() {
        return "";
    }
}
