// Stand-in for the Vungle SDK's log entry (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.util;

public class s_2 {
}
