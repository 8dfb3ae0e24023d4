// Stand-in for Play Games' parcel helpers (under the name the code uses): the field the code reads.
package com.google.android.gms.internal.games_v2;

public final class zzc {
    public static final int zza = 0;
}
