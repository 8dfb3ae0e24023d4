// Stand-in for the Moloco SDK's VastActivity (under the member names the code uses): j_2 is the job
// it runs.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.app.Activity;

import kotlinx.coroutines.Job;

public class VastActivity extends Activity {
    public static Job j_2;
}
