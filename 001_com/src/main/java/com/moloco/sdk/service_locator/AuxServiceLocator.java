/*
 * Exposes two shared n_2 holders, each built once at class load by vd.b_2.q from
 * InternalServiceProvider case 27 or 28.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalServiceProvider;
import en.n_2;

public abstract class AuxServiceLocator {

  public static final n_2 auxLazyA = vd.b_2.q(new InternalServiceProvider(27));


  public static final n_2 auxLazyB = vd.b_2.q(new InternalServiceProvider(28));

}
