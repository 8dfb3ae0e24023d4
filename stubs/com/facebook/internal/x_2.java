// Stand-in for the Facebook SDK's FeatureManager.Feature (under the name the code uses).
package com.facebook.internal;

public enum x_2 {
    OnDevicePostInstallEventProcessing,
    OnDeviceEventProcessing
}
