/*
 * Keeps a single static json holder, created from an ei_2 when the class is initialized.
 */
package com.moloco.sdk.internal.ortb;

import com.ironsource.ei_2;

import en.n_2;

public abstract class OrtbJsonHolder {
    public static final n_2 json = vd.b_2.q(new ei_2(27));
}
