// Stand-in for a Play Games section factory (under the name the code uses): zza makes a section.
package com.google.android.gms.internal.games_v2;

public abstract class zzac {
    public abstract zzab zza();
}
