// Stand-in for Google Analytics for Firebase's flag values (under the names the code uses): each
// flag's default.
package com.google.android.gms.internal.measurement;

public final class zzpc {
    private zzpc() {
    }

    public static String zze() {
        return "";
    }

    public static long zzaq() {
        return 0L;
    }

    public static String zzT() {
        return "";
    }

    public static long zzP() {
        return 0L;
    }

    public static String zzf() {
        return "";
    }

    public static long zzak() {
        return 0L;
    }

    public static String zzN() {
        return "";
    }

    public static long zzK() {
        return 0L;
    }

    public static String zzI() {
        return "";
    }
}
