// Stand-in for the AppLovin SDK's core (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl.sdk;

public class l_2 {
}
