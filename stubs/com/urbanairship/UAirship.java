// Stand-in for the Airship SDK's UAirship (under the member names the code uses): takeOff starts
// it for the application it is given; f() gives the instance once it has taken off.
package com.urbanairship;

import android.app.Application;

public class UAirship {
    private static UAirship instance;

    public final Application application;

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
}
