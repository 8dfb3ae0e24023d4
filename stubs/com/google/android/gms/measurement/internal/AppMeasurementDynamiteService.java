// Stand-in for the measurement service: a holds its session state.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public final Holder a = new Holder();

    public static final class Holder {
        public app.analytics.SessionState sessionState;
    }
}
