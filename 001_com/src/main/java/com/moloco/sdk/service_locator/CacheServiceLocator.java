/*
 * One shared n_2 holder, built at class load from MediaServiceProvider case 4.
 */
package com.moloco.sdk.service_locator;

import en.n_2;

public abstract class CacheServiceLocator {
  public static final n_2 lazyA = vd.b_2.q(new MediaServiceProvider(4));
}
