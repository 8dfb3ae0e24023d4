/*
 * Holds three n_2 holders from MediaServiceProvider cases 5 to 7 and assembles an EventsService
 * from values gathered across the other locators. Because createEventsService reads static fields
 * of NetworkServiceLocator, PersistenceServiceLocator and ToolsServiceLocator, its first call also
 * initialises those classes.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.PersistenceService;
import com.moloco.sdk.internal.services.ToolService;
import com.moloco.sdk.internal.services.events.EventsComponent;
import com.moloco.sdk.internal.services.events.EventsService;
import com.moloco.sdk.internal.services.proto.ProtoService;
import com.moloco.sdk.internal.services.usertracker.UserTracker;
import en.n_2;

public abstract class EventsServiceLocator {
  public static final n_2 lazyA = vd.b_2.q(new MediaServiceProvider(5));

  public static final n_2 lazyB = vd.b_2.q(new MediaServiceProvider(6));

  public static final n_2 lazyC = vd.b_2.q(new MediaServiceProvider(7));

  public static EventsService createEventsService() {
    // Makes a new EventsService on every call, passing in constructor order the network client,
    // persistence lazyB, network status, network info lazyD, user tracker lazyB, tool lazyC, proto
    // lazyB and events component lazyC.
    return new EventsService(NetworkServiceLocator.getNetworkClient(),
            (PersistenceService)PersistenceServiceLocator.lazyB.getValue(), NetworkServiceLocator.getNetworkStatus(),
            (NetworkInfoService)NetworkServiceLocator.lazyD.getValue(),
            (UserTracker)EventsServiceLocator.lazyB.getValue(), (ToolService)ToolsServiceLocator.lazyC.getValue(),
            (ProtoService)ToolsServiceLocator.lazyB.getValue(),
            (EventsComponent)EventsServiceLocator.lazyC.getValue());
  }

}
