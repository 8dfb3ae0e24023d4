// Stand-in for the Vungle SDK's asset downloader (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal.downloader;

public class i_2 {
    public static void a(i_2 downloader, l_2 request, e_2 listener) {
    }
}
