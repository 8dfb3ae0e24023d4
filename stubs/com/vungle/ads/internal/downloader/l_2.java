// Stand-in for the Vungle SDK's download request (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.downloader;

public class l_2 {
}
