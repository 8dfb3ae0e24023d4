/*
 * Keeps six static n_2 holders, built at class load from InternalServiceProvider cases 21 to 26,
 * and three getters that read a holder's value and cast it to a service type. A getter throws
 * ClassCastException if its holder yields an object of another type.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalServiceProvider;
import com.moloco.sdk.internal.bidsession.BidSessionService;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.SessionService;
import en.n_2;

public abstract class CoreServiceLocator {
  public static final n_2 trackerLazy = vd.b_2.q(new InternalServiceProvider(21));

  public static final n_2 bidSessionLazy = vd.b_2.q(new InternalServiceProvider(22));

  public static final n_2 sessionLazy = vd.b_2.q(new InternalServiceProvider(23));

  public static final n_2 errorHandlerLazy = vd.b_2.q(new InternalServiceProvider(24));

  public static final n_2 serviceLazyE = vd.b_2.q(new InternalServiceProvider(25));

  public static final n_2 serviceLazyF = vd.b_2.q(new InternalServiceProvider(26));

  /**
   * Reads sessionLazy, built from case 23.
   */
  public static SessionService getSession() {
      return (SessionService)CoreServiceLocator.sessionLazy.getValue();
  }

  public static BidSessionService getBidSession() {
      // Reads serviceLazyF, built from case 26, and casts it to BidSessionService.
      return (BidSessionService)CoreServiceLocator.serviceLazyF.getValue();
  }

  /**
   * Reads errorHandlerLazy, built from case 24.
   */
  public static ErrorHandler getErrorHandler() {
      return (ErrorHandler)CoreServiceLocator.errorHandlerLazy.getValue();
  }

}
