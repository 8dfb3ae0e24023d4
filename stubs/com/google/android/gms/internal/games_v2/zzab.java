// Stand-in for a Play Games section (under the name the code uses) that a zzac factory makes.
package com.google.android.gms.internal.games_v2;

public class zzab {
}
