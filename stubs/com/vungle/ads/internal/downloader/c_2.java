// Stand-in for the Vungle SDK's download request (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.vungle.ads.internal.downloader;

public class c_2 {
}
