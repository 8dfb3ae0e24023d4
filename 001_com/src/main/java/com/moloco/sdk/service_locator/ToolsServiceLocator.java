package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkLogger;
import com.moloco.sdk.internal.services.StorageService;
import en.n_2;

public abstract class ToolsServiceLocator {
  public static final n_2 lazyA = vd.b_2.q(new ServiceProvider(25));

  public static final n_2 lazyB = vd.b_2.q(new ServiceProvider(26));

  public static final n_2 lazyC = vd.b_2.q(new ServiceProvider(27));

  public static final n_2 lazyD = vd.b_2.q(new ServiceProvider(28));

  public static final n_2 lazyE = vd.b_2.q(new ServiceProvider(29));

  /**
   * Builds a new object on every call; nothing is cached here, unlike the fields above.
   */
  public static androidx.emoji2.text.n_2 createTextProcessor() {
    return new androidx.emoji2.text.n_2(xk.m_2.b(null), (char)0);
  }

  public static StorageService getStorage() {
    return (StorageService)ToolsServiceLocator.lazyA.getValue();
  }

  public static SdkLogger getSdkLogger() {
    return (SdkLogger)ToolsServiceLocator.lazyD.getValue();
  }
}
