// Stand-in for androidx.activity's synchronous result of an activity result contract (under the
// name the code uses): app.ads.render.IntentHandler names the type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

public class b_2 {
}
