// Stand-in for the Play Games v2 SDK's sign-in flow (under the name the code uses). There is no
// account picker here: a sign-in the user could be asked for ends canceled.
package com.google.android.gms.internal.games_v2;

import android.content.Context;

public final class zzay {
    private zzay() {
    }

    public static zzay zza(Context context) {
        return new zzay();
    }
}
