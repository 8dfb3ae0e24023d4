/*
 * Holds five n_2 holders from ServiceProvider cases 25 to 29, with getters for the time provider
 * in lazyA and the identity provider in lazyD. EventsServiceLocator reads lazyB and lazyC
 * directly.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.IdentityProvider;
import com.moloco.sdk.internal.services.TimeProviderService;
import en.n_2;

public abstract class ToolsServiceLocator {
  public static final n_2 lazyA = vd.b_2.q(new ServiceProvider(25));

  public static final n_2 lazyB = vd.b_2.q(new ServiceProvider(26));

  public static final n_2 lazyC = vd.b_2.q(new ServiceProvider(27));

  public static final n_2 lazyD = vd.b_2.q(new ServiceProvider(28));

  public static final n_2 lazyE = vd.b_2.q(new ServiceProvider(29));

  public static androidx.emoji2.text.n_2 createTextProcessor() {
    // Builds a fresh instance on every call from xk.m_2.b(null) and a zero char.
    return new androidx.emoji2.text.n_2(xk.m_2.b(null), (char)0);
  }

  public static TimeProviderService getTimeProviderService() {
    return (TimeProviderService)ToolsServiceLocator.lazyA.getValue();
  }

  public static IdentityProvider getIdentityProvider() {
    return (IdentityProvider)ToolsServiceLocator.lazyD.getValue();
  }
}
