/*
 * Exposes one process-wide Lazy whose value comes from an ei_2 instance.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.ei_2;

import en.Lazy;

public abstract class HttpLazyDefaults {
    public static final Lazy lazyDefaults = vd.b_2.q(new ei_2(21));
}
