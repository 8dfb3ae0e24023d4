/*
 * Passes a binder and interface descriptor straight to its superclass, adding nothing.
 */
package app.games;

import android.os.IBinder;

import com.google.android.gms.internal.games_v2.zza;

public final class GamesCallbacksProxy
        extends zza {
    public GamesCallbacksProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
