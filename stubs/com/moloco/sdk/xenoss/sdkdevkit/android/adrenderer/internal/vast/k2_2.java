// Stand-in for the Moloco SDK's VAST tracker (under the name the code uses).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public interface k2_2 {
}
