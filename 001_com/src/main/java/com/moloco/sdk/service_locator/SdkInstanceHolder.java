/*
 * Singleton that holds a volatile SdkInstance slot and three n_2 holders from ServiceProvider
 * cases 20 to 22.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkInstance;
import en.n_2;

public final class SdkInstanceHolder  {
    public static final SdkInstanceHolder INSTANCE = new SdkInstanceHolder();
    /**
     * Volatile, so a write on one thread is seen by later reads on other threads.
     */
    public static volatile SdkInstance instance;
    public static final n_2 lazyC = vd.b_2.q(new ServiceProvider(20));
    public static final n_2 lazyD = vd.b_2.q(new ServiceProvider(21));
    public static final n_2 lazyE = vd.b_2.q(new ServiceProvider(22));
}
