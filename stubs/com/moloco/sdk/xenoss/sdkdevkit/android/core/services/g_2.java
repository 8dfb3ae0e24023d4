// Stand-in for the Moloco SDK's click position (under the name the code uses).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public class g_2 {
}
