// Stand-in for the Adjust SDK's AdjustThirdPartySharing: whether sharing is enabled.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    public final Boolean isEnabled;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
