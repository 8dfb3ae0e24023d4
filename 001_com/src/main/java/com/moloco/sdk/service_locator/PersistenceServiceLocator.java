/*
 * Holds four n_2 holders from MediaServiceProvider cases 0 to 3. lazyA is read as the cm.e_2 store
 * and lazyD as the PersistentTransport, while EventsServiceLocator reads lazyB as its
 * PersistenceService.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import en.n_2;

public abstract class PersistenceServiceLocator {

  public static final n_2 lazyA = vd.b_2.q(new MediaServiceProvider(0));

  public static final n_2 lazyB = vd.b_2.q(new MediaServiceProvider(1));

  public static final n_2 lazyC = vd.b_2.q(new MediaServiceProvider(2));

  public static final n_2 lazyD = vd.b_2.q(new MediaServiceProvider(3));

  public static cm.e_2 getPersistenceStore() {
    return (cm.e_2)PersistenceServiceLocator.lazyA.getValue();
  }

  public static PersistentTransport getTransport() {
    return (PersistentTransport)PersistenceServiceLocator.lazyD.getValue();
  }
}
