/*
 * Runs one of many unrelated background jobs, chosen by an integer task code. The jobs include a
 * legacy support-data migration with core wiring, analytics event and upload handling, remote
 * service calls over Binder parcels, lifecycle replay, notification channel lookup and App Center
 * service start-up. Each instance holds the code and three untyped slots (state, target, data);
 * the constructors fix the code and fill the slots, and run() casts the slots back to the types
 * its case expects. Code 11 wraps another TaskRunnable so a waiting thread can learn when it has
 * finished. Codes 26 and 27 gate a wrapped runnable on enablement flags, and any code with no case
 * of its own goes to the default service-start path.
 */
package app.background;

import ads_mobile_sdk.bw2;
import ads_mobile_sdk.o01;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import account.AccountManager;
import actors.RetryingExecutor;

import app.compose.HpoaClient;
import app.compose.HpoaSession;
import app.compose.HsdpClient;
import app.compose.PrewarmCallback;
import app.compose.PrewarmTarget;
import app.compose.SessionCallback;

import appcenter.AbstractService;
import appcenter.ServiceManager;

import behavior.ScrollingHeaderBehavior;

import channel.LogChannel;

import app.webchat.ChatFragment;
import chat.JsResultCallback;

import clock.DefaultClock;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.firebase.messaging.p_2;
import com.microsoft.appcenter.crashes.Crashes;
import com.urbanairship.q_2;

import connection.ServiceConnectionHandler;

import crashes.CrashReportTask;

import crashlogs.AttachmentLog;
import crashlogs.ErrorLog;
import crashlogs.HandledErrorLog;

import app.dispatch5.DispatchAdapter;

import fragments.ViewStateUtils;

import helpshift.HelpshiftCore;
import helpshift.HelpshiftThreadFactory;

import app.dispatch4.TaggedHolder;

import hosting.LifecycleHost;

import hslog.HelpshiftLog;

import ingestion.LogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.AnalyticsDatabase;
import app.analytics.AppServices;
import app.analytics.ConsentSettings;
import app.analytics.QueuedBatch;
import app.analytics.ConfigStore;
import app.analytics.UploadNotifier;
import app.analytics.MeasurementService;
import app.analytics.UploadCoordinator;
import app.analytics.JobCompletionHandler;
import app.analytics.AppMeasurementComponent;
import app.analytics.SessionState;
import app.analytics.Logger2;
import app.analytics.EventUploader;
import app.analytics.EventBuilder;
import app.analytics.ExecutorConfig;
import app.analytics.ConsentType;
import app.analytics.TaskFactory;
import app.analytics.StringSanitizer;
import app.analytics.BackoffState;

import legacydb.LegacyDatabase;

import lifecycle.AutoLifecycleTracker;
import lifecycle.ManualLifecycleTracker;

import logs.LogEntry;
import logs.StartServiceLog;

import messenger.DirectExecutor;
import messenger.LatchCompletionListener;
import messenger.MessageRequest;
import messenger.MessengerClient;

import migration.HelpshiftMigrator;

import notifications.ChannelWrapper;
import notifications.NotificationChannelManager;

import registry.ModuleRegistry;

import remote.HpoaService;
import remote.HpoaServiceProxy;
import remote.HsdpService;
import remote.HsdpServiceProxy;

import app.report.ReportingHelper;

import reports.CrashReport;

import resources.ResourceFactory;
import resources.ResourceRequest;
import resources.ResourceResult;
import resources.ResourceSink;

import retry.RetryConfig;

import sending.ReportQueue;

import serial.Serializer;

import session.SessionHolder;

import storage.SharedPreferencesManager;

import tracking.LifecycleTracker;

import transport.ActorDelegate;

import uris.UriBuilder;

import utils.AppCenterLog;
import utils.HandlerUtils;

