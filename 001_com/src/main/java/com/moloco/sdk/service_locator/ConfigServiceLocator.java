/*
 * Holds one n_2 holder built from ServiceProvider case 1; getConfigService reads its value and
 * casts it to ConfigService.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.config.ConfigService;
import en.n_2;

public abstract class ConfigServiceLocator {
  public static final n_2 configLazy = vd.b_2.q(new ServiceProvider(1));


  public static ConfigService getConfigService() {
    return (ConfigService)ConfigServiceLocator.configLazy.getValue();
  }
}
