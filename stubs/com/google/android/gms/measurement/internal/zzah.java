// Stand-in for the measurement service's conditional user property: f its app id, h its value.
package com.google.android.gms.measurement.internal;

public class zzah {
    public final String f;
    public final Value h;

    public zzah(String appId, Object value) {
        f = appId;
        h = () -> value;
    }

    public interface Value {
        Object zza();
    }
}