/**
 * Runnable that performs one of several tasks, selected by {@code taskType}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the case in run(); set once in the constructor and never changed.
     */
    public final int taskType;
    /**
     * state, target and data are untyped slots whose meaning depends on taskType. For code 11,
     * state holds the done flag, target the wrapped task and data the monitor. A slot filled with
     * the wrong type makes run() fail with ClassCastException.
     */
    public final Object state;
    public final Object target;
    public final Object data;

    /**
     * General constructor: stores the slots exactly as given. Callers must place each object in
     * the slot that run() casts for that code.
     */
    public TaskRunnable(Object stateObject, Object targetObject, Object dataObject, int type) {
        this.taskType = type;
        this.state = stateObject;
        this.target = targetObject;
        this.data = dataObject;
    }

    /**
     * Gives the same result as the four-argument constructor, with the arguments in target, data,
     * state order. The boolean only makes the signature distinct and is never read.
     */
    public TaskRunnable(Object targetObject, Object dataObject, Object stateObject, boolean unused, int type) {
        this.taskType = type;
        this.target = targetObject;
        this.data = dataObject;
        this.state = stateObject;
    }

    /**
     * Builds a code-11 wrapper around another TaskRunnable, with a fresh Object as the monitor and
     * a false AtomicBoolean as the done flag. A thread can synchronize on data and wait until
     * state reads true.
     */
    public TaskRunnable(TaskRunnable taskRunnable) {
        this.taskType = 11;
        this.data = new Object();
        this.state = new AtomicBoolean(false);
        this.target = taskRunnable;
    }

    /**
     * Code 6: replays the host's current lifecycle stage into the callback. The key picks this
     * callback's Bundle out of the host's saved state. requireNonNull makes a null host fail here
     * rather than later inside run().
     */
    public TaskRunnable(LifecycleHost lifecycleHost, com.google.android.gms.common.api.internal.m_2 callback, String key) {
        this.taskType = 6;
        this.target = callback;
        this.data = key;
        Objects.requireNonNull(lifecycleHost);
        this.state = lifecycleHost;
    }

    /**
     * Code 14: the uploader goes in state, the conditional property in target and the app metadata
     * in data. Codes 15 and 17 below use the same layout.
     */
    public TaskRunnable(EventUploader eventUploader, zzah conditionalProperty, zzr appMetadata) {
        this.taskType = 14;
        this.target = conditionalProperty;
        this.data = appMetadata;
        Objects.requireNonNull(eventUploader);
        this.state = eventUploader;
    }

    /**
     * Code 15: an event to be logged, possibly through the app's evaluator.
     */
    public TaskRunnable(EventUploader eventUploader, zzbg event, zzr appMetadata) {
        this.taskType = 15;
        this.target = event;
        this.data = appMetadata;
        Objects.requireNonNull(eventUploader);
        this.state = eventUploader;
    }

    /**
     * Code 17: a user property to save or remove.
     */
    public TaskRunnable(EventUploader eventUploader, zzpl userProperty, zzr appMetadata) {
        this.taskType = 17;
        this.target = userProperty;
        this.data = appMetadata;
        Objects.requireNonNull(eventUploader);
        this.state = eventUploader;
    }

    /**
     * Code 19: the AtomicReference is both the result holder and the monitor that the caller waits
     * on.
     */
    public TaskRunnable(UploadCoordinator uploadCoordinator, AtomicReference atomicReference, zzr appMetadata) {
        this.taskType = 19;
        this.target = atomicReference;
        this.data = appMetadata;
        Objects.requireNonNull(uploadCoordinator);
        this.state = uploadCoordinator;
    }

    /**
     * Code 9 uses a different layout: the session holder is in data, the event name in target and
     * the event map in state.
     */
    public TaskRunnable(SessionHolder sessionHolder, String eventName, HashMap eventData) {
        this.taskType = 9;
        this.data = sessionHolder;
        this.target = eventName;
        this.state = eventData;
    }

    @Override
    public final void run() {

        // Dispatches on the fixed code. Every case ends in return, so no case falls through into
        // the next.
        switch (this.taskType) {
            // Code 0 first migrates legacy support data while holding the migrator's lock, then
            // wires the core object graph from target (the core), data (the Application) and state
            // (a config HashMap). The migration runs only when the legacy key-value database
            // exists and migration_state is still 0.
            case 0: {
                HelpshiftCore helpshiftCore = (HelpshiftCore) this.target;
                HelpshiftMigrator helpshiftMigrator = helpshiftCore.migrator;
                synchronized (helpshiftMigrator) {
                    int migrationState = 1;
                    try {
                        int storedState = ((SharedPreferences) helpshiftMigrator.preferences).getInt("migration_state", 0);
                        if (!helpshiftMigrator.databaseExists("__hs__db_support_key_values") || storedState != 0) {
                            ((com.facebook.a_2) helpshiftMigrator.logger).getClass();
                            Log.d("Helpshift_Migrator", "Migration not required, skipping");
                        } else {
                            // Both legacy databases are opened once before the attempts and stay
                            // open across them. The finally block below closes whichever fields
                            // are non-null.
                            helpshiftMigrator.supportDatabase = new LegacyDatabase((Application) helpshiftMigrator.application, "__hs__db_support_key_values", null, 1, 0);
                            helpshiftMigrator.usersDatabase = new LegacyDatabase((Application) helpshiftMigrator.application, "__hs_db_helpshift_users", null, 2, 1);

                            boolean dataMigratedSuccess = false;
                            boolean userMigratedSuccess = false;
                            boolean legacyAnalyticsMigrated = false;
                            int attempt = 0;
                            // Makes up to three passes. attempt only advances on a failed pass,
                            // and a pass where all three steps succeed breaks out at once: fail,
                            // fail, succeed gives failure messages for attempts 1 and 2, then a
                            // break. Every pass reruns all three steps, including ones that
                            // already succeeded.
                            while (attempt < 3) {
                                helpshiftMigrator.attempts = helpshiftMigrator.attempts + 1;
                                dataMigratedSuccess = helpshiftMigrator.migrateKeyValueData();
                                userMigratedSuccess = helpshiftMigrator.migrateUsers();
                                helpshiftMigrator.logStep("User data migration", userMigratedSuccess);
                                helpshiftMigrator.recordStep("User Data : ", userMigratedSuccess);
                                legacyAnalyticsMigrated = helpshiftMigrator.migrateLegacyAnalyticsIds();
                                helpshiftMigrator.logStep("Legacy analytics event ID data migration", legacyAnalyticsMigrated);
                                helpshiftMigrator.recordStep("Legacy Analytics Id : ", legacyAnalyticsMigrated);
                                if (!dataMigratedSuccess || !userMigratedSuccess || !legacyAnalyticsMigrated) {
                                    ((com.facebook.a_2) helpshiftMigrator.logger).a("Native SDK to SDK X migration failed! Attempt : " + (++attempt), null);
                                } else {
                                    break;
                                }
                            }
                            // Only the flags from the last pass decide the state: 1 when all three
                            // steps succeeded, -1 otherwise. The value is committed synchronously,
                            // and any non-zero stored state skips migration on later runs. If an
                            // exception escapes instead, nothing is committed and 0 stays stored,
                            // so the next run tries again.
                            if (!dataMigratedSuccess || !userMigratedSuccess || !legacyAnalyticsMigrated) {
                                migrationState = -1;
                            }
                            helpshiftMigrator.onMigrationComplete(migrationState);
                            helpshiftMigrator.reportMigrationState(migrationState);
                            ((SharedPreferences) helpshiftMigrator.preferences).edit().putInt("migration_state", migrationState).commit();
                        }
                    } catch (Exception exc) {
                        ((com.facebook.a_2) helpshiftMigrator.logger).a("Migration failed with exception", exc);
                    } finally {
                        // Close errors are only logged, so they cannot stop the wiring that
                        // follows.
                        try {
                            LegacyDatabase supportDatabase = (LegacyDatabase) helpshiftMigrator.supportDatabase;
                            if (supportDatabase != null) {
                                supportDatabase.close();
                            }
                            LegacyDatabase usersDatabase = (LegacyDatabase) helpshiftMigrator.usersDatabase;
                            if (usersDatabase != null) {
                                usersDatabase.close();
                            }
                        } catch (Exception closeException) {
                            Log.e("Helpshift_Migrator", "Error closing DB instance", closeException);
                        }
                    }
                }
                // The graph below is built whether migration ran, was skipped or threw, because
                // the catch above absorbs the exception. Order matters: each component reads core
                // fields assigned by earlier lines, for example the first ModuleRegistry needs
                // contextHolder, taskFactory and requestAdapter already set.
                HelpshiftCore helpshiftCore2 = (HelpshiftCore) this.target;
                Application application = (Application) this.data;
                helpshiftCore2.getClass();
                // A single-thread scheduled pool, later assigned as the RetryingExecutor's
                // executor.
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(
                        1,
                        new HelpshiftThreadFactory(0));
                helpshiftCore2.scheduledExecutor = scheduledThreadPoolExecutor;

                DispatchAdapter dispatchAdapter = helpshiftCore2.dispatchAdapter;
                TaggedHolder taggedHolder = new TaggedHolder(5, application, dispatchAdapter);
                helpshiftCore2.contextHolder = taggedHolder;

                com.google.firebase.messaging.MultiRoleComponent messagingClient = new com.google.firebase.messaging.MultiRoleComponent(11);
                messagingClient.d = application;
                messagingClient.b_4 = taggedHolder;
                messagingClient.c = dispatchAdapter;
                p_2 typedHolder = helpshiftCore2.typedHolder;
                messagingClient.f = typedHolder;

                helpshiftCore2.messagingClient = messagingClient;

                // A second DispatchAdapter that delegates to the core's own adapter. It is stored
                // as requestAdapter and passed into the registries and actors below.
                DispatchAdapter dispatchAdapter2 = new DispatchAdapter(13, false);
                dispatchAdapter2.delegate = dispatchAdapter;
                helpshiftCore2.requestAdapter = dispatchAdapter2;

                helpshiftCore2.taskFactory = new TaskFactory(17);
                helpshiftCore2.authHolder = new p_2(dispatchAdapter, taggedHolder);
                SessionHolder sessionHolder = new SessionHolder(typedHolder);
                helpshiftCore2.sessionHolder = sessionHolder;
                TaggedHolder taggedHolder2 = helpshiftCore2.contextHolder;
                TaskFactory taskFactory = helpshiftCore2.taskFactory;
                DispatchAdapter dispatchAdapter3 = helpshiftCore2.requestAdapter;

                ModuleRegistry moduleRegistry = new ModuleRegistry();
                moduleRegistry.sixth = taggedHolder2;
                moduleRegistry.first = dispatchAdapter;
                moduleRegistry.second = typedHolder;
                moduleRegistry.fifth = sessionHolder;
                moduleRegistry.third = taskFactory;
                moduleRegistry.fourth = dispatchAdapter3;
                helpshiftCore2.moduleRegistry = moduleRegistry;

                Object accountManagerInstance = AccountManager.instance;

                ModuleRegistry moduleRegistry2 = helpshiftCore2.moduleRegistry;
                DispatchAdapter dispatchAdapter4 = helpshiftCore2.requestAdapter;
                p_2 typedHolder2 = helpshiftCore2.typedHolder;
                com.google.firebase.messaging.MultiRoleComponent messagingClient2 = helpshiftCore2.messagingClient;
                AccountManager accountManager2 = new AccountManager(
                        helpshiftCore2.dispatchAdapter,
                        moduleRegistry2,
                        dispatchAdapter4,
                        typedHolder2,
                        messagingClient2
                );
                helpshiftCore2.accountManager = accountManager2;
                p_2 typedHolder3 = helpshiftCore2.authHolder;
                TaggedHolder taggedHolder5 = helpshiftCore2.contextHolder;

                ReportingHelper reportingHelper = new ReportingHelper(10);
                reportingHelper.sixth = new ArrayList<>();
                reportingHelper.second = dispatchAdapter;
                reportingHelper.third = typedHolder3;
                reportingHelper.fourth = taggedHolder5;
                reportingHelper.fifth = accountManager2;
                reportingHelper.seventh = new ArrayList<>();
                helpshiftCore2.reportingHelper = reportingHelper;

                TaggedHolder taggedHolder6 = helpshiftCore2.contextHolder;

                DispatchAdapter dispatchAdapter5 = helpshiftCore2.requestAdapter;

                AccountManager accountManager3 = helpshiftCore2.accountManager;

                com.google.firebase.messaging.MultiRoleComponent messagingClient3 = helpshiftCore2.messagingClient;

                TaskFactory taskFactory2 = helpshiftCore2.taskFactory;

                SessionHolder sessionHolder2 = helpshiftCore2.sessionHolder;

                ReportingHelper deviceDataActor = new ReportingHelper(16);
                deviceDataActor.first = taggedHolder6;
                DispatchAdapter dispatchAdapter6 = helpshiftCore2.dispatchAdapter;
                deviceDataActor.second = dispatchAdapter6;
                deviceDataActor.third = dispatchAdapter5;
                deviceDataActor.fourth = accountManager3;
                deviceDataActor.fifth = messagingClient3;
                deviceDataActor.sixth = taskFactory2;
                deviceDataActor.seventh = sessionHolder2;

                // Retry settings of 5000 base, 5000 step and 60000 maximum, read by the
                // RetryingExecutor that wraps the device-data actor.
                RetryConfig retryConfig = new RetryConfig(0);
                retryConfig.baseDelay = 5000;
                retryConfig.maxDelay = 60000;
                retryConfig.delayStep = 5000;
                RetryingExecutor retryingExecutor = new RetryingExecutor();
                retryingExecutor.actor = deviceDataActor;
                retryingExecutor.accountManager = accountManager3;
                retryingExecutor.retryConfig = retryConfig;
                retryingExecutor.executor = helpshiftCore2.scheduledExecutor;
                // The scheduler is linked both ways: the core keeps it, and the account manager
                // receives it together with the device-data actor.
                TaggedHolder actorScheduler = new TaggedHolder(25, false);
                actorScheduler.first = retryingExecutor;
                actorScheduler.second = accountManager3;
                helpshiftCore2.actorScheduler = actorScheduler;
                accountManager3.actorScheduler = actorScheduler;
                accountManager3.deviceDataActor = deviceDataActor;
                p_2 authenticationFailureExecutor = helpshiftCore2.authHolder;

                p_2 eventDataFactoryExecutor = helpshiftCore2.typedHolder;
                ModuleRegistry eventActorRegistry = new ModuleRegistry();
                eventActorRegistry.first = taggedHolder6;
                eventActorRegistry.sixth = accountManager3;
                eventActorRegistry.second = dispatchAdapter6;
                eventActorRegistry.third = authenticationFailureExecutor;
                eventActorRegistry.fourth = eventDataFactoryExecutor;
                eventActorRegistry.fifth = taskFactory2;
                helpshiftCore2.eventActorRegistry = eventActorRegistry;

                ActorDelegate deviceActorDelegate = new ActorDelegate(11);
                deviceActorDelegate.helper = reportingHelper;
                helpshiftCore2.deviceActorDelegate = deviceActorDelegate;

                ModuleRegistry moduleRegistry5 = new ModuleRegistry();
                moduleRegistry5.sixth = new ConcurrentHashMap<>();
                moduleRegistry5.first = dispatchAdapter6;
                moduleRegistry5.second = deviceDataActor;
                moduleRegistry5.third = accountManager3;
                moduleRegistry5.fourth = sessionHolder2;
                moduleRegistry5.fifth = eventDataFactoryExecutor;
                helpshiftCore2.dataRegistry = moduleRegistry5;

                // Only a Boolean true under manualLifecycleTracking enables manual tracking. A
                // missing key, the string "true" or any other type means automatic tracking.
                Application application2 = (Application) this.data;
                Object object = ((HashMap) this.state).get("manualLifecycleTracking");
                boolean manualLifecycleTracking = false;
                if (object instanceof Boolean && ((Boolean) object).booleanValue()) {
                    manualLifecycleTracking = true;
                }
                // Serializer.instance is created lazily and then reused. A tracker is stored only
                // when none exists, so a later run keeps the first tracker even if
                // manualLifecycleTracking changed.
                if (Serializer.instance == null) {
                    Serializer.instance = new Serializer(12);
                }
                Serializer serializer = Serializer.instance;
                ExecutorConfig executorConfig = new ExecutorConfig(13);
                if ((LifecycleTracker) serializer.value == null) {
                    // The manual tracker is stored without registering any Activity callbacks. The
                    // automatic one is registered with the Application so it receives Activity
                    // events. Both start with active set to false.
                    if (manualLifecycleTracking) {
                        ManualLifecycleTracker callbackImpl = new ManualLifecycleTracker(executorConfig);
                        callbackImpl.active = false;
                        serializer.value = callbackImpl;
                    } else {
                        AutoLifecycleTracker callbackImpl = new AutoLifecycleTracker(executorConfig);
                        callbackImpl.active = false;
                        application2.unregisterActivityLifecycleCallbacks(callbackImpl);
                        application2.registerActivityLifecycleCallbacks(callbackImpl);
                        serializer.value = callbackImpl;
                    }
                }
                return;
            }
            // Code 1 passes the target WebView and the data string to the static bw2.a. Calling
            // getClass on state only makes a null state throw NullPointerException first.
            case 1: {
                ((bw2) this.state).getClass();
                bw2.a((WebView) this.target, (String) this.data);
                return;
            }
            case 2: {
                ArrayList arrayList = (ArrayList) this.target;
                androidx.fragment.app.r0_2 operation = (androidx.fragment.app.r0_2) this.data;
                // Code 2 applies an operation's state to its fragment's view only while the
                // operation is still in the pending list. Removing it first makes a repeat run for
                // the same operation do nothing.
                if (arrayList.contains(operation)) {
                    arrayList.remove(operation);
                    ((androidx.fragment.app.h_2) this.state).getClass();
                    View fragmentView = operation.c.F;
                    ViewStateUtils.applyState(operation.a, fragmentView);
                }
                return;
            }
            // Code 3 forwards a service connection, as a component name and binder, to the handler
            // in state.
            case 3: {
                ComponentName componentName = (ComponentName) this.target;
                IBinder iBinder = (IBinder) this.data;

                ServiceConnectionHandler connectionHandler = (ServiceConnectionHandler) this.state;
                connectionHandler.onConnected(componentName, iBinder);
                return;
            }
            // Code 4 writes the Bundle and the session callback into a parcel and sends it to the
            // remote HpoaService as transaction 1.
            case 4: {
                Bundle bundle = (Bundle) this.data;
                HpoaClient hpoaClient = (HpoaClient) this.target;
                SessionCallback sessionCallback = (SessionCallback) this.state;
                try {
                    HpoaSession session = hpoaClient.session;
                    // throw null raises a NullPointerException. The catch below handles only
                    // RemoteException, so a missing session propagates to whoever runs this task.
                    if (session == null) {
                        throw null;
                    }
                    HpoaService hpoaService = (HpoaService) session.service;
                    // A null service drops the request without logging and without calling the
                    // callback.
                    if (hpoaService != null) {
                        zza serviceProxy = (HpoaServiceProxy) hpoaService;
                        Parcel parcel = serviceProxy.zza();
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzc(parcel, bundle);
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzd(parcel, sessionCallback);
                        serviceProxy.zzb(1, parcel);
                    }
                } catch (RemoteException remoteException) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", remoteException);
                }
                return;
            }
            // Code 5 sends one prewarm call to the remote HsdpService for all targets in data. The
            // parcel carries the caller's package name, then the typed request list, then a
            // PrewarmCallback wrapping the callback in state, in that order.
            case 5: {
                List list = (List) this.data;
                o01 callback = (o01) this.state;
                HsdpClient hsdpClient = (HsdpClient) this.target;
                try {
                    HsdpService hsdpService = (HsdpService) hsdpClient.connection.service;
                    // DeadObjectException is a subclass of RemoteException, so its catch must come
                    // first to log a dead binder separately. A null service skips the call
                    // silently.
                    if (hsdpService != null) {
                        String packageName = hsdpClient.context.getPackageName();
                        ArrayList requests = new ArrayList();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            PrewarmTarget prewarmTarget = (PrewarmTarget) it.next();
                            String targetPackage = prewarmTarget.packageName;
                            // Each target's package, path and query become one URI string through
                            // UriBuilder. The target's own callback binder is passed along
                            // unchanged.
                            String uri = UriBuilder.build(targetPackage, prewarmTarget.path, prewarmTarget.query).toString();
                            IBinder callbackBinder = prewarmTarget.callbackBinder;
                            requests.add(new PrewarmRequest(targetPackage, uri, callbackBinder));
                        }
                        PrewarmCallback prewarmCallback = new PrewarmCallback(hsdpClient, callback);

                        zza serviceProxy = (HsdpServiceProxy) hsdpService;
                        Parcel parcel = serviceProxy.zza();
                        parcel.writeString(packageName);
                        parcel.writeTypedList(requests);
                        com.google.android.gms.internal.playcore_hsdp.zzc.zzd(parcel, prewarmCallback);
                        serviceProxy.zzb(1, parcel);
                    }
                } catch (DeadObjectException deadObjectException) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", deadObjectException);
                } catch (RemoteException remoteException) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", remoteException);
                }
                return;
            }
            case 6: {
                LifecycleHost lifecycleHost = (LifecycleHost) this.state;
                int lifecycleState = lifecycleHost.state;
                com.google.android.gms.common.api.internal.m_2 callback = (com.google.android.gms.common.api.internal.m_2) this.target;
                // Replays stages up to the host's state. A state of 1 or more calls onCreate with
                // the Bundle under this key, or null when there is no saved state. State 2 adds
                // onStart, 3 onResume, 4 onStop and 5 onDestroy. For example, state 3 delivers
                // onCreate, onStart and onResume in that order, and state 0 delivers nothing.
                if (lifecycleState > 0) {
                    Bundle savedState = (Bundle) lifecycleHost.savedState;
                    callback.onCreate(savedState == null ? null : savedState.getBundle((String) this.data));
                }
                if (lifecycleHost.state >= 2) {
                    callback.onStart();
                }
                if (lifecycleHost.state >= 3) {
                    callback.onResume();
                }
                if (lifecycleHost.state >= 4) {
                    callback.onStop();
                }
                if (lifecycleHost.state >= 5) {
                    callback.onDestroy();
                    return;
                }
                return;
            }
            // Code 7 handles a log that arrives at crashes. For an ErrorLog, the result of
            // Crashes.q is computed on this thread and posted to the UI thread inside a
            // CrashReportTask. AttachmentLog and HandledErrorLog are ignored without logging, and
            // any other type logs a warning naming its class.
            case 7: {
                LogEntry logEntry = (LogEntry) this.target;
                if (logEntry instanceof ErrorLog) {
                    ErrorLog errorLog = (ErrorLog) logEntry;
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2 report = ((Crashes) ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2) this.state).b_4).q(errorLog);
                    HandlerUtils.runOnUiThread(new CrashReportTask(this, report));
                } else if (!(logEntry instanceof AttachmentLog) && !(logEntry instanceof HandledErrorLog)) {
                    AppCenterLog.warn("AppCenterCrashes", "A different type of log comes to crashes: ".concat(logEntry.getClass().getName()));
                }
                return;
            }
            case 8: {
                ChatFragment chatFragment = (ChatFragment) this.state;
                // Code 8 runs the JavaScript command in the chat WebView and hands the result to
                // the callback in data. If the WebView is not set, the command is dropped with a
                // debug log and the callback is never called.
                if (chatFragment.webView == null) {
                    HelpshiftLog.debug("HSChatFragment", "error callWebchatApi, webview is null", null);
                } else {
                    String commandString = (String) this.target;
                    HelpshiftLog.debug("HSChatFragment", "Executing command: " + commandString, null);
                    chatFragment.webView.evaluateJavascript(commandString, (JsResultCallback) this.data);
                }
                return;
            }
            case 9: {
                SessionHolder sessionHolder = (SessionHolder) this.data;
                SessionController sessionContract = (SessionController) sessionHolder.listener;
                // Code 9 forwards the named event and its map to the holder's listener. If no
                // listener is set, the event is dropped.
                if (sessionContract != null) {
                    HashMap hashMap = (HashMap) this.state;
                    sessionContract.onEventOccurred((String) this.target, hashMap);
                }
                return;
            }
            // Code 10 drives a header scroll animation. While the OverScroller still computes an
            // offset, the header follows getCurrY and this same runnable is posted for the next
            // animation frame, so it loops once per frame. When scrolling ends, the view is
            // treated as an AppBarLayout and the behavior's finishing calls run. A null view or
            // scroller stops the loop.
            case 10: {
                View view = (View) this.data;
                if (view != null) {
                    ScrollingHeaderBehavior headerBehavior = (ScrollingHeaderBehavior) this.state;
                    OverScroller overScroller = headerBehavior.scroller;
                    if (overScroller != null) {
                        boolean scrolling = overScroller.computeScrollOffset();
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                        if (scrolling) {
                            headerBehavior.setHeaderOffset(coordinatorLayout, view, headerBehavior.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.B(coordinatorLayout, appBarLayout);
                            if (appBarLayout.l) {
                                appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.y(coordinatorLayout)));
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                // Code 11 runs the wrapped task while holding the data monitor. The finally block
                // sets the done flag and wakes all waiters even when the task throws, so a waiter
                // that checks the flag is released in either case.
                synchronized (this.data) {
                    try {
                        ((TaskRunnable) this.target).run();
                    } finally {
                        ((AtomicBoolean) this.state).set(true);
                        this.data.notifyAll();
                    }
                }
                return;
            }
            // Code 12 sends a kind-2 request carrying the message id through MessengerClient. When
            // that task completes, the latch in state is handed to the listener.
            case 12: {
                CloudMessage cloudMessage = (CloudMessage) this.data;
                Intent intent = cloudMessage.f;
                // The id is read from google.message_id, with message_id as the fallback. A
                // missing or empty id skips the send and uses a task that is already complete, so
                // the latch listener still runs.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                Task task;
                if (TextUtils.isEmpty(messageId)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", messageId);
                    Integer productId = null;

                    // google.product_id is copied only when the intent has it, so no default 0 is
                    // sent for messages without it.
                    if (intent.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId.intValue());
                    }
                    bundle.putBoolean("supports_message_handled", true);

                    MessengerClient messengerClient = MessengerClient.getInstance((Context) this.target);
                    int requestId;
                    // Request ids are taken under the client's lock, so concurrent senders get
                    // distinct ids.
                    synchronized (messengerClient) {
                        requestId = messengerClient.nextRequestId++;
                    }
                    task = messengerClient.send(new MessageRequest(requestId, 2, bundle, 0));
                }

                DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                // addOnCompleteListener fires on any completion, whether success or failure, and
                // the listener receives the latch from state.
                task.addOnCompleteListener(directExecutor, new LatchCompletionListener((CountDownLatch) this.state));
                return;
            }
            case 13: {
                AsyncTaskExecutor async = (AsyncTaskExecutor) this.state;
                // Code 13 runs doInBackground on the current thread with the target argument
                // array. It then posts a CheckoutLogger holding this task and the result to the
                // Handler in data, so the result step runs on that Handler's thread.
                Object result = async.doInBackground((Object[]) this.target);
                CheckoutLogger resultRunnable = new CheckoutLogger(this, false, result, 25);
                ((Handler) this.data).post(resultRunnable);
                return;
            }
            case 14: {
                EventUploader eventUploader = (EventUploader) this.state;
                eventUploader.services.prepare();
                zzah conditionalProperty = (zzah) this.target;
                // prepare() is called before AppServices is used in codes 14 to 18. A null result
                // from h.zza() selects removal; anything else saves the conditional property under
                // the app metadata.
                if (conditionalProperty.h.zza() == null) {
                    eventUploader.services.removeConditionalProperty(conditionalProperty, (zzr) this.data);
                } else {
                    eventUploader.services.saveConditionalProperty(conditionalProperty, (zzr) this.data);
                }
                return;
            }
            // Code 15 processes an event. When an evaluator is loaded for the metadata's app id,
            // the event goes through it first.
            case 15: {
                EventUploader eventUploader2 = (EventUploader) this.state;
                AppServices services = eventUploader2.services;
                zzbg event = (zzbg) this.target;
                if ("_cmp".equals(event.f)) {
                    zzbe eventParameters = event.g;
                    if (eventParameters != null && eventParameters.f.size() != 0) {
                        String campaignSource = eventParameters.f.getString("_cis");
                        // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer
                        // API" is rebuilt as _cmpx with the same parameters and times. A _cmp
                        // event with no parameters keeps its name.
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            services.logger().notice.logValue(event.toString(),
                                    "Event has been filtered ");
                            event = new zzbg("_cmpx", eventParameters, event.h, event.i);
                        }
                    }
                }
                String eventName = event.f;
                ConfigStore configStore = services.configStore;
                EventBuilder eventBuilder = services.eventBuilder;
                AppServices.checkInitialized(configStore);
                zzr appMetadata = (zzr) this.data;
                String appId = appMetadata.f;
                // An empty app id, or no entry in configStore.evaluators, means there is no
                // evaluator, and the event is processed unchanged after the verbose log at the end
                // of this case.
                zzc evaluator = TextUtils.isEmpty(appId) ? null : (zzc) configStore.evaluators.get(appId);
                if (evaluator != null) {
                    boolean applied = false;
                    try {
                        AppServices.checkInitialized(eventBuilder);
                        HashMap parameters = EventBuilder.toParameterMap(event.g.e(), true);
                        // The name is mapped through the StringSanitizer source and target tables
                        // before evaluation. A name with no mapping passes through unchanged.
                        String mappedName = StringSanitizer.lookup(eventName, StringSanitizer.sourceNames, StringSanitizer.targetNames);
                        if (mappedName == null) {
                            mappedName = eventName;
                        }
                        // A zzd thrown during evaluation is logged and leaves applied false, which
                        // falls back to processing the original event.
                        applied = evaluator.zzb(new zzaa(mappedName, event.i, parameters));
                    } catch (zzd unused) {
                        services.logger().error.logPair("EES error. appId, eventName",
                                appMetadata.g, eventName);
                    }
                    if (!applied) {
                        services.logger().verbose.logValue(eventName, "EES was not applied to event");
                        services.prepare();
                        services.processEvent(event, appMetadata);
                        return;
                    }
                    // After a successful evaluation, the edited event replaces the original when
                    // zzc() is true; otherwise the original is processed. When zzd() is true, each
                    // created event from zze().zzf() is then converted and processed as well, so
                    // one input can produce several logged events.
                    if (evaluator.zzc()) {
                        services.logger().verbose.logValue(eventName, "EES edited event");
                        AppServices.checkInitialized(eventBuilder);
                        zzbg editedEvent = EventBuilder.toEvent(evaluator.zze().zzc());
                        services.prepare();
                        services.processEvent(editedEvent, appMetadata);
                    } else {
                        services.prepare();
                        services.processEvent(event, appMetadata);
                    }
                    if (evaluator.zzd()) {
                        for (zzaa createdEvent : (List<zzaa>) evaluator.zze().zzf()) {
                            services.logger().verbose.logValue(createdEvent.zzb(), "EES logging created event");
                            AppServices.checkInitialized(eventBuilder);
                            zzbg loggedEvent = EventBuilder.toEvent(createdEvent);
                            services.prepare();
                            services.processEvent(loggedEvent, appMetadata);
                        }
                        return;
                    }
                    return;
                }
                services.logger().verbose.logValue(appMetadata.f, "EES not loaded for");
                services.prepare();
                services.processEvent(event, appMetadata);
                return;
            }
            case 16: {
                EventUploader eventUploader3 = (EventUploader) this.state;
                eventUploader3.services.prepare();
                // Code 16 hands the event to processEventForApp, with the data string in place of
                // app metadata.
                eventUploader3.services.processEventForApp((zzbg) this.target, (String) this.data);
                return;
            }
            case 17: {
                EventUploader eventUploader4 = (EventUploader) this.state;
                eventUploader4.services.prepare();
                zzpl userProperty = (zzpl) this.target;
                // A user property whose zza() is null is removed by its g value; otherwise the
                // whole property is saved.
                if (userProperty.zza() == null) {
                    eventUploader4.services.removeUserProperty(userProperty.g, (zzr) this.data);
                } else {
                    eventUploader4.services.saveUserProperty(userProperty, (zzr) this.data);
                }
                return;
            }
            // Code 18 applies a client upload result to one queued batch. It loads the
            // upload_queue row named by the status f value, then branches on the g value. It must
            // run on the worker thread, which checkOnWorkerThread verifies.
            case 18: {
                EventUploader eventUploader5 = (EventUploader) this.target;
                AppServices services = eventUploader5.services;
                services.prepare();
                String appId = ((zzr) this.data).f;
                e0_2.h(appId);
                services.scheduler().checkOnWorkerThread();
                services.prepareUploads();
                AnalyticsDatabase database = services.database;
                AppServices.checkInitialized(database);
                zzaf uploadStatus = (zzaf) this.state;
                long rowId = uploadStatus.f;
                database.checkOnWorkerThread();
                database.checkReady();
                Cursor cursor = null;
                QueuedBatch queuedBatch = null;
                try {
                    // The query is limited to one row matching rowId. An SQLiteException is logged
                    // and treated like a missing row.
                    cursor = database.openDatabase().query(
                            "upload_queue",
                            new String[]{
                                    "rowId",
                                    "app_id",
                                    "measurement_batch",
                                    "upload_uri",
                                    "upload_headers",
                                    "upload_type",
                                    "retry_count",
                                    "creation_timestamp",
                                    "associated_row_id",
                                    "last_upload_timestamp"},
                            "rowId=?",
                            new String[]{String.valueOf(rowId)},
                            null,
                            null,
                            null,
                            "1");
                    if (cursor.moveToFirst()) {
                        String batchAppId = cursor.getString(1);
                        e0_2.h(batchAppId);
                        queuedBatch = database.createQueuedBatch(
                                batchAppId,
                                rowId,
                                cursor.getBlob(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getInt(5),
                                cursor.getInt(6),
                                cursor.getLong(7),
                                cursor.getLong(8),
                                cursor.getLong(9));
                    }
                } catch (SQLiteException queryException) {
                    Logger2 databaseLogger = ((AppMeasurementComponent) database.component).logger;
                    AppMeasurementComponent.ensureReady(databaseLogger);
                    databaseLogger.error.logPair("Error to querying MeasurementBatch from upload_queue. rowId",
                            rowId, queryException);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Without a row there is nothing to update, so the status is dropped after a
                // warning and no retry count changes.
                if (queuedBatch == null) {
                    services.logger().warn.logPair(
                            "[sgtm] Queued batch doesn't exist. appId, rowId",
                            appId, Long.valueOf(rowId));
                    return;
                }
                // Backoff state is kept in a map keyed by the batch's destination.
                HashMap backoffStates = services.backoffStates;
                String destination = queuedBatch.destination;
                int status = uploadStatus.g;
                // Status 1 counts as success: any backoff for the destination is cleared and the
                // batch is deleted.
                if (status == 1) {
                    if (backoffStates.containsKey(destination)) {
                        backoffStates.remove(destination);
                    }
                    AnalyticsDatabase database2 = services.database;
                    AppServices.checkInitialized(database2);
                    Long deletedRowId = rowId;
                    database2.deleteQueuedBatch(deletedRowId);
                    services.logger().verbose.logPair(
                            "[sgtm] queued batch deleted after successful client upload. appId, rowId",
                            appId, deletedRowId);
                    // A positive h value names a pending Google Signal batch row. Its upload_type
                    // is changed from 4 to 1 with a new creation_timestamp, then an upload is
                    // scheduled for the app. An update that touches anything other than exactly
                    // one row only logs a warning.
                    long signalRowId = uploadStatus.h;
                    if (signalRowId > 0) {
                        AnalyticsDatabase database3 = services.database;
                        AppServices.checkInitialized(database3);
                        database3.checkOnWorkerThread();
                        database3.checkReady();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("upload_type", Integer.valueOf(1));
                        AppMeasurementComponent component = (AppMeasurementComponent) database3.component;
                        DefaultClock clock = component.clock;
                        Logger2 logger = component.logger;
                        clock.getClass();
                        contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                        try {
                            if (database3.openDatabase().update(
                                    "upload_queue",
                                    contentValues,
                                    "rowid=? AND app_id=? AND upload_type=?",
                                    new String[]{
                                            String.valueOf(signalRowId),
                                            appId,
                                            String.valueOf(4)
                                    }) != 1) {
                                AppMeasurementComponent.ensureReady(logger);
                                logger.warn.logPair(
                                        "Google Signal pending batch not updated. appId, rowId",
                                        appId, Long.valueOf(signalRowId));
                            }
                        } catch (SQLiteException updateException) {
                            AppMeasurementComponent.ensureReady(logger);
                            logger.error.logTriple(
                                    "Failed to update google Signal pending batch. appid, rowId",
                                    appId, Long.valueOf(signalRowId), updateException);
                            // The exception is rethrown after logging, so the task ends before the
                            // success log and before scheduling the upload.
                            throw updateException;
                        }
                        services.logger().verbose.logPair(
                                "[sgtm] queued Google Signal batch updated. appId, signalRowId",
                                appId, Long.valueOf(signalRowId));
                        services.scheduleUpload(appId);
                        return;
                    }
                    return;
                }
                // Status 3 puts the destination into backoff. The first failure creates a
                // BackoffState; each later failure adds an attempt and recomputes the retry time.
                // The logged wait is in whole seconds by integer division, so a retry 45800 ms
                // away logs 45.
                if (status == 3) {
                    BackoffState backoffState = (BackoffState) backoffStates.get(destination);
                    if (backoffState == null) {
                        backoffState = new BackoffState(services);
                        backoffStates.put(destination, backoffState);
                    } else {
                        backoffState.attempts++;
                        backoffState.nextRetryTime = backoffState.computeNextRetryTime();
                    }
                    ((DefaultClock) services.clock()).getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    long remainingMillis = backoffState.nextRetryTime - currentTimeMillis;
                    services.logger().verbose.logTriple(
                            "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                            appId, destination, Long.valueOf(remainingMillis / 1000));
                }
                // Every status other than 1, including 3, ends here and raises the batch's retry
                // count by its rowId.
                AnalyticsDatabase database4 = services.database;
                AppServices.checkInitialized(database4);
                Long retryRowId = uploadStatus.f;
                database4.incrementRetryCount(retryRowId);
                services.logger().verbose.logPair(
                        "[sgtm] increased batch retry count after failed client upload. appId, rowId",
                        appId, retryRowId);
                return;
            }
            case 19: {
                AtomicReference atomicReference = (AtomicReference) this.target;
                // Code 19 fetches the app instance id into the shared AtomicReference while
                // holding its monitor, and notify in the finally block wakes the waiting thread
                // whatever the outcome. A missing service or a RemoteException is logged and
                // leaves the reference unchanged.
                synchronized (atomicReference) {
                    try {
                        UploadCoordinator uploadCoordinator = (UploadCoordinator) this.state;
                        AppMeasurementComponent component = (AppMeasurementComponent) uploadCoordinator.component;
                        ConsentSettings consentSettings = component.consentSettings;
                        AppMeasurementComponent.ensureInitialized(consentSettings);
                        // When analytics storage consent is denied, the id is cleared in three
                        // places: session state, the cached store and the reference the caller
                        // reads.
                        if (!consentSettings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            Logger2 logger = component.logger;
                            AppMeasurementComponent.ensureReady(logger);
                            logger.info.log("Analytics storage consent denied; will not get app instance id");
                            SessionState sessionState = ((AppMeasurementComponent) uploadCoordinator.component).sessionState;
                            AppMeasurementComponent.ensureStarted(sessionState);
                            sessionState.appInstanceId.set(null);
                            ConsentSettings consentSettings2 = component.consentSettings;
                            AppMeasurementComponent.ensureInitialized(consentSettings2);
                            consentSettings2.cachedInstanceId.store(null);
                            atomicReference.set(null);
                        } else {
                            MeasurementService measurementService = uploadCoordinator.service;
                            if (measurementService == null) {
                                Logger2 logger = component.logger;
                                AppMeasurementComponent.ensureReady(logger);
                                logger.error.log("Failed to get app instance id");
                            } else {
                                // A non-null id is copied into session state and the cached store.
                                // markActive runs even when the service returns null.
                                atomicReference.set(measurementService.getAppInstanceId((zzr) this.data));
                                String appInstanceId = (String) atomicReference.get();
                                if (appInstanceId != null) {
                                    SessionState sessionState = ((AppMeasurementComponent) uploadCoordinator.component).sessionState;
                                    AppMeasurementComponent.ensureStarted(sessionState);
                                    sessionState.appInstanceId.set(appInstanceId);
                                    ConsentSettings consentSettings2 = component.consentSettings;
                                    AppMeasurementComponent.ensureInitialized(consentSettings2);
                                    consentSettings2.cachedInstanceId.store(appInstanceId);
                                }
                                uploadCoordinator.markActive();
                            }
                        }
                    } catch (RemoteException remoteException) {
                        Logger2 logger = ((AppMeasurementComponent) ((UploadCoordinator) this.state).component).logger;
                        AppMeasurementComponent.ensureReady(logger);
                        logger.error.logValue(remoteException, "Failed to get app instance id");
                    } finally {
                        // Wakes the thread waiting for the app instance id.
                        atomicReference.notify();
                    }
                }
                return;
            }
            // Code 20 does the same lookup as code 19, but with the metadata in target and a zzcu
            // receiver in data. appInstanceId stays null on denied consent, a missing service or a
            // RemoteException, so the finally block delivers null in those cases.
            case 20: {
                zzcu resultReceiver = (zzcu) this.data;
                UploadCoordinator uploadCoordinator2 = (UploadCoordinator) this.state;
                String appInstanceId = null;
                try {
                    AppMeasurementComponent component = (AppMeasurementComponent) uploadCoordinator2.component;
                    ConsentSettings consentSettings = component.consentSettings;
                    AppMeasurementComponent.ensureInitialized(consentSettings);
                    boolean granted = consentSettings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
                    AppMeasurementComponent component2 = (AppMeasurementComponent) uploadCoordinator2.component;
                    ConsentSettings consentSettings2 = component.consentSettings;
                    Logger2 logger = component.logger;
                    if (!granted) {
                        AppMeasurementComponent.ensureReady(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        SessionState sessionState = component2.sessionState;
                        AppMeasurementComponent.ensureStarted(sessionState);
                        sessionState.appInstanceId.set(null);
                        AppMeasurementComponent.ensureInitialized(consentSettings2);
                        consentSettings2.cachedInstanceId.store(null);
                    } else {
                        MeasurementService measurementService2 = uploadCoordinator2.service;
                        if (measurementService2 == null) {
                            AppMeasurementComponent.ensureReady(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            appInstanceId = measurementService2.getAppInstanceId((zzr) this.target);
                            if (appInstanceId != null) {
                                SessionState sessionState = component2.sessionState;
                                AppMeasurementComponent.ensureStarted(sessionState);
                                sessionState.appInstanceId.set(appInstanceId);
                                AppMeasurementComponent.ensureInitialized(consentSettings2);
                                consentSettings2.cachedInstanceId.store(appInstanceId);
                            }
                            uploadCoordinator2.markActive();
                        }
                    }
                } catch (RemoteException remoteException) {
                    Logger2 logger = ((AppMeasurementComponent) uploadCoordinator2.component).logger;
                    AppMeasurementComponent.ensureReady(logger);
                    logger.error.logValue(remoteException, "Failed to get app instance id");
                } finally {
                    // Delivery sits in finally, so the receiver hears back exactly once, even when
                    // the lookup failed.
                    UploadNotifier notifier = ((AppMeasurementComponent) uploadCoordinator2.component).uploadNotifier;
                    AppMeasurementComponent.ensureInitialized(notifier);
                    notifier.deliverInstanceId(appInstanceId, resultReceiver);
                }
                return;
            }
            case 21: {
                zzr appMetadata = (zzr) this.data;
                zzaf uploadStatus = (zzaf) this.state;
                UploadCoordinator uploadCoordinator3 = (UploadCoordinator) this.target;
                MeasurementService measurementService3 = uploadCoordinator3.service;
                AppMeasurementComponent component = (AppMeasurementComponent) uploadCoordinator3.component;
                // Code 21 forwards a batch upload status to the measurement service. Without a
                // service, the status is discarded with an error log.
                if (measurementService3 == null) {
                    Logger2 logger = component.logger;
                    AppMeasurementComponent.ensureReady(logger);
                    logger.error.log(
                            "[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                // markActive runs only after a successful call. A RemoteException is logged
                // together with the batch rowId.
                try {
                    measurementService3.updateUploadStatus(appMetadata, uploadStatus);
                    uploadCoordinator3.markActive();
                    return;
                } catch (RemoteException remoteException) {
                    Logger2 logger2 = component.logger;
                    AppMeasurementComponent.ensureReady(logger2);
                    logger2.error.logPair("[sgtm] Failed to update batch upload status, rowId, exception",
                            Long.valueOf(uploadStatus.f), remoteException);
                    return;
                }
            }
            // Code 22 logs, then tells the Service held in the serializer's value that the job in
            // state has finished. That Service must implement JobCompletionHandler.
            case 22: {
                Serializer serializer = (Serializer) this.target;
                Logger2 logger3 = (Logger2) this.data;
                logger3.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobCompletionHandler) ((Service) serializer.value)).onJobFinished((JobParameters) this.state);
                return;
            }
            // Code 23 sends a crash report, resets the send counter to 0, then blocks this thread
            // for a computed delay, which spaces out sends from this queue.
            case 23: {
                Object[] formatArgs = new Object[1];
                ReportQueue reportQueue = (ReportQueue) this.state;
                CrashReport report = (CrashReport) this.target;
                reportQueue.send(report, (TaskCompletionSource) this.data);
                ((AtomicInteger) reportQueue.sendCounter.count).set(0);
                // The delay is 60000 / ratePerMinute, multiplied by backoffBase raised to
                // retryExponent and capped at 3.6E06. For example, ratePerMinute 10 gives 6000;
                // with backoffBase 2 and exponent 3 that becomes 48000, logged as "48.00 s". An
                // exponent of 0 leaves just the base.
                double baseDelay = 60000.0 / reportQueue.ratePerMinute;
                double exponent = reportQueue.retryExponent();
                double delay = Math.min(3.6E06, Math.pow(reportQueue.backoffBase, exponent) * baseDelay);
                StringBuilder builder = new StringBuilder("Delay for: ");
                formatArgs[0] = delay / 1000.0;
                String message = builder.append(String.format(Locale.US, "%.2f", formatArgs)).append(" s for report: ").append(report.reportId).toString();
                // The message is always formatted, but it is logged only when the
                // FirebaseCrashlytics tag allows DEBUG, which is level 3.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                // An interrupt ends the wait early; the exception is swallowed and the task
                // returns normally.
                try {
                    Thread.sleep((long) delay);
                } catch (InterruptedException interruptedException) {
                }
                return;
            }
            // Code 24 resolves a notification channel by id and always passes the result to the
            // listener.
            case 24: {
                q_2 listener = (q_2) this.data;
                String channelId = (String) this.target;
                NotificationChannelManager manager = (NotificationChannelManager) this.state;
                ChannelWrapper channelWrapper;
                // From API 26, the system's own channel is preferred. Otherwise the manager's
                // registry is tried, then loadChannel, and a channel found that way is created
                // with the system so the next lookup finds it in the first branch.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = manager.notificationManager.getNotificationChannel(channelId);
                    if (channel != null) {
                        channelWrapper = new ChannelWrapper(channel);
                    } else {
                        channelWrapper = manager.registry.getChannel(channelId);
                        if (channelWrapper == null) {
                            channelWrapper = NotificationChannelManager.loadChannel(manager, channelId);
                        }
                        if (channelWrapper != null) {
                            NotificationChannel createdChannel = channelWrapper.toNotificationChannel();
                            manager.notificationManager.createNotificationChannel(createdChannel);
                        }
                    }
                } else {
                    // Below API 26 there are no system channels, so only the registry and
                    // loadChannel are consulted and nothing is created.
                    channelWrapper = manager.registry.getChannel(channelId);
                    if (channelWrapper == null) {
                        channelWrapper = NotificationChannelManager.loadChannel(manager, channelId);
                    }
                }
                // The listener is called in every branch, and receives null when no source knew
                // the id.
                listener.b(channelWrapper);
                return;
            }
            case 25: {
                // Code 25 loads the request in data with the ResourceFactory held in the state
                // holder's second slot, and gives the result to the sink in target on this thread.
                ResourceResult resourceResult = ((ResourceFactory) ((TaggedHolder) this.state).second).load((ResourceRequest) this.data);
                ((ResourceSink) this.target).accept(resourceResult);
                return;
            }
            case 26: {
                AbstractService service = (AbstractService) this.state;
                // Code 26 runs the target only while this service is enabled. When disabled, the
                // fallback in data runs instead; with no fallback, the call is dropped after an
                // info log.
                if (service.isInstanceEnabled()) {
                    ((Runnable) this.target).run();
                    return;
                }
                Runnable disabledRunnable = (Runnable) this.data;
                if (disabledRunnable != null) {
                    disabledRunnable.run();
                    return;
                }
                AppCenterLog.info("AppCenter", service.getServiceName().concat(" service disabled, discarding calls."));
                return;
            }
            case 27: {
                ((ServiceManager) this.state).getClass();
                // Code 27 applies the same gating at SDK level, using the shared enabled
                // preference, which reads as true when it was never written.
                if (SharedPreferencesManager.preferences.getBoolean("enabled", true)) {
                    ((TaskRunnable) this.target).run();
                    return;
                }
                Runnable runnable = (Runnable) this.data;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                AppCenterLog.error("AppCenter", "App Center SDK is disabled.");
                return;
            }
            // Any other code finishes starting App Center services. Services in target only
            // receive onConfigurationUpdated with the target token. Services in data register
            // their log factories in the shared serializer and are then started.
            default: {
                ServiceManager serviceManager = (ServiceManager) this.state;
                ArrayList updatedServices = (ArrayList) this.target;
                ArrayList startedServices = (ArrayList) this.data;
                serviceManager.getClass();
                for (AbstractService service : (ArrayList<AbstractService>) updatedServices) {
                    service.onConfigurationUpdated(serviceManager.targetToken);
                    AppCenterLog.info("AppCenter", service.getClass().getSimpleName().concat(" service configuration updated."));
                }
                // The SDK-wide flag is read once, before the loop, and applies to every service in
                // data.
                boolean isEnabled = SharedPreferencesManager.preferences.getBoolean("enabled", true);
                Iterator iterator = startedServices.iterator();
                while (iterator.hasNext()) {
                    AbstractService service = (AbstractService) iterator.next();
                    HashMap logFactories = service.getLogFactories();
                    if (logFactories != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) logFactories.entrySet()) {
                            com.facebook.appevents.g_2 logSerializer = serviceManager.logSerializer;
                            logSerializer.a.put((String) entry.getKey(), (LogFactory) entry.getValue());
                        }
                    }
                    // With the SDK disabled, a service that is still enabled is switched off
                    // first. Its channel group is cleared and removed, its own enabled key is
                    // written false, and applyEnabledState(false) runs if it has a channel. The
                    // check is repeated under the service's lock, so a concurrent disable only
                    // produces a log.
                    if (!isEnabled && service.isInstanceEnabled()) {
                        synchronized (service) {
                            if (!service.isInstanceEnabled()) {
                                AppCenterLog.info(service.getLoggerTag(), service.getServiceName() + " service has already been disabled.");
                            } else {
                                String groupName = service.getGroupName();
                                LogChannel logChannel = service.channel;
                                if (logChannel != null) {
                                    logChannel.clearGroup(groupName);
                                    service.channel.removeGroup(groupName);
                                }
                                String enabledKey = service.getEnabledPreferenceKey();
                                SharedPreferences.Editor edit = SharedPreferencesManager.preferences.edit();
                                edit.putBoolean(enabledKey, false);
                                edit.apply();
                                AppCenterLog.info(service.getLoggerTag(), service.getServiceName() + " service has been disabled.");
                                if (service.channel != null) {
                                    service.applyEnabledState(false);
                                }
                            }
                        }
                    }
                    // onStarted runs for every service in data, disabled or not, with the
                    // manager's context, channel, secret and token.
                    service.onStarted(serviceManager.context, serviceManager.channel, serviceManager.secret, serviceManager.targetToken, true);
                    AppCenterLog.info("AppCenter", service.getClass().getSimpleName().concat(" service started from application."));
                }
                // Names from both lists are added to startedServiceNames, so the start log can
                // report updated and newly started services together.
                for (AbstractService service : (ArrayList<AbstractService>) updatedServices) {
                    serviceManager.startedServiceNames.add(service.getServiceName());
                }
                for (AbstractService service : (ArrayList<AbstractService>) startedServices) {
                    serviceManager.startedServiceNames.add(service.getServiceName());
                }
                ArrayList serviceNames = serviceManager.startedServiceNames;
                // The start log is sent only when names are pending and the SDK is enabled;
                // otherwise the names stay in the list for a later run. The log gets a copy made
                // before the list is cleared, so clearing does not empty the log.
                if (!serviceNames.isEmpty() && SharedPreferencesManager.preferences.getBoolean("enabled", true)) {
                    ArrayList reportedNames = new ArrayList<>(serviceNames);
                    serviceNames.clear();
                    StartServiceLog log = new StartServiceLog();
                    log.services = reportedNames;
                    log.hasTargetToken = serviceManager.targetToken != null;
                    // hasTargetToken records only whether a token exists. The log is enqueued on
                    // the group_core group of the manager's channel.
                    serviceManager.channel.enqueue(log, "group_core", 1);
                }
                return;
            }
        }
    }
}
