// Stand-in for the Audience Network settings (see AudienceNetworkAds): keeps what the app sets for
// a run to read back.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings {
    /**
     * Public only in this stub, so a run can read back what the app set; the SDK keeps these
     * internally.
     */
    public static final List<String> testDevices = new ArrayList<>();
    public static String[] dataProcessingOptions;
    public static int dataProcessingCountry;
    public static int dataProcessingState;
    public static Boolean mixedAudience;

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
        dataProcessingCountry = country;
        dataProcessingState = state;
    }

    public static void setMixedAudience(boolean isMixedAudience) {
        mixedAudience = isMixedAudience;
    }
}
