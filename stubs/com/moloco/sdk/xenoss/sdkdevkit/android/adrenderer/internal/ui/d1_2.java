// Stand-in for the Moloco SDK's click tracker (under the name the code uses): c() the position
// data of the last click.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

public class d1_2 {
    public Object c() {
        return null;
    }
}
