// Stand-in for the Airship SDK's UAirship (under the member names the code uses): takeOff starts
// it for the application it is given; f() gives the instance once it has taken off.
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship instance;

    public final Application application;
    public final java.util.List<b_2> a = new java.util.ArrayList<>();

    private UAirship(Application application) {
        this.application = application;
    }

    public static synchronized void takeOff(Application application) {
        if (instance == null) {
            instance = new UAirship(application);
        }
    }

    public static synchronized UAirship f() {
        return instance;
    }

    /** The instance if it has taken off (this stand-in does not wait for it). */
    public static synchronized UAirship h(long millis) {
        return instance;
    }
}
