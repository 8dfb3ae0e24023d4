// Stand-in for the Vungle SDK's network response (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.network;

public class o_2 {
}
