// Stand-in for the Vungle SDK's asset listener (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.vungle.ads.internal.load;

public interface i_2 {
}
