// Stand-in for the Vungle SDK's advertisement payload (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.model;

public class j3_2 {
}
