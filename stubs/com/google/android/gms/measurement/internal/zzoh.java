// Stand-in for the measurement service's trigger: h its id, g its time.
package com.google.android.gms.measurement.internal;

public class zzoh {
    public final int h;
    public final long g;

    public zzoh(int id, long timestamp) {
        h = id;
        g = timestamp;
    }
}
