/*
 * Wraps many small, unrelated jobs in one Runnable, so a single class can be handed to executors,
 * handlers and schedulers. taskType picks the branch of run(), and owner and arg carry the
 * receiver and the argument that the branch casts to the types it expects. Only the constructor
 * chosen, or the taskType passed to a generic constructor, ties a task to a case, so a mismatched
 * pair fails with ClassCastException when run() executes, not when the task is built. Most
 * branches forward to one component, and several measurement branches first check the worker
 * thread and start state before touching shared session, consent and upload state.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.helpshift.activities.HSMainActivity;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import account.AccountManager;
import appchannel.ChannelGroup;
import applog.ChannelLog;
import app.core2.AttrHelper;
import attributes.ChannelListener;
import bridge.EventDispatcher;
import channels.ChannelWrapper;
import channels.NotificationChannelManager;
import core.UnreadCountHandler;
import deferred.DeferredValue;
import dispatch.BoundedDispatcher;
import dispatch.DispatchSupport;
import events.ServiceEventInterceptor;
import jobs.JobServiceHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import lifecycle.ChannelHolder;
import listeners.ConfigListener;
import logging.SdkLog;
import app.report.ReportingHelper;
import recreate.RecreationCallbacks;
import recreate.RecreationHelper;
import startup.Initializer;
import tasks.Resource;
import tasks.ResourceGate;
import tasks.ResourceQueue;
import tasks.ResourceRequest;

public final class DispatchTask
  implements Runnable
{
  /**
   * Selects the branch of run(); any value without its own case, negatives included, falls to the
   * default branch that stores a weak Activity reference on an Analytics owner.
   */
  public final int taskType;
  /**
   * Not final because case 12 overwrites it with each task it polls, so the same object can be
   * dispatched again to continue draining.
   */
  public Object arg;
  /**
   * Receiver of the work; its expected type depends on taskType and is checked only by the cast in
   * run().
   */
  public final Object owner;
  
  @Override
  public final void run()
  {
    switch (taskType)
    {
    default: 
    {
      // A weak reference lets the Activity be collected even though the Analytics instance
      // outlives it.
      WeakReference<Activity> reference = new WeakReference<>((Activity)this.arg);
      ((Analytics)this.owner).d = reference;
      return;
    }
    case 28: 
    {
      Analytics analytics = (Analytics)this.owner;
      Context context = analytics.e;
      ChannelGroup channelGroup = analytics.a;
      AttrHelper helper = (AttrHelper)this.arg;
      // Registers the listener carried in the helper's secondary field on the channel group held
      // by Analytics.
      channelGroup.listeners.add((ChannelListener)helper.secondary);
      return;
    }
    case 27: 
    {
      ChannelGroup channelGroup = ((ChannelHolder)this.owner).channel;
      // The channel is disabled before it is suspended, and the semaphore is released last, so a
      // thread waiting on it resumes only after shutdown has been logged.
      channelGroup.enabled = false;
      channelGroup.suspend(false, new com.google.firebase.messaging.o_2());
      ChannelLog.log("AppCenter", "Channel completed shutdown.");
      ((Semaphore)this.arg).release();
      return;
    }
    // Here owner must be a Boolean, unlike most other cases, and it completes the deferred value
    // passed as arg.
    case 26: 
      ((DeferredValue)this.arg).complete((Boolean)this.owner);
      return;
    case 25: 
    {
      ResourceQueue queue = (ResourceQueue)this.owner;
      boolean hasRequests;
      // The request count is read under the queue's monitor; the request in arg is removed only if
      // the queue held at least one request at that check.
      synchronized (queue)
      {
        hasRequests = queue.requests.size() > 0;
      }
      if (hasRequests) {
        ((ResourceQueue)this.owner).requests.remove((ResourceRequest)this.arg);
      }
      return;
    }
    case 24: 
      // A cancelled resource turns this task into a no-op; otherwise the wrapped Runnable in owner
      // runs on this thread.
      if (!((Resource)this.arg).isCancelled()) {
        ((Runnable)this.owner).run();
      }
      return;
    case 23: 
    {
      ResourceGate gate = (ResourceGate)this.owner;
      // A result that arrives after the gate's cancelable was cancelled is dropped rather than
      // delivered to the callback.
      if (!gate.cancelable.isCancelled()) {
        gate.callback.onResult(this.arg);
      }
      return;
    }
    case 22: 
    {
      ChannelWrapper channel = (ChannelWrapper)this.arg;
      NotificationChannelManager manager = (NotificationChannelManager)this.owner;
      // NotificationChannel exists only from API 26 (Android O); on older versions the channel is
      // still saved to the registry, so it is recorded either way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.notificationManager.createNotificationChannel(channel.toNotificationChannel());
      }
      manager.registry.saveChannel(channel);
      return;
    }
    case 21: 
      try
      {
        // Blocks up to 9 seconds on get() of arg; finish() on the pending broadcast follows the
        // try, so it runs after success, failure, interruption and timeout alike.
        com.urbanairship.n_2.g("Finished processing notification intent with result %s.", (Boolean)((com.urbanairship.q_2)this.arg).get(9L, TimeUnit.SECONDS));
      }
      catch (InterruptedException | ExecutionException e)
      {
        com.urbanairship.n_2.c(e, "NotificationProxyReceiver - Exception when processing notification intent.");
        // This catch block covers both exception types, and either one re-asserts the thread's
        // interrupt status before the broadcast is finished.
        Thread.currentThread().interrupt();
      }
      catch (TimeoutException e)
      {
        com.urbanairship.n_2.d("NotificationProxyReceiver - Application took too long to process notification intent.");
      }
      ((BroadcastReceiver.PendingResult)this.owner).finish();
      return;
    case 20: 
    {
      String key = (String)this.arg;
      UnreadCountHandler handler = (UnreadCountHandler)this.owner;
      try
      {
        ConcurrentHashMap requests = (ConcurrentHashMap)handler.pendingRequests;
        // The per-key flag is created on first use and then set to true while the request is in
        // flight; the finally block clears it, and it can rely on the entry existing because it
        // was created before any call that might throw.
        if (!requests.containsKey(key)) {
          requests.put(key, new AtomicBoolean(false));
        }
        ((AtomicBoolean)requests.get(key)).compareAndSet(false, true);
        int status = ((ReportingHelper)handler.reportingHelper).executeRequest("sdkx_request_unread_message_count", key);
        // Any 2xx status counts as success, e.g. 204; a status such as 304 still dispatches the
        // event, with fromCache true, while an exception skips the event and is only logged.
        boolean success = status >= 200 && status < 300;
        HashMap map = new HashMap<>();
        map.put("count", ((AccountManager)handler.accountManager).getUnreadCount());
        map.put("fromCache", !success);
        ((EventDispatcher)handler.eventDispatcher).dispatchEvent("receivedUnreadMessageCount", map);
      }
      catch (Exception e)
      {
        SdkLog.logError("rqUnrdCntHdlr", "Error in fetching unread count from remote", e);
      }
      finally
      {
        ((AtomicBoolean)((ConcurrentHashMap)handler.pendingRequests).get(key)).set(false);
      }
      return;
    }
    case 19: 
    {
      String value = (String)this.arg;
      com.google.firebase.messaging.MultiRoleComponent.f((com.google.firebase.messaging.MultiRoleComponent)this.owner, value, HSMainActivity.class);
      return;
    }
    case 18: 
    {
      DeferredValue deferred = (DeferredValue)this.owner;
      // Every queued listener in tertiary receives arg once, after which the list is set to null;
      // case 17 instead hands a single listener the value already stored in secondary.
      Iterator iterator = ((LinkedList)deferred.tertiary).iterator();
      while (iterator.hasNext()) {
        ((ConfigListener)iterator.next()).accept(this.arg);
      }
      deferred.tertiary = null;
      return;
    }
    case 17: 
    {
      Object value = ((DeferredValue)this.owner).secondary;
      ((ConfigListener)this.arg).accept(value);
      return;
    }
    case 16: 
    {
      Object token = this.owner;
      Object target = this.arg;
      try
      {
        // When reflection found the variant that takes a reason string it is used; otherwise
        // performStop is called with only the token and false.
        Method performStopWithReason = RecreationHelper.performStopWithReason;
        if (performStopWithReason != null) {
          performStopWithReason.invoke(target, token, Boolean.FALSE, "AppCompat recreation");
        } else {
          RecreationHelper.performStop.invoke(target, token, Boolean.FALSE);
        }
      }
      catch (RuntimeException e)
      {
        // Only a plain RuntimeException whose message starts with "Unable to stop" is rethrown;
        // subclasses and other messages are swallowed silently, and any other Throwable from the
        // reflective call is logged.
        if ((e.getClass() == RuntimeException.class) && (e.getMessage() != null) && (e.getMessage().startsWith("Unable to stop"))) {
          throw e;
        }
      }
      catch (Throwable e)
      {
        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
      }
      return;
    }
    case 15: 
      ((Application)this.arg).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.owner);
      return;
    // Here arg is the callbacks object and owner is the activity, the reverse of case 15, where
    // owner holds the callbacks.
    case 14: 
      ((RecreationCallbacks)this.arg).currentActivity = this.owner;
      return;
    case 13: 
    {
      Context context = (Context)this.arg;
      TaskCompletionSource completion = (TaskCompletionSource)this.owner;
      try
      {
        // The task source gets null on success or the thrown exception on failure; only Exception
        // is caught, so other throwables propagate out of run().
        Initializer.initialize(context);
        completion.setResult(null);
      }
      catch (Exception e)
      {
        completion.setException(e);
      }
      return;
    }
    case 12: 
      try
      {
        // Runs arg, then keeps polling the dispatcher's queue on the same thread until it is
        // empty; an error from a task goes to the coroutine exception handler instead of ending
        // the loop.
        int processed = 0;
        for (;;)
        {
          try
          {
            ((Runnable)this.arg).run();
          }
          catch (Throwable e)
          {
            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
          }
          Runnable next = ((BoundedDispatcher)this.owner).pollTask();
          if (next == null) {
            return;
          }
          // Storing the next task in this same object lets it be posted again as-is when the loop
          // yields.
          this.arg = next;
          // after 16 tasks, hand the thread back if the dispatcher asks for it
          if (++processed >= 16)
          {
            BoundedDispatcher dispatcher = (BoundedDispatcher)this.owner;
            // processed is never reset, so from the sixteenth task on every iteration re-checks;
            // when a dispatch is needed this object is re-posted with arg already holding the next
            // task, and the thread returns.
            if (DispatchSupport.isDispatchNeeded(dispatcher.delegate, dispatcher))
            {
              DispatchSupport.dispatchYielding(dispatcher.delegate, dispatcher, this);
              return;
            }
          }
        }
      }
      catch (Throwable e)
      {
        BoundedDispatcher dispatcher = (BoundedDispatcher)this.owner;
        // Task errors are caught inside the loop, so a Throwable reaching here comes from polling
        // or yielding; it drops this worker from RUNNING_WORKERS under workerLock and is then
        // rethrown.
        synchronized (dispatcher.workerLock)
        {
          BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher);
        }
        throw e;
      }
    case 11: 
    {
      JobServiceHelper helper = (JobServiceHelper)this.arg;
      // The service held by the helper must implement JobCallback; it reports the job parameters
      // in owner as complete.
      Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
      ((JobCallback)(Service)helper.service).completeJob((JobParameters)this.owner);
      return;
    }
    case 10: 
    {
      AppServices services = (AppServices)this.arg;
      // The pending list is created lazily, on the worker thread, and runPendingTasks is called
      // right after adding, so the Runnable from owner joins any earlier ones before the list is
      // processed.
      services.ensureStarted();
      services.getWorker().checkOnWorkerThread();
      if (services.pendingTasks == null) {
        services.pendingTasks = new ArrayList<>();
      }
      services.pendingTasks.add((Runnable)this.owner);
      services.runPendingTasks();
      return;
    }
    case 9: 
    {
      UploadCoordinator coordinator = ((ServiceBridge)this.owner).coordinator;
      // The service reference is cleared first, so no later call uses the failed connection.
      coordinator.service = null;
      // Only result code 7777 schedules a retry, through a single-thread scheduler created once
      // and reused, after RECONNECT_DELAY milliseconds, wrapping this task with mode 2; every
      // other code ends in onConnectionFailed.
      if (((ConnectionResult)this.arg).g == 7777)
      {
        if (coordinator.reconnectExecutor == null) {
          coordinator.reconnectExecutor = Executors.newScheduledThreadPool(1);
        }
        coordinator.reconnectExecutor.schedule(new DeferredTask(this, 2), ((Long)ConfigKeys.RECONNECT_DELAY.get(null)).longValue(), TimeUnit.MILLISECONDS);
      }
      else
      {
        coordinator.onConnectionFailed();
      }
      return;
    }
    case 8: 
      ((ServiceBridge)this.owner).coordinator.onServiceDisconnected((ComponentName)this.arg);
      return;
    case 7: 
    {
      UploadCoordinator coordinator = (UploadCoordinator)this.owner;
      MeasurementService service = coordinator.service;
      AppMeasurementComponent component = (AppMeasurementComponent)coordinator.component;
      // Without a bound service the screen change is only logged as lost; it is not queued for
      // later.
      if (service == null)
      {
        Logger2 logger = component.logger;
        AppMeasurementComponent.requireLogger(logger);
        logger.errorLogger.log("Failed to send current screen to service");
        return;
      }
      try
      {
        ScreenInfo screen = (ScreenInfo)this.arg;
        // A null ScreenInfo is sent as instance id 0 with null name and class, which clears the
        // current screen.
        if (screen == null) {
          service.setCurrentScreen(0L, null, null, component.context.getPackageName());
        } else {
          service.setCurrentScreen(screen.screenInstanceId, screen.screenName, screen.screenClass, component.context.getPackageName());
        }
        // Recorded only after the remote call succeeded; a RemoteException skips it and is logged.
        coordinator.recordServiceCall();
      }
      catch (RemoteException e)
      {
        Logger2 logger = component.logger;
        AppMeasurementComponent.requireLogger(logger);
        logger.errorLogger.logWithArg(e, "Failed to send current screen to the service");
      }
      return;
    }
    case 6: 
    {
      AppMeasurementComponent component = (AppMeasurementComponent)((SessionState)this.arg).component;
      AppSettings appSettings = component.getAppSettings();
      String previous = appSettings.currentId;
      String current = (String)this.owner;
      // Settings reset only when an earlier id existed and differs: null to "a" keeps them, "a" to
      // "a" keeps them, while "a" to "b" and "a" to null reset them. The new id is stored in every
      // case.
      boolean changed = previous != null && !previous.equals(current);
      appSettings.currentId = current;
      if (changed) {
        component.getAppSettings().reset();
      }
      return;
    }
    case 5: 
    {
      SessionState state = (SessionState)this.arg;
      state.checkOnWorkerThread();
      // Triggers are handled only on API 30 (Android R) and later; on older versions the list in
      // owner is ignored.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      {
        ConsentSettings settings = ((AppMeasurementComponent)state.component).settings;
        AppMeasurementComponent.requireInitialized(settings);
        SparseArray timestamps = settings.getTriggerTimestamps();
        for (zzoh trigger : (List<zzoh>)this.owner)
        {
          int id = trigger.h;
          // A trigger is skipped when timestamps holds an entry at its h that is at least its g,
          // e.g. stored 500 against g 400 skips it, while stored 300 queues it.
          if (timestamps.contains(id) && (Long)timestamps.get(id) >= trigger.g) {
            continue;
          }
          state.getPendingTriggers().add(trigger);
        }
        // Runs once after the loop, even when every trigger was skipped.
        state.processTriggers();
      }
      return;
    }
    case 4: 
    {
      SessionState state = ((AppMeasurementDynamiteService)this.owner).a.sessionState;
      AppMeasurementComponent.requireActive(state);
      ServiceEventInterceptor interceptor = (ServiceEventInterceptor)this.arg;
      state.checkOnWorkerThread();
      state.checkStarted();
      EventInterceptor current = state.eventInterceptor;
      // Passing the same instance again skips the check; a different instance is checked against
      // current being null, with the "already set" message. The field is assigned afterwards in
      // both cases.
      if (interceptor != current) {
        com.google.android.gms.common.internal.e0_2.j("EventInterceptor already set.", current == null);
      }
      state.eventInterceptor = interceptor;
      return;
    }
    case 3: 
    {
      SessionState state = (SessionState)this.owner;
      AppMeasurementComponent component = (AppMeasurementComponent)state.component;
      ConsentSettings settings = component.settings;
      AppMeasurementComponent.requireInitialized(settings);
      settings.checkOnWorkerThread();
      settings.checkOnWorkerThread();
      DmaConsent stored = DmaConsent.parse(settings.getPreferences().getString("dma_consent_settings", null));
      DmaConsent proposed = (DmaConsent)this.arg;
      int storedSource = stored.source;
      int proposedSource = proposed.source;
      // Stored and proposed consent are compared only by source precedence; only an accepted value
      // replaces the string under dma_consent_settings.
      boolean accepted = ConsentUtils.canOverride(proposedSource, storedSource);
      Logger2 logger = component.logger;
      if (accepted)
      {
        SharedPreferences.Editor editor = settings.getPreferences().edit();
        editor.putString("dma_consent_settings", proposed.value);
        editor.apply();
        AppMeasurementComponent.requireLogger(logger);
        logger.debugLogger.logWithArg(proposed, "Setting DMA consent(FE)");
        AppMeasurementComponent owning = (AppMeasurementComponent)state.component;
        // After saving, a reachable service gets a ConsentUpdateTask; otherwise a connected
        // coordinator queues an update carrying fresh app info, and if neither holds nothing is
        // sent now.
        if (owning.getUploadCoordinator().isServiceAvailable())
        {
          UploadCoordinator coordinator = owning.getUploadCoordinator();
          coordinator.checkOnWorkerThread();
          coordinator.checkStarted();
          coordinator.runOrQueue(new ConsentUpdateTask(coordinator, 1));
        }
        else
        {
          UploadCoordinator coordinator = owning.getUploadCoordinator();
          coordinator.checkOnWorkerThread();
          coordinator.checkStarted();
          if (coordinator.isConnected())
          {
            zzr appInfo = coordinator.getAppInfo(false);
            coordinator.runOrQueue(new ScreenUpdateTask(coordinator, appInfo));
          }
        }
      }
      else
      {
        AppMeasurementComponent.requireLogger(logger);
        // A rejected proposal leaves the stored consent unchanged and logs only its source.
        logger.warnLogger.logWithArg(Integer.valueOf(proposedSource), "Lower precedence consent source ignored, proposed source");
      }
      return;
    }
    case 2: 
      ((SessionState)this.owner).setMeasurementEnabled((Boolean)this.arg, true);
      return;
    case 1: 
    {
      SessionState state = (SessionState)this.owner;
      SessionTracker tracker = ((AppMeasurementComponent)state.component).sessionTracker;
      AppMeasurementComponent.requireActive(tracker);
      AppMeasurementComponent component = (AppMeasurementComponent)tracker.component;
      ConsentSettings settings = component.settings;
      AppMeasurementComponent.requireInitialized(settings);
      Long sessionId;
      // No id is returned when analytics storage consent is denied, when the session has expired
      // at the current time, or when the stored id is 0, which is treated as unset.
      if (!settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE))
      {
        Logger2 logger = component.logger;
        AppMeasurementComponent.requireLogger(logger);
        logger.infoLogger.log("Analytics storage consent denied; will not get session id");
        sessionId = null;
      }
      else
      {
        ConsentSettings current = component.settings;
        AppMeasurementComponent.requireInitialized(current);
        if (!current.isSessionExpired(System.currentTimeMillis()))
        {
          LongPreference stored = current.sessionId;
          if (stored.get() != 0L) {
            sessionId = stored.get();
          } else {
            sessionId = null;
          }
        }
        else
        {
          sessionId = null;
        }
      }
      AppMeasurementComponent owning = (AppMeasurementComponent)state.component;
      zzcu receiver = (zzcu)this.arg;
      // A found id is delivered through the notifier; otherwise the receiver's zzb is called with
      // null directly, and a RemoteException from that call is only logged.
      if (sessionId != null)
      {
        UploadNotifier notifier = owning.utils;
        AppMeasurementComponent.requireInitialized(notifier);
        notifier.sendLong(receiver, sessionId);
      }
      else
      {
        try
        {
          receiver.zzb(null);
        }
        catch (RemoteException e)
        {
          Logger2 logger = owning.logger;
          AppMeasurementComponent.requireLogger(logger);
          logger.errorLogger.logWithArg(e, "getSessionId failed with exception");
        }
      }
      return;
    }
    case 0: 
    {
      MeasurementServiceStub stub = (MeasurementServiceStub)this.owner;
      stub.services.ensureStarted();
      zzah property = (zzah)this.arg;
      Object value = property.h.zza();
      AppServices services = stub.services;
      // A null value from h.zza() removes the conditional property and a non-null one sets it; in
      // both branches nothing happens when no app info exists for the property's f.
      if (value == null)
      {
        String appId = property.f;
        com.google.android.gms.common.internal.e0_2.h(appId);
        zzr appInfo = services.getAppInfo(appId);
        if (appInfo != null) {
          services.removeConditionalProperty(property, appInfo);
        }
      }
      else
      {
        String appId = property.f;
        com.google.android.gms.common.internal.e0_2.h(appId);
        zzr appInfo = services.getAppInfo(appId);
        if (appInfo != null) {
          services.setConditionalProperty(property, appInfo);
        }
      }
      return;
    }
    }
  }
  
  /**
   * Generic form for types without a typed constructor; nothing is checked, so owner and arg must
   * match what run() casts for that type.
   */
  public DispatchTask(int taskType, Object owner, Object arg)
  {
    this.taskType = taskType;
    this.arg = arg;
    this.owner = owner;
  }
  
  /**
   * The helper is only null-checked, not stored.
   */
  public DispatchTask(JobServiceHelper helper, AppServices services, Runnable task)
  {
    this.taskType = 10;
    this.arg = services;
    this.owner = task;
    Objects.requireNonNull(helper);
  }
  
  /**
   * Each typed constructor fixes taskType and rejects a null owner, while arg may be null.
   */
  public DispatchTask(SessionState state, zzcu receiver)
  {
    this.taskType = 1;
    this.arg = receiver;
    Objects.requireNonNull(state);
    this.owner = state;
  }
  
  public DispatchTask(SessionState state, Boolean enabled)
  {
    this.taskType = 2;
    this.arg = enabled;
    Objects.requireNonNull(state);
    this.owner = state;
  }
  
  public DispatchTask(SessionState state, DmaConsent consent)
  {
    this.taskType = 3;
    this.arg = consent;
    Objects.requireNonNull(state);
    this.owner = state;
  }
  
  /**
   * Builds the connection-failure task of case 9 for a non-null bridge.
   */
  public DispatchTask(ServiceBridge bridge, ConnectionResult result)
  {
    this.taskType = 9;
    this.arg = result;
    Objects.requireNonNull(bridge);
    this.owner = bridge;
  }
  
  /**
   * A null screen is allowed here and is sent by case 7 as a cleared screen.
   */
  public DispatchTask(UploadCoordinator coordinator, ScreenInfo screen)
  {
    this.taskType = 7;
    this.arg = screen;
    Objects.requireNonNull(coordinator);
    this.owner = coordinator;
  }
  
  /**
   * The boolean parameter is ignored; otherwise this matches the three-argument constructor with
   * arg and owner given in the reverse order.
   */
  public DispatchTask(Object arg, boolean flag, Object owner, int taskType)
  {
    this.taskType = taskType;
    this.arg = arg;
    this.owner = owner;
  }
}
