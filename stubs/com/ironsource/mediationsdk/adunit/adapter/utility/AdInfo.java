// Stand-in for IronSource's AdInfo (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
