// Stand-in for an IronSource SDK class (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource;

public class ze_2 {
}
