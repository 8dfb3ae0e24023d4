/*
 * Holds n_2 holders built from ServiceProvider cases 2, 4 and 6 to 11.
 */
package com.moloco.sdk.service_locator;

import en.n_2;

public abstract class SdkServiceLocator {

  public static final n_2 lazyA = vd.b_2.q(new ServiceProvider(2));

  public static final n_2 lazyB = vd.b_2.q(new ServiceProvider(4));

  /**
   * Unlike its neighbours, this stores the case 5 provider itself instead of passing it through
   * vd.b_2.q.
   */
  public static final ServiceProvider lazyC = new ServiceProvider(5);

  public static final n_2 lazyD = vd.b_2.q(new ServiceProvider(6));

  public static final n_2 lazyE = vd.b_2.q(new ServiceProvider(7));

  public static final n_2 lazyF = vd.b_2.q(new ServiceProvider(8));

  public static final n_2 lazyG = vd.b_2.q(new ServiceProvider(9));
  public static final n_2 lazyH = vd.b_2.q(new ServiceProvider(10));
  public static final n_2 lazyI = vd.b_2.q(new ServiceProvider(11));

}
