// Stand-in for Play Games' binder proxy base (under the name the code uses): the remote binder and
// the interface descriptor that calls to it carry.
package com.google.android.gms.internal.games_v2;

import android.os.IBinder;
import android.os.IInterface;

public class zza implements IInterface {
    private final IBinder zza;
    private final String zzb;

    public zza(IBinder binder, String descriptor) {
        this.zza = binder;
        this.zzb = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return zza;
    }
}
