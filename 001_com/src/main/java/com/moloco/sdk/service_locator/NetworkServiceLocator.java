/*
 * Keeps seven n_2 holders from ServiceProvider cases 13 to 19. Two getters cast the first two to
 * NetworkClient and NetworkStatus, and EventsServiceLocator reads lazyD directly as its
 * NetworkInfoService.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.NetworkClient;
import com.moloco.sdk.internal.services.NetworkStatus;
import en.n_2;

public abstract class NetworkServiceLocator {
  public static final n_2 lazyA = vd.b_2.q(new ServiceProvider(13));

  public static final n_2 lazyB = vd.b_2.q(new ServiceProvider(14));

  public static final n_2 lazyC = vd.b_2.q(new ServiceProvider(15));

  public static final n_2 lazyD = vd.b_2.q(new ServiceProvider(16));

  public static final n_2 lazyE = vd.b_2.q(new ServiceProvider(17));

  public static final n_2 lazyF = vd.b_2.q(new ServiceProvider(18));

  public static final n_2 lazyG = vd.b_2.q(new ServiceProvider(19));

  public static NetworkClient getNetworkClient() {
      return (NetworkClient)NetworkServiceLocator.lazyA.getValue();
  }

  public static NetworkStatus getNetworkStatus() {
      return (NetworkStatus)NetworkServiceLocator.lazyB.getValue();
  }

}
