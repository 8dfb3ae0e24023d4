/*
 * Shares one lazily built value from an ei_2 instance, plus two mutable static slots, cache and
 * userAgent.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.ei_2;

import en.Lazy;

public abstract class HttpDefaults {
    public static final Lazy defaultClient =
            vd.b_2.q(new ei_2(20));

    public static cm.e_2 cache;
    public static String userAgent;
}
