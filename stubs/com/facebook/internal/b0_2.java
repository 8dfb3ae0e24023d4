// Stand-in for a launch callback (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.facebook.internal;

public interface b0_2 {
}
