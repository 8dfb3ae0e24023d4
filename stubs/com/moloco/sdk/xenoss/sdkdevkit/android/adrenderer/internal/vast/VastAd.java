// Stand-in for the Moloco SDK's VAST ad that VideoParseContinuation holds.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class VastAd {
}
