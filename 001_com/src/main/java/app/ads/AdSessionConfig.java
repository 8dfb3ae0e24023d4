/*
 * Final subclass of xo_2 that adds no behavior of its own.
 */
package app.ads;

import ads_mobile_sdk.jz2;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.se2;
import ads_mobile_sdk.ve2;
import ads_mobile_sdk.xo_2;
import ads_mobile_sdk.xv;

import java.util.Optional;

public final class AdSessionConfig extends xo_2 {
    public AdSessionConfig(String str, ads_mobile_sdk.a2_2 adConfig, xv commonConfig, kh3 networkConfig, Optional optional, ads_mobile_sdk.z2_2 screenConfig, ph0 timeSource, SessionTracker sessionTracker, se2 clockSource, jz2 signalProvider, ve2 protoSerializer, ub.p_2 adSlotConfig) {
        // The twelve arguments go to the parent by position and in the same order, so reordering
        // them here would put values into the wrong parent slots.
        super(str, adConfig, commonConfig, networkConfig, optional, screenConfig, timeSource, sessionTracker, clockSource, signalProvider, protoSerializer, adSlotConfig);
    }
}
