// Stand-in for Firebase Performance's URL connection instrumentation: instrument hands the
// connection back as it is (no network traces are taken here).
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
