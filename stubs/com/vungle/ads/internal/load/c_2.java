// Stand-in for the Vungle SDK's loader (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.vungle.ads.internal.load;

import java.io.File;

public class c_2 {
    public static void a(File file, c_2 loader, com.vungle.ads.internal.downloader.l_2 downloader, i_2 listener) {
    }

    public static void a(com.vungle.ads.internal.downloader.l_2 downloader, i_2 listener, c_2 loader,
            com.vungle.ads.internal.downloader.c_2 request) {
    }
}
